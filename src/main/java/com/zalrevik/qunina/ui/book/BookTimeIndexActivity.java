/*
 * Lets the user pick a booking slot for today or tomorrow and hands the chosen "date TIME_NAME"
 * string back to whichever booking screen is open. onCreate computes the two yyyy-MM-dd dates,
 * puts one BookTimeFragment per day in a ViewPager and fetches today's weather. Swipes and the
 * previous/next buttons change the page, and MyOnPageChangeListener then updates the date label,
 * currentDate and the weather for that day. setBookTime stores the chosen slot and redraws both
 * pages with it, so both days share one selection. Finish passes the selection on and closes;
 * without a selection it only shows a prompt.
 */
package com.zalrevik.qunina.ui.book;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseFragmentActivity;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.booktime.BookTimeEntity;
import com.zalrevik.qunina.model.weather.WeatherEntity;
import com.zalrevik.qunina.model.weather.WeatherRootEntity;
import com.zalrevik.qunina.ui.BookIndexActivity;
import com.zalrevik.qunina.ui.adapter.MyFragmentPagerAdapter;
import com.zalrevik.qunina.ui.usercenter.ModifyOrderActivity;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Booking-time picker for two days only: page 0 of the pager is today and page 1 is tomorrow.
 * currentDate always mirrors the selected page; the Finish button sends the date of the page the
 * slot was picked on.
 */
