/*
 * Shows car brands in two levels and returns the chosen pair to AddCarActivity. loadData posts to
 * the brand endpoint and rebuilds the response into list1, adding a letter header row before the
 * first brand of each letter. The SideBar moves listView to the position BrandAdapter gives for a
 * touched letter. Tapping a brand with sub-entries fills list2 and shows brandListView; tapping
 * one of those sends the brand and sub-entry to AddCarActivity and closes. A rightward swipe on
 * brandListView hides it again.
 */
package com.zalrevik.qunina.ui.book;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.brand.BrandEntity;
import com.zalrevik.qunina.model.brand.BrandListEntity;
import com.zalrevik.qunina.model.brand.BrandRootEntity;
import com.zalrevik.qunina.ui.adapter.BrandAdapter;
import com.zalrevik.qunina.ui.adapter.BrandSecAdapter;
import com.zalrevik.qunina.ui.view.SideBar;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class CarBrandActivity extends BaseActivity implements View.OnClickListener {

	
	private String TAG="CarBrandActivity";
	@InjectView(R.id.brandListView)
	ListView listView;// listview
	@InjectView(R.id.nav_btn)
	Button navButton;// 返回按钮
	
	@InjectView(R.id.dialogTextView)
	TextView dialogTextView;// 显示首字母
	@InjectView(R.id.sideBar)
	SideBar sideBar;// 右侧栏
	
	@InjectView(R.id.secBrandListView)
	ListView brandListView;

	/**
	 * Flat model behind listView: header rows with TYPE "0" whose CAR_NAME holds the letter, and
	 * brand rows with TYPE "1"; click positions on listView index straight into it.
	 */
	List<BrandListEntity> list1 = new ArrayList<BrandListEntity>();
	/**
	 * Sub-entries of the last brand tapped; cleared and refilled on each qualifying tap.
	 */
	List<BrandEntity> list2 = new ArrayList<BrandEntity>();
	private BrandAdapter adapter1;
	private BrandSecAdapter adapter2;
	/**
	 * Brand whose sub-entries list2 holds, sent along with the chosen sub-entry so AddCarActivity
	 * receives both levels.
	 */
	private BrandListEntity selListEntity;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carbrand_activity);
		ButterKnife.inject(this);

		// 返回按钮
		navButton.setOnClickListener(this);

		// 设置adapter
		adapter1 = new BrandAdapter(this, list1);
		adapter2 = new BrandSecAdapter(this, list2);

		listView.setAdapter(adapter1);
		brandListView.setAdapter(adapter2);
		// Hidden until a brand with sub-entries is tapped; GONE removes it from the layout, unlike
		// the INVISIBLE used by the swipe.
		brandListView.setVisibility(View.GONE);
		
		//侧边导航
		sideBar.setTextView(dialogTextView);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				int position = adapter1.getPositionForSection(s);
				// -1 means the adapter has no row for that letter, so the list stays where it is.
				if (position != -1) {
					listView.setSelection(position);
				}
			}
		});

		//左右滑
		brandListView.setOnTouchListener(new View.OnTouchListener() {
		       @Override
		       public boolean onTouch(View v, MotionEvent event) {
		           switch (event.getAction()) {
		           case MotionEvent.ACTION_DOWN:
		               mPosX = event.getX();
		               mPosY = event.getY();
		               break;
		           case MotionEvent.ACTION_MOVE:
		               mCurrentPosX = event.getX();
		               mCurrentPosY = event.getY();
		               // A rightward move of more than 10 px with under 10 px of vertical drift
		               // counts as a swipe: down at (100, 200) then a move to (115, 205) gives 15
		               // and 5, so the list hides, while a move to (115, 215) does not.
		               if (mCurrentPosX - mPosX > 10 && (Math.abs(mCurrentPosY - mPosY) < 10)) {
		                   //向右  
		            	   LogFactory.e(TAG, "向右");
		            	   brandListView.setVisibility(View.INVISIBLE);
		                   // Consuming this move keeps the list from also scrolling on it.
		                   return true;
		               }
		               break;
		           case MotionEvent.ACTION_UP:
		               // 松开事件  
		               break;
		           }
		           // All other events return false, so the list still scrolls and handles item
		           // clicks.
		           return false;
		       }
		   });
		
		// list1的点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Rows whose LIST is null or empty leave the model list and selListEntity unchanged.
				final BrandListEntity entity = list1.get(position);
				if (entity.getLIST() != null && entity.getLIST().size() > 0) {
					selListEntity = entity;
					list2.clear();
					for (BrandEntity sentity : entity.getLIST()) {
						list2.add(sentity);
						adapter2.notifyDataSetChanged(list2);
					}
					brandListView.setVisibility(View.VISIBLE);
				} 
			}
		});

		// list2的点击事件
		brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes list2, which holds what adapter2 was last given.
				BrandEntity secondEntity = list2.get(position);
				brandListView.setVisibility(View.GONE);
				// With no AddCarActivity open, the choice is dropped, but the screen still closes.
				if (AddCarActivity.getInstance() != null) {
					AddCarActivity.getInstance().setBrand(selListEntity,
							secondEntity);
				}
				finish();
			}
		});
		
		loadData();
	}

	public void loadData() {
		SafeAsyncTask loadBrandTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				// No form fields are sent; the whole brand list comes back in one response, with
				// 8-second connect and read timeouts.
				HttpRequest httpRequest = HttpRequest.post(FBConstants.GET_CARSTYLE);
				httpRequest.connectTimeout(8000);
				httpRequest.readTimeout(8000);
				BrandRootEntity result = null;
				if (httpRequest.ok()) {
					// 完成
					String result_str = Strings.toString(httpRequest
							.bufferedReader());
					LogFactory.i(TAG, "showMsgs--result:" + result_str
							+ "----");
					CommonInPacket<BrandRootEntity> parser = new CommonInPacket<BrandRootEntity>(
							result_str);

					result = parser.parseData(BrandRootEntity.class);
				}
				return result;
			}

			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
				// The progress shown here is hidden in onFinally, whatever the outcome.
				showProgress("请稍候…");
			}

			@Override
			protected void onSuccess(final Object object) throws Exception {
				super.onSuccess(object);
				if (ValueUtil.isNotEmpty(object)) {
					BrandRootEntity rootEntity = (BrandRootEntity) object;
					if ("0".equals(rootEntity.getRESPCODE())) {
						// Letters that already have a header; indexOf makes each check linear in
						// the number of letters seen.
						List<String> key=new ArrayList<String>();
					
						for (BrandListEntity newEntity : rootEntity
								.getRESULT()) {
							// The first brand of a letter gets a header row in front of it. For
							// example, letters A, A, B give [A header, A brand, A brand, B header,
							// B brand]; an A brand arriving after B is appended under B's section,
							// since no new header is made.
							if(key.indexOf(newEntity.getBRAND_LETTER())==-1){
								
								BrandListEntity en=new BrandListEntity();
								en.setCAR_NAME(newEntity.getBRAND_LETTER());
								en.setTYPE("0");
								list1.add(en);
								
								key.add(newEntity.getBRAND_LETTER());
								newEntity.setTYPE("1");
								list1.add(newEntity);
							}else{
								newEntity.setTYPE("1");
								list1.add(newEntity);
							}
							
						}
						// Rows are appended to list1 without clearing it, so it matches this
						// response only when loadData runs once, as onCreate does.
						adapter1.notifyDataSetChanged(list1);
					} else {
						// 操作失败
						showMessage(rootEntity.getRESPMSG());
					}
				} else {
					showMessage("查询失败，请重试");
				}
			}

			@Override
			protected void onException(final Exception e)
					throws RuntimeException {
				super.onException(e);
				showMessage("连接服务器失败");
			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				hideProgress();
			}
		};
		loadBrandTask.execute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.nav_btn) {
			finish();
		}
	}

	/**
	 * Touch points read by the swipe listener: mPosX and mPosY come from the last ACTION_DOWN,
	 * mCurrentPosX and mCurrentPosY from the latest move.
	 */
	float mPosX;  
    float mPosY;  
    float mCurrentPosX;  
    float mCurrentPosY; 
    
}
