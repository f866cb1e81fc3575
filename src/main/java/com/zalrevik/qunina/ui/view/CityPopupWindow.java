/*
 * Shows a bottom-anchored popup with a grid of the entries in cityStr, and passes the tapped entry
 * to the subclass through setCity. The constructor builds everything once. show() slides the
 * content up. A tap dismisses the popup and then calls setCity. PicPopupWindow delays the real
 * close until a slide-down animation ends.
 */
package com.zalrevik.qunina.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.ui.adapter.CityAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CityPopupWindow {
	private static final String cityStr="京,津,沪,渝,冀,豫,云,辽,黑,湘,鲁,新,苏,浙,青,鄂,桂,甘,晋,蒙,陕,吉,闽,粤,贵,藏,川,宁,琼,皖,赣";
	
	private PopupWindow popWindow;
	private Context context;
	private View popView;
	private CityAdapter adapter;
	private GridView gridView;
	private List<String> list = new ArrayList<String>();
	
	/**
	 * The context must be an Activity, because show() casts it to reach the window's decor view.
	 */
	public CityPopupWindow(Context context){
		this.context = context;
		init();
	}
	
	private void init() {
		popView = LayoutInflater.from(context).inflate(
				R.layout.city_pop_dialog, null);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popView.setLayoutParams(param);
		
		String[] strs = cityStr.split(",");
		list.clear();
		for(String s:strs){
			list.add(s);
		}
		
		gridView = (GridView) popView.findViewById(R.id.cityGridView);
		adapter = new CityAdapter(context, list);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemsOnClick);
		
		popWindow = new PicPopupWindow(context);
		popWindow.setContentView(popView);
		popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// The show animation starts offset by getHeight(). A fixed 650 px gives it a real
		// distance, while a layout constant such as WRAP_CONTENT would give that negative
		// constant.
		popWindow.setHeight(650);// 这里要将PopupWindow设置为确定的值
		popWindow.setFocusable(true);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
	}
	
	public void show() {
		popWindow.showAtLocation(((Activity) context).getWindow()
				.getDecorView(), Gravity.BOTTOM, 0, 0);

		popWindow.update();
		
		// Slides popView from 650 px below its place up to 0 over 300 ms, the reverse of the slide
		// in PicPopupWindow.dismiss.
		TranslateAnimation trans = new TranslateAnimation(0, 0,
				popWindow.getHeight(), 0);
		trans.setDuration(300);
		popView.startAnimation(trans);

	}
	
	/**
	 * This field initializer runs before the constructor body, so the listener is already set when
	 * init() registers it. position indexes list directly because the adapter was built from that
	 * same list.
	 */
	private AdapterView.OnItemClickListener itemsOnClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// dismiss() only starts the 300 ms slide-down, so setCity runs while the popup is
			// still on screen.
			popWindow.dismiss();
			setCity(list.get(position));
		}
	};

	public abstract void setCity(String city);

	class PicPopupWindow extends PopupWindow {
		public PicPopupWindow(Context context) {
			super(context);
		}
		@Override
		public void dismiss() {
			TranslateAnimation trans = new TranslateAnimation(0, 0, 0, getHeight());
			trans.setDuration(300);
			trans.setAnimationListener(new TranslateAnimation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					// Calls PopupWindow's own dismiss. Calling dismiss() here would only restart
					// this animation.
					PicPopupWindow.super.dismiss();
				}
			});
			popView.startAnimation(trans);
		}
	}
}
