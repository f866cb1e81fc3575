/*
 * Extends ListView with a pull-down refresh header and a load-more footer, each driven by a state
 * field, mHeadState and mFootState. onTouchEvent moves the header from REFRESH_INIT through
 * PULL_TO_REFRESH and RELEASE_TO_REFRESH to REFRESHING, then calls OnRefreshListener. Scroll stops
 * at the last row and footer taps move the footer to LOADING and call OnLoadMoreListener. The
 * caller answers with onRefreshComplete or onLoadMoreComplete, and sets totalPage and currentPage
 * so the code can tell whether pages remain.
 */
package com.zalrevik.qunina.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.utils.LogFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NxListView extends ListView implements AbsListView.OnScrollListener {

	public final static int REFRESH_TYPE = 0;
	public final static int LOAD_TYPE = 1;

	private static final int REFRESH_INIT = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int PULL_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	/**
	 * Pull distance is divided by this. With a 60 px header the finger must travel 180 px, since
	 * 180 / 3 = 60, to reach RELEASE_TO_REFRESH.
	 */
	private static final int RATIO = 3;

	private static final int LOADING_INIT = 5;
	private static final int LOADING = 6;
	private static final int MANUAL_LOAD_DONE = 7;
	private static final int AUTO_LOAD_DONE = 8;
	private static final int NO_DATA = 9;

	private static final String DATE_FORMAT_STR = " yyyy-MM-dd  HH:mm";

	private final String TAG = getClass().getSimpleName();

	private boolean mCanLoadMore = false;
	private boolean mCanRefresh = false;
	private boolean mIsAutoLoadMore = false;
	private boolean mEnoughCount;
	private boolean mIsMoveToFirstItemAfterRefresh = false;
	private boolean mIsDoRefreshOnUIChanged = false;

	private int mHeadState;
	private int mFootState;
	private int mFirstItemIndex;
	private int mLastItemIndex;
	private int mCount;
	private int mHeadViewHeight;
	private int mHeadViewWidth;
	private int mStartY;
	private boolean mIsRecored;
	private boolean mIsBack;

	private LinearLayout mHeadRootView;
	private ImageView mArrowImageView;
	private ProgressBar mProgressBar;
	private TextView mHeaderTipsTextView;
	private TextView mLastUpdatedTextView;
	private RotateAnimation mArrowAnim;
	private RotateAnimation mArrowReverseAnim;

	private View mFooterRootView;
	private TextView mFooterTipsTextView;
	private ProgressBar mFooterProgressBar;

	private LayoutInflater mInflater;

	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;
	
	private boolean conflict = false;
	private ScrollView parentScrollView;
	private String noDataMsg="-1";
	/**
	 * Both counters start at -1 and so compare equal until the caller sets them, which makes the
	 * scroll and refresh handlers treat paging as finished.
	 */
	private int totalPage=-1;
	private int currentPage=-1;

	public NxListView(Context pContext) {
		super(pContext);
		init(pContext);
	}

	public NxListView(Context pContext,AttributeSet pAttrs) {
		super(pContext, pAttrs);
		init(pContext);
	}

	public NxListView(Context pContext,AttributeSet pAttrs, int pDefStyle) {
		super(pContext, pAttrs, pDefStyle);
		init(pContext);
	}

	public boolean isCanLoadMore() {
		return mCanLoadMore;
	}

	public void setCanLoadMore(boolean pCanLoadMore) {
		this.mCanLoadMore = pCanLoadMore;
	}

	public boolean isCanRefresh() {
		return mCanRefresh;
	}

	public void setCanRefresh(boolean pCanRefresh) {
		this.mCanRefresh = pCanRefresh;
	}

	public boolean isAutoLoadMore() {
		return mIsAutoLoadMore;
	}

	public void setAutoLoadMore(boolean pIsAutoLoadMore) {
		this.mIsAutoLoadMore = pIsAutoLoadMore;
	}

	public boolean isMoveToFirstItemAfterRefresh() {
		return mIsMoveToFirstItemAfterRefresh;
	}

	public void setMoveToFirstItemAfterRefresh(
			boolean pIsMoveToFirstItemAfterRefresh) {
		this.mIsMoveToFirstItemAfterRefresh = pIsMoveToFirstItemAfterRefresh;
	}

	public boolean isDoRefreshOnUIChanged() {
		return mIsDoRefreshOnUIChanged;
	}
	
	public void setNoDataMsg(String noDataMsg){
		this.noDataMsg=noDataMsg;
	}
	
	public void setDoRefreshOnUIChanged(boolean pIsDoRefreshOnWindowFocused) {
		this.mIsDoRefreshOnUIChanged = pIsDoRefreshOnWindowFocused;
	}

	/**
	 * Runs from every constructor. Passing 0 gives the arrow animations the 250 ms default. The
	 * REFRESH_INIT update creates and attaches the hidden header, which onRefreshComplete and
	 * setAdapter rely on.
	 */
	private void init(Context pContext) {
		setSelector(R.color.transparent);
		setCacheColorHint(pContext.getResources().getColor(R.color.transparent));
		setOnLongClickListener(null);

		mInflater = LayoutInflater.from(pContext);
		initPullImageAnimation(REFRESH_INIT);
		setOnScrollListener(this);

		mHeadState = REFRESH_INIT;
		mFootState = LOADING_INIT;
		updateFooterViewByState();

		updateHeadViewByState();
	}

	/**
	 * The header is measured before any layout so its height is known, then hidden by a top
	 * padding of minus that height; pulling shrinks this padding. The nested updateHeadViewByState
	 * call comes back here, but the header is attached by then, so the count check ends the
	 * recursion.
	 */
	private void addHeadView() {
		if (getHeaderViewsCount() == 0) {
			mHeadRootView = (LinearLayout) mInflater
					.inflate(R.layout.pull_to_refresh_head,null);
			mArrowImageView = (ImageView) mHeadRootView
					.findViewById(R.id.head_arrowImageView);
			mArrowImageView.setMinimumWidth(50 + 20);
			mArrowImageView.setMinimumHeight(50);
			mProgressBar = (ProgressBar) mHeadRootView
					.findViewById(R.id.head_progressBar);
			mHeaderTipsTextView = (TextView) mHeadRootView
					.findViewById(R.id.head_tipsTextView);
			mLastUpdatedTextView = (TextView) mHeadRootView
					.findViewById(R.id.head_lastUpdatedTextView);
			measureView(mHeadRootView);
			mHeadViewHeight = mHeadRootView.getMeasuredHeight();
			mHeadViewWidth = mHeadRootView.getMeasuredWidth();
			mHeadRootView.setPadding(0, -1 * mHeadViewHeight, 0, 0);
			mHeadRootView.invalidate();

			addHeaderView(mHeadRootView, null, false);
			updateHeadViewByState();
		}
	}

	/**
	 * Inflates a fresh footer whenever none is attached and loading more is on. After LOADING_INIT
	 * removes the footer, the next shown state inflates a new one and repoints the footer fields.
	 */
	private void addFooterView() {
		if (getFooterViewsCount() == 0) {
			if (mCanLoadMore) {
				mFooterRootView = mInflater.inflate(
							R.layout.pull_to_refresh_load_more, null);
				mFooterRootView.setVisibility(View.VISIBLE);
				mFooterProgressBar = (ProgressBar) mFooterRootView
						.findViewById(R.id.pull_to_refresh_progress);
				mFooterTipsTextView = (TextView) mFooterRootView
						.findViewById(R.id.load_more);
				addFooterView(mFooterRootView);
			}
		}
	}
	
	public void resolveScrollConflict(ScrollView parentScrollView,boolean conflict){
		this.conflict=conflict;
		this.parentScrollView=parentScrollView;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// ACTION_DOWN tells the parent ScrollView not to intercept, so vertical drags scroll this
		// list. UP and CANCEL give scrolling back to the parent. This path throws unless
		// parentScrollView was set.
		if(conflict){
			switch(ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				setParentScrollAble(false);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setParentScrollAble(true);
				break;
			default:
				break;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	private void setParentScrollAble(boolean flag) {
		if (parentScrollView == null)
			throw new RuntimeException("ScrollView未设定");
		parentScrollView.requestDisallowInterceptTouchEvent(!flag);
	}
	
	public void setCurrentPage(int currentPage){
		this.currentPage=currentPage;
	}
	
	public void setTotalPage(int totalPage){
		this.totalPage=totalPage;
	}

	@Override
	public void onScroll(AbsListView pView, int pFirstVisibleItem,
			int pVisibleItemCount, int pTotalItemCount) {

		mFirstItemIndex = pFirstVisibleItem;
		// Both values subtract 2, so they are equal exactly when the last row is visible. Example:
		// 12 rows, 5 visible from position 7, gives 10 and 10.
		mLastItemIndex = pFirstVisibleItem + pVisibleItemCount - 2;
		mCount = pTotalItemCount - 2;
		if (pTotalItemCount > pVisibleItemCount) {
			mEnoughCount = true;
			if (mFooterRootView != null) {
				mFooterRootView.setVisibility(View.VISIBLE);
			}
		} else {
			mEnoughCount = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView pView, int pScrollState) {
		// Only an idle stop or a fling at the last row counts. The idle case also waits until no
		// load and no refresh is running.
		if (mCanLoadMore) {
			LogFactory.i(TAG, "-----111------");
			if ((mLastItemIndex == mCount && pScrollState == OnScrollListener.SCROLL_STATE_IDLE)) {
				if (mFootState != LOADING && mHeadState != REFRESHING) {
					// Later assignments override earlier ones. Equal pages end paging; while pages
					// are left, auto mode replaces the chosen state with LOADING.
					if(totalPage==0){
						mFootState = NO_DATA;
					}
					if (totalPage == currentPage) {
						mFootState = LOADING_INIT;
						setCanLoadMore(false);
					} else if (totalPage != 0) {
						if (mIsAutoLoadMore) {
							mFootState = AUTO_LOAD_DONE;
						} else {
							mFootState = MANUAL_LOAD_DONE;
						}
					}
					// Example: totalPage 3 and currentPage 1 in auto mode arrive here as
					// AUTO_LOAD_DONE and start the next load. totalPage 0 with currentPage 1 stays
					// NO_DATA.
					if (mFootState == AUTO_LOAD_DONE) {
						mFootState = LOADING;
						onLoadMore();
					}
					updateFooterViewByState();
				}
			} else if (mLastItemIndex == mCount && pScrollState == OnScrollListener.SCROLL_STATE_FLING
					&& mFootState != LOADING && totalPage != currentPage) {
				// A fling to the end starts a load only in auto mode; in manual mode the footer is
				// just redrawn in its current state.
				if (mIsAutoLoadMore) {
					mFootState = LOADING;
					onLoadMore();
				}
				updateFooterViewByState();
			}
		}
	}

	private void initFooterViewListener() {
		mFooterRootView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The state is changed before onLoadMore runs. A listener that calls
				// onLoadMoreComplete synchronously therefore leaves the footer in its final state,
				// not LOADING.
				if (mFootState != LOADING) {
					mFootState = LOADING;
					updateFooterViewByState();
					onLoadMore();
				}
			}
		});
	}

	/**
	 * Only REFRESH_INIT and REFRESHING set the padding. In the pull states, onTouchEvent sets it
	 * from the finger position.
	 */
	private void updateHeadViewByState() {
		switch (mHeadState) {
		case REFRESH_INIT:
			addHeadView();
			mHeadRootView.setPadding(0, -1 * mHeadViewHeight, 0, 0);
			mProgressBar.setVisibility(View.GONE);
			mArrowImageView.clearAnimation();
			mArrowImageView.setImageResource(R.drawable.pull_to_refresh_arrow);
			mHeaderTipsTextView.setText("下拉刷新");
			mLastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		case RELEASE_TO_REFRESH:
			mArrowImageView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.GONE);
			mHeaderTipsTextView.setVisibility(View.VISIBLE);
			mLastUpdatedTextView.setVisibility(View.VISIBLE);
			mArrowImageView.clearAnimation();
			mArrowImageView.startAnimation(mArrowAnim);
			mHeaderTipsTextView.setText("松开刷新");
			break;
		case PULL_TO_REFRESH:
			mProgressBar.setVisibility(View.GONE);
			mHeaderTipsTextView.setVisibility(View.VISIBLE);
			mLastUpdatedTextView.setVisibility(View.VISIBLE);
			mArrowImageView.clearAnimation();
			mArrowImageView.setVisibility(View.VISIBLE);
			// mIsBack is set when entering RELEASE_TO_REFRESH, so the reverse arrow turn plays
			// only when coming back from that state.
			if (mIsBack) {
				mIsBack = false;
				mArrowImageView.clearAnimation();
				mArrowImageView.startAnimation(mArrowReverseAnim);
				mHeaderTipsTextView.setText("下拉刷新");
			} else {
				mHeaderTipsTextView.setText("下拉刷新");
			}
			break;
		case REFRESHING:
			mHeadRootView.setPadding(0, 0, 0, 0);
			mProgressBar.setVisibility(View.VISIBLE);
			mArrowImageView.clearAnimation();
			mArrowImageView.setVisibility(View.GONE);
			mHeaderTipsTextView.setVisibility(View.VISIBLE);
			mHeaderTipsTextView.setText("正在刷新..");

			mLastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Every case that adds a footer then uses the footer fields, so it needs mCanLoadMore true
	 * while no footer is attached. Each caller checks or sets that first.
	 */
	private void updateFooterViewByState() {
		switch (mFootState) {
		case LOADING_INIT:
			removeFooterView(mFooterRootView);
			break;
		case LOADING:
			addFooterView();
			mFooterTipsTextView.setText("加载中");
			mFooterTipsTextView.setVisibility(View.VISIBLE);
			mFooterProgressBar.setVisibility(View.VISIBLE);
			// The listener is re-registered on each state change. Each call replaces the previous
			// one, and a tap while loading asks for nothing more.
			initFooterViewListener();
			break;
		case MANUAL_LOAD_DONE:
			addFooterView();
			mFooterTipsTextView.setText("点击加载");
			mFooterTipsTextView.setVisibility(View.VISIBLE);
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterRootView.setVisibility(View.VISIBLE);
			initFooterViewListener();
			break;
		case AUTO_LOAD_DONE:
			addFooterView();
			mFooterTipsTextView.setText("更多");
			mFooterTipsTextView.setVisibility(View.GONE);
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterRootView.setVisibility(View.VISIBLE);
			initFooterViewListener();
			break;
		case NO_DATA:
			addFooterView();
			mFooterTipsTextView.setText(noDataMsg);
			mFooterTipsTextView.setVisibility(View.VISIBLE);
			mFooterProgressBar.setVisibility(View.GONE);
			mFooterRootView.setVisibility(View.VISIBLE);
			// The click listener is cleared and loading more is turned off, so scroll stops no
			// longer load until onRefreshComplete turns it back on.
			mFooterRootView.setOnClickListener(null);
			setCanLoadMore(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);

		if (mIsDoRefreshOnUIChanged) {
			if (pHasWindowFocus) {
				refreshAutomatic();
			}
		}
	}

	/**
	 * Opens the header and calls the refresh listener without any touch. The caller still finishes
	 * with onRefreshComplete.
	 */
	public void refreshAutomatic() {
		mHeadState = REFRESHING;
		updateHeadViewByState();
		onRefresh();
		mIsRecored = false;
		mIsBack = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled;

		// Pull handling is skipped while refreshing is off or a load is running.
		// super.onTouchEvent is called in every branch, so the list always scrolls as well.
		if (!mCanRefresh) {
			handled = super.onTouchEvent(event);
		} else if (mCanLoadMore && mFootState == LOADING) {
			handled = super.onTouchEvent(event);
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (mFirstItemIndex == 0 && !mIsRecored) {
					mIsRecored = true;
					mStartY = (int) event.getY();
				} else if (mFirstItemIndex == 0 && mIsRecored) {
					mStartY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				// Releasing short of the threshold snaps the header back; releasing past it starts
				// the refresh.
				if (mHeadState == PULL_TO_REFRESH) {
					mHeadState = REFRESH_INIT;
				}
				if (mHeadState == RELEASE_TO_REFRESH) {
					mHeadState = REFRESHING;
					onRefresh();
				}
				updateHeadViewByState();
				mIsRecored = false;
				mIsBack = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();

				// The list can reach the top partway through a gesture, so the start point is also
				// recorded here.
				if (!mIsRecored && mFirstItemIndex == 0) {
					mIsRecored = true;
					mStartY = tempY;
				}
				if (mHeadState != REFRESHING && mIsRecored) {
					if (mHeadState == PULL_TO_REFRESH) {
						setSelection(0);
						// These are separate ifs, so a state set in one block is handled by the
						// next one in the same move. Example: 60 px header, finger 90 px down,
						// padding -60 + 30 = -30.
						if ((tempY - mStartY) / RATIO >= mHeadViewHeight) {
							mHeadState = RELEASE_TO_REFRESH;
							mIsBack = true;
							updateHeadViewByState();
						} else if (tempY - mStartY <= 0) {
							mHeadState = REFRESH_INIT;
							updateHeadViewByState();
						}
						mHeadRootView.setPadding(0, -1 * mHeadViewHeight + (tempY - mStartY) / RATIO, 0, 0);
					}
					if (mHeadState == RELEASE_TO_REFRESH) {
						setSelection(0);
						if ((tempY - mStartY) / RATIO < mHeadViewHeight
								&& tempY - mStartY > 0) {
							mHeadState = PULL_TO_REFRESH;
							updateHeadViewByState();
						} else if (tempY - mStartY <= 0) {
							mHeadState = REFRESH_INIT;
							updateHeadViewByState();
						}
						// Past the threshold this padding goes positive and stretches the header
						// beyond its height.
						mHeadRootView.setPadding(0, (tempY - mStartY) / RATIO - mHeadViewHeight, 0, 0);
					}
					if (mHeadState == REFRESH_INIT) {
						if (tempY - mStartY > 0) {
							mHeadState = PULL_TO_REFRESH;
							updateHeadViewByState();
						}
					}
				}
				break;
			}
			handled = super.onTouchEvent(event);
		}
		return handled;
	}

	/**
	 * Both rotations pivot on the arrow's centre and keep their end angle, so the arrow stays
	 * flipped.
	 */
	private void initPullImageAnimation(int pAnimDuration) {
		int duration;
		if (pAnimDuration > 0) {
			duration = pAnimDuration;
		} else {
			duration = 250;
		}

		Interpolator interpolator = new LinearInterpolator();
		mArrowAnim = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		mArrowAnim.setInterpolator(interpolator);
		mArrowAnim.setDuration(duration);
		mArrowAnim.setFillAfter(true);

		mArrowReverseAnim = new RotateAnimation(-180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		mArrowReverseAnim.setInterpolator(interpolator);
		mArrowReverseAnim.setDuration(duration);
		mArrowReverseAnim.setFillAfter(true);
	}

	/**
	 * Measures a view that has no parent yet. Its height is exact only for a positive fixed
	 * height, otherwise unspecified, so a wrap-content header reports its natural height.
	 */
	private void measureView(View pChild) {
		ViewGroup.LayoutParams p = pChild.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		pChild.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Null is ignored, so a listener once set can't be cleared here.
	 */
	public void setOnRefreshListener(OnRefreshListener pRefreshListener) {
		if (null != pRefreshListener) {
			this.mRefreshListener = pRefreshListener;
		}
	}

	public void setOnLoadListener(OnLoadMoreListener pLoadMoreListener) {
		if (null != pLoadMoreListener) {
			this.mLoadMoreListener = pLoadMoreListener;
		}
	}

	/**
	 * When loading more is off, the state becomes LOADING_INIT but the footer is not redrawn here.
	 */
	public void onLoadMoreComplete() {
		if(!mCanLoadMore){
			mFootState=LOADING_INIT;
		}
		else if (mIsAutoLoadMore) {
			mFootState = AUTO_LOAD_DONE;
		} else {
			mFootState = MANUAL_LOAD_DONE;
		}
		if(mCanLoadMore)
			updateFooterViewByState();
	}

	/**
	 * Closes the header, stamps the time, then sets the footer from the page counters. Example:
	 * totalPage 5, currentPage 1, manual mode gives MANUAL_LOAD_DONE with loading more on.
	 */
	public void onRefreshComplete() {
		mHeadState = REFRESH_INIT;

		mLastUpdatedTextView.setText("更新时间： "
				+ new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA).format(new Date()));
		updateHeadViewByState();
		
		if (mIsMoveToFirstItemAfterRefresh) {
			this.mFirstItemIndex = 0;
			setSelection(0);
		}
		// With totalPage 0 the NO_DATA footer is shown first. If currentPage is also 0, the next
		// block then removes it.
		if(totalPage==0){
			mFootState = NO_DATA;
			setCanLoadMore(true);
			updateFooterViewByState();
		}
		if (totalPage == currentPage) {
			mFootState = LOADING_INIT;
			updateFooterViewByState();
			setCanLoadMore(false);
		} else if (totalPage != 0) {
			if (mIsAutoLoadMore) {
				mFootState = AUTO_LOAD_DONE;
			} else {
				mFootState = MANUAL_LOAD_DONE;
			}
			setCanLoadMore(true);
			updateFooterViewByState();
		}
	}

	private void onLoadMore() {
		if (mLoadMoreListener != null) {
			mLoadMoreListener.onLoadMore();
		}
	}

	private void onRefresh() {
		if (mRefreshListener != null) {
			mRefreshListener.onRefresh();
		}
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface OnLoadMoreListener {

		public void onLoadMore();
	}

	/**
	 * This overloads ListView.setAdapter(ListAdapter), so only arguments typed as BaseAdapter come
	 * here and set the time text.
	 */
	public void setAdapter(BaseAdapter adapter) {
		mLastUpdatedTextView.setText("更新时间 "
				+ new SimpleDateFormat(DATE_FORMAT_STR, Locale.CHINA).format(new Date()));
		super.setAdapter(adapter);
	}
}
