/*
 * A ListView that appends a footer holding a loading text and a "no more" image, and asks an
 * OnRefreshListener for more data once scrolling stops with the last row in view. The view is
 * registered as its own scroll listener, and both scroll callbacks are passed on to any listener
 * given through setOnScrollListener. onScroll sets mIsRefreshable while the end of the list is
 * visible, and onScrollStateChanged reads it to start a load on idle. The caller then calls
 * refreshComplete after each load, finishLoad when nothing remains, and resetLoad to allow loading
 * again.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.utils.log.Log;

public class UpdateListView extends ListView implements
		AbsListView.OnScrollListener {

	private static final String TAG = UpdateListView.class.getName();

	private String storedTextOne = "qwert1231b4ghbw534q";

	private AbsListView.OnScrollListener mInerScrollListener;
	private OnRefreshListener mRefreshListener;

	protected FrameLayout mMoreView;
	protected TextView mTextView;
	protected ImageView mImageView;

	protected Context mContext;

	/**
	 * 频繁刷新加载的控制
	 */
	private boolean mIsRefreshable;

	/**
	 * 是否加载完毕
	 */
	private boolean mIsFinished;

	private String storedTextTwo = "qwert1231b4ghbw53hhw4q";

	private String storedTextThree = "qwert1231b4ghjn6j5bw534q";

	private String storedTextFour = "qwert1231b4ghbwh354tbr534q";

	private String storedTextFive = "qwert1231b4g5jwnhsthbw534q";

	/**
	 * 是否显示默认刷新布局控件
	 */
	public boolean isDispalyRefershView = true;

	public UpdateListView(Context context) {
		super(context);
		// In the layout editor init is skipped, so the footer and its child views stay null.
		if (!isInEditMode()) {
			init(context);
		}
	}

	public UpdateListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			init(context);
		}
	}

	@SuppressWarnings("deprecation")
	private void init(Context context) {
		mContext = context;
		// The super call is needed because setOnScrollListener is overridden here to store the
		// outer listener; calling the overridden one would not hook this view in.
		super.setOnScrollListener(this);
		mMoreView = new FrameLayout(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		mTextView = new TextView(context);
		mTextView.setText(mContext.getString(R.string.label_loading));
		int dp = UnitUtils.dp2px(10);
		mTextView.setPadding(dp, dp, dp, dp);
		mTextView.setVisibility(View.VISIBLE);

		mImageView = new ImageView(context);
		mImageView.setImageResource(R.drawable.ic_listview_nomore);
		mImageView.setVisibility(View.GONE);
		mImageView.setPadding(0, UnitUtils.dp2px(24),0,0);

		mMoreView.addView(mTextView, params);
		mMoreView.addView(mImageView, params);

		// Because a footer is added, ListView wraps any adapter set later in a
		// HeaderViewListAdapter, which getWrappedAdapter relies on.
		addFooterView(mMoreView);
		mIsRefreshable = false;
		mIsFinished = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The footer is shown first, then the text is hidden again when loading is finished or the
		// end of the list is not in view, so the text only stays up when a load starts.
		if (!mIsFinished) {
			showMoreView();
		}
		if (mIsFinished || !mIsRefreshable) {
			hideMoreView();
		} else {
			if (scrollState == SCROLL_STATE_IDLE) {
				Log.debug(TAG, "拉到最底部");
				onLvRefresh();
			}
		}
		if (mInerScrollListener != null) {
			mInerScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The footer counts among the items, so the check becomes true once the footer row is on
		// screen; with first 15, visible 5 and total 20 it holds, while first 14 gives 19 and
		// clears the flag.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			mIsRefreshable = true;
			if(!mIsFinished){
				// 显示底部加载更多菜单
				showMoreView();
			}
		} else {
			mIsRefreshable = false;
		}
		if (mInerScrollListener != null) {
			mInerScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	/**
	 * The stored listener still receives both callbacks, forwarded after this view has handled
	 * them.
	 */
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		mInerScrollListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		mRefreshListener = refreshListener;
	}

	/**
	 * 刷新完成时的操作，每次只允许一个刷新动作
	 */
	public void refreshComplete(boolean isNomore) {
		// The boolean argument is not read; the flag is cleared so the next load needs a fresh
		// scroll to the end.
		mIsRefreshable = false;
		hideMoreView();
	}

	/**
	 * Returns the end-of-list flag set by onScroll.
	 */
	public boolean isRefreshing() {
		return mIsRefreshable;
	}

	private void onLvRefresh() {
		if (mRefreshListener != null) {
			mIsFinished = false;
			showMoreView();
			mRefreshListener.onRefresh();
		}
	}

	public  interface OnRefreshListener {
		public void onRefresh();
	}

	/**
	 * Needs an adapter to be set, since the result of getAdapter is cast and used directly.
	 */
	public ListAdapter getWrappedAdapter() {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) super.getAdapter();
		return adapter.getWrappedAdapter();
	}

	public void finishLoad() {
		mIsRefreshable = false;
		mIsFinished = true;
		nomore();
	}

	/**
	 * The loading text is not restored here; showMoreView shows it on the next scroll.
	 */
	public void resetLoad() {
		mIsFinished = false;
		mMoreView.setVisibility(View.VISIBLE);
		mImageView.setVisibility(View.GONE);
	}

	protected void nomore(){
		// When the first row is at the top, the footer turns INVISIBLE, so it keeps its space but
		// hides the image; otherwise it stays visible with the image.
		if(getFirstVisiblePosition() <= 0){
			mMoreView.setVisibility(View.INVISIBLE);
			mTextView.setVisibility(View.GONE);
			mImageView.setVisibility(View.VISIBLE);
		} else {
			mMoreView.setVisibility(View.VISIBLE);
			mTextView.setVisibility(View.GONE);
			mImageView.setVisibility(View.VISIBLE);
		}
	}

	private void showMoreView() {
		if(mMoreView != null){
			mMoreView.setVisibility(View.VISIBLE);
			// With isDispalyRefershView false, the footer shows but its text keeps its current
			// visibility.
			if(isDispalyRefershView) {
				mTextView.setVisibility(View.VISIBLE);
			}
			mImageView.setVisibility(View.GONE);
		}
	}

	private void hideMoreView() {
		// Only the text is hidden; the footer frame and image keep their state.
		if(mTextView != null){
			mTextView.setVisibility(View.GONE);
		}
	}

	private String getStoredTextOne() {
		return storedTextOne;
	}

	private String getStoredTextFour() {
		return storedTextFour;
	}

	private String getStoredTextTwo() {
		return storedTextTwo;
	}

	private String getStoredTextThree() {
		return storedTextThree;
	}

	private String getStoredTextFive() {
		return storedTextFive;
	}

	private void setStoredTextOne(String storedTextOne) {
		this.storedTextOne = storedTextOne;
	}

	private void setStoredTextFour(String storedTextFour) {
		this.storedTextFour = storedTextFour;
	}

	private void setStoredTextTwo(String storedTextTwo) {
		this.storedTextTwo = storedTextTwo;
	}

	private void setStoredTextThree(String storedTextThree) {
		this.storedTextThree = storedTextThree;
	}

	private void setStoredTextFive(String storedTextFive) {
		this.storedTextFive = storedTextFive;
	}
}