@SuppressLint("SimpleDateFormat") public class BookTimeIndexActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private String TAG = "BookTimeIndexActivity";

	@InjectView(R.id.nav_btn)
	Button navBtn;// 返回
	@InjectView(R.id.finish_btn)
	Button finishBtn;// 完成按钮
	@InjectView(R.id.preButton)
	ImageButton preBtn;// 前一天按钮
	@InjectView(R.id.nextButton)
	ImageButton nextBtn;// 后一天按钮
	@InjectView(R.id.dateTextView)
	TextView dateTextView;// 日期
	@InjectView(R.id.weatherImage)
	ImageView weaImageView;// 天气图标
	@InjectView(R.id.weatherTextView)
	TextView weaTextView;// 天气
	@InjectView(R.id.weatherAdTextView)
	TextView weaAdTextView;// 建议

	@InjectView(R.id.viewPager)
	ViewPager viewPager;// 容器
	/**
	 * Order in this list is the pager position: index 0 is today's fragment and index 1
	 * tomorrow's, which onPageSelected and the previous/next buttons rely on.
	 */
	private ArrayList<Fragment> fragmentList;
	private BookTimeFragment bookTimeFragment1;
	private BookTimeFragment bookTimeFragment2;

	private String todayDate;// 当前日期
	private String tommDate;// 明天日期
	private String afTommDate;// 后天日期
	/**
	 * Date string shown in dateTextView for the selected page, kept in step with currentDate by
	 * onPageSelected.
	 */
	private String currentDataStr;// 当前显示日期
	private int currentDate;// 当前显示日期 0今天1明天

	/**
	 * Set in onCreate so the day fragments can reach this screen and pass back the slot the user
	 * picked. It holds the most recently created instance until that one is destroyed.
	 */
	private static BookTimeIndexActivity instance = null;

	/**
	 * Returns null before the first onCreate and after onDestroy, so callers must check it before
	 * use.
	 */
	public static BookTimeIndexActivity getInstance() {
		return instance;
	}

	@Override
	protected void onDestroy() {
		// Cleared so callers of getInstance stop reaching this screen once it is being destroyed.
		instance = null;
		super.onDestroy();
	}

	/**
	 * The slot last passed to setBookTime, or null until one is; Finish reads it to build the
	 * result.
	 */
	private BookTimeEntity selTimeEntity;

	/**
	 * Passes the same entity to both day pages so each redraws against one shared selection; both
	 * fragments must already exist, which onCreate ensures.
	 */
	public void setBookTime(BookTimeEntity timeEntity) {
		selTimeEntity = timeEntity;
		bookTimeFragment1.refreshGridView(selTimeEntity);
		bookTimeFragment2.refreshGridView(selTimeEntity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The day pages are built below for the current dates, so the old ones are not restored.
		super.onCreate(null);
		setContentView(R.layout.booktime_index_activity);
		ButterKnife.inject(this);

		instance = this;

		navBtn.setOnClickListener(this);
		finishBtn.setOnClickListener(this);
		preBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);

		fragmentList = new ArrayList<Fragment>();

		// One format is used both to show and to parse dates, so todayDate and tommDate share the
		// yyyy-MM-dd shape that onClick puts in its result.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		todayDate = sf.format(new Date());
		dateTextView.setText(todayDate);
		currentDate = 0;
		currentDataStr = todayDate;

		getWeather(todayDate);// 获取详细天气

		// 得到tomm天的日期
		Calendar cal = Calendar.getInstance();
		// Parsing todayDate back gives midnight today; if parsing failed, cal keeps the current
		// time and adding a day still yields tomorrow's date.
		try {
			cal.setTime(sf.parse(todayDate));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// Adding by DAY_OF_YEAR lets Calendar roll the month and year over, so the last day of a
		// month or year still gives the right next date.
		cal.add(Calendar.DAY_OF_YEAR, 1);
		tommDate = sf.format(cal.getTime());

		// Each fragment gets this activity and its own day's date; the "0"/"1" argument equals the
		// fragment's page position.
		bookTimeFragment1 = new BookTimeFragment(this, todayDate, "0");// 今天
		bookTimeFragment2 = new BookTimeFragment(this, tommDate, "1");// 明天

		fragmentList.add(bookTimeFragment1);
		fragmentList.add(bookTimeFragment2);

		viewPager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));
		// Set before the listener is attached, so no onPageSelected runs for the first page; that
		// is why the label, currentDate and today's weather were set by hand above.
		viewPager.setCurrentItem(0);// 显示第一个页面
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.nav_btn) {
			finish();
		} else if (v.getId() == R.id.finish_btn) {
			// 完成
			if (ValueUtil.isNotEmpty(selTimeEntity)) {

				// The date sent back follows the page the slot was picked on (its TYPE): "0" uses
				// today and any other value uses tomorrow. The result has the form
				// "<date> <TIME_NAME>". BookIndexActivity is preferred over ModifyOrderActivity. If
				// neither exists, the choice is dropped but the screen still closes.
				if ("0".equals(selTimeEntity.getTYPE())) {
					if (BookIndexActivity.getInstance() != null) {
						BookIndexActivity.getInstance().setBookTime(
								todayDate + " " + selTimeEntity.getTIME_NAME());
					} else if (ModifyOrderActivity.getInstance() != null) {
						ModifyOrderActivity.getInstance().setBookTime(
								todayDate + " " + selTimeEntity.getTIME_NAME());
					}
				} else {
					if (BookIndexActivity.getInstance() != null) {
						BookIndexActivity.getInstance().setBookTime(
								tommDate + " " + selTimeEntity.getTIME_NAME());
					} else if (ModifyOrderActivity.getInstance() != null) {
						ModifyOrderActivity.getInstance().setBookTime(
								tommDate + " " + selTimeEntity.getTIME_NAME());
					}
				}
				// The screen closes whether or not a receiving screen was found.
				finish();
			} else {
				showMessage("请选择预约时间");
			}
		} else if (v.getId() == R.id.preButton) {
			// These buttons only move the pager and let onPageSelected update currentDate; with
			// two pages, previous is refused on page 0 and next on page 1.
			if (currentDate == 0) {
				showMessage("没有上一日期了");
			} else {
				viewPager.setCurrentItem(0);
			}
		} else if (v.getId() == R.id.nextButton) {
			if (currentDate == 1) {
				showMessage("没有下一日期了");
			} else {
				viewPager.setCurrentItem(1);
			}
		}
	}

	/**
	 * Only page selection matters here; scroll progress and scroll state are ignored.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// 当前所在页
			if (position == 0) {
				currentDataStr = todayDate;
				getWeather(todayDate);// 获取详细天气
			} else if (position == 1) {
				currentDataStr = tommDate;
				getWeather(tommDate);
			}
			// Swipes and the previous/next buttons both end up here, so this is the one place
			// currentDate and the date label change.
			currentDate = position;
			dateTextView.setText(currentDataStr);
		}

	}

	/**
	 * Posts CITY and DATE as UTF-8 form fields with 8-second connect and read timeouts; the city
	 * is fixed and only the date follows the page. A non-OK HTTP status makes call return null,
	 * which onSuccess reports as a failed query.
	 */
	public void getWeather(final String date) {
		SafeAsyncTask getWeatherTask = new SafeAsyncTask() {
			@Override
			public Object call() throws Exception {
				HttpRequest httpRequest = HttpRequest
						.post(FBConstants.GET_WEATHER);
				httpRequest.connectTimeout(8000);
				httpRequest.readTimeout(8000);
				httpRequest.form("CITY", "上海", "UTF-8");
				httpRequest.form("DATE", date, "UTF-8");
				WeatherRootEntity result = null;
				if (httpRequest.ok()) {
					// 完成
					String result_str = Strings.toString(httpRequest
							.bufferedReader());
					LogFactory.i(TAG, "showMsgs--result:" + result_str + "----");
					CommonInPacket<WeatherRootEntity> parser = new CommonInPacket<WeatherRootEntity>(
							result_str);

					result = parser.parseData(WeatherRootEntity.class);
				}
				return result;
			}

			@Override
			protected void onPreExecute() throws Exception {
				super.onPreExecute();
			}

			@Override
			protected void onSuccess(final Object object) throws Exception {
				super.onSuccess(object);
				if (ValueUtil.isNotEmpty(object)) {
					WeatherRootEntity rootEntity = (WeatherRootEntity) object;
					// A response code other than "0" is passed over without a message, leaving
					// whatever weather was shown before.
					if ("0".equals(rootEntity.getRESPCODE())) {

						WeatherEntity weatherEntity = rootEntity
								.getRESULT();
						// Shown as city, temperature and description separated by single spaces.
						weaTextView.setText("上海" + " "
								+ weatherEntity.getWEATHER_TEM() + " "
								+ weatherEntity.getWEATHER_DES());
						weaAdTextView.setText(weatherEntity
								.getWEATHER_ADVISE());

						// Picasso fetches the icon from the returned image address and sets it on
						// weaImageView.
						Picasso.with(BookTimeIndexActivity.this)
								.load(weatherEntity.getWEATHER_IMG())
								.into(weaImageView);

					}
				} else {
					showMessage("查询失败，请重试");
				}
			}

			@Override
			protected void onException(final Exception e)
					throws RuntimeException {
				super.onException(e);
				// Errors reported here show a connection message instead of the query-failure
				// message used by onSuccess.
				showMessage("连接服务器失败");
			}

			@Override
			protected void onFinally() throws RuntimeException {
				super.onFinally();
				// Runs after success and failure alike.
				hideProgress();
			}
		};
		getWeatherTask.execute();
	}

}
