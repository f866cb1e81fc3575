/*
 * First-run guide. Every page in PAGES is inflated once in onCreate, and an inline PagerAdapter
 * feeds those same View objects to the ViewPager. The start button on the last page opens
 * MainActivity and finishes this screen, so Back from the home screen does not return here.
 */
package com.zalrevik.qunina.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrevik.qunina.MainActivity;
import com.zalrevik.qunina.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页，最后一页的按钮进入首页
 */
public class GuideActivity extends Activity {

	/**
	 * Page order as shown; the last layout must contain startAppButton, because its click handler
	 * is looked up on the final page.
	 */
	private static final int[] PAGES = { R.layout.navigate_view1, R.layout.navigate_view2, R.layout.navigate_view3,
			R.layout.navigate_view4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_activity);
		final List<View> views = new ArrayList<View>();
		for (int page : PAGES) {
			views.add(LayoutInflater.from(this).inflate(page, null));
		}
		views.get(PAGES.length - 1).findViewById(R.id.startAppButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GuideActivity.this, MainActivity.class));
				finish();
			}
		});
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page View itself as its key, so an identity check is
				// enough here.
				return view == object;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pages are only removed from the container, not discarded, so a page that scrolls
				// back into range is re-added from the views list.
				container.removeView(views.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(views.get(position));
				return views.get(position);
			}
		});
	}

}
