/*
 * Scrolls a book page automatically: the next page is revealed from the top over the current one,
 * with a boundary line that moves down a few pixels at each handler tick. BitmapManager keeps two
 * full-screen bitmaps. The background holds the page being replaced, and the front holds the
 * incoming page, drawn only down to mCurRect.bottom. When the boundary reaches the bottom padding,
 * nextPageInternal pauses the ticks and advances, either through the PageController or through
 * nextPage. goPage then swaps the bitmaps, draws the following page on the front, resets the
 * boundary and restarts the ticks. Dragging pauses scrolling and moves the boundary by hand,
 * releasing resumes it, and a tap asks for the auto-refresh menu.
 */
package com.pelratec.bookshelf.ui.commonview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.bookshelf.bean.readerview.Page;
import com.pelratec.bookshelf.bean.readerview.ParsedChapter;
import com.pelratec.bookshelf.controller.ChapterPageFactory;
import com.pelratec.bookshelf.controller.DrawHelper;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.listener.OnPageChangedListener;
import com.pelratec.bookshelf.utils.ReaderContainerUtils;

/**
 * 自动滚动阅读控件
 */

public class AutoRefreshReaderView extends View implements ReaderView {

	private static final String TAG = "AutoRefreshReaderView";
	
	/**
	 * The only message the handler reacts to; each one is a single scroll tick.
	 */
	private static final int MSG_REFRESH = 10;
	// dp
	private static final int LINE_HEIGHT = 3;

	// 10 level gradient
	private static final float MIN_SPEED_BASE_A = 0.015f; // 1level
	/**
	 * Scroll speeds are in pixels per millisecond. Levels 1 to 10 start at MIN_SPEED_BASE_A and
	 * add MIN_SPEED_A per level; higher levels start at MIN_SPEED_BASE_B and add MIN_SPEED_B per
	 * level above 10.
	 */
	private static final float MIN_SPEED_BASE_B = 0.056f;
	private static final float MIN_SPEED_A = 0.007f;
	private static final float MIN_SPEED_B = 0.028f;

	/**
	 * Target length of one tick in milliseconds; getInterval picks a pixel step so that each tick
	 * lasts about this long.
	 */
	private static final int MIN_TIME_INTERVAL = 24; // frame drawing refresh

	private EventHandler mEventHandler;
	private BitmapManager mBitmapManager;
	private Handler mHander;
	private int myWidth;
	private int myHeight;
	/**
	 * Top stays 0. Bottom is the boundary: above it the front bitmap shows, below it the
	 * background does.
	 */
	private Rect mCurRect; // front(current) bitmap display rang.
	private Drawable mLineDrawable;

	// parser of Chapter
	protected ParsedChapter mChapter = null;
	protected ParsedChapter mNewChapter = null;
	protected int mTotalChapterNum = 0;
	protected int mCurPageIdx = 0;
	protected Page mLastPage = null;
	protected DrawHelper mDrawHelper = null;

	// draw relative.
	private ChapterPageFactory mChapterPageFactory;
	private OnPageChangedListener mPageChangedListener; // for changing page
														// count
	private int mLineHeight = 0; // line height of boundary between current and
									// next page.

	// action information
	private int mTopPadding;
	private int mBottomPadding;
	/**
	 * Set by pause and destroy and cleared by start; the handler schedules the next tick only
	 * while this is false.
	 */
	private boolean mIsPause = false;

	// interface ui action
	protected PageController mPageController;
	protected MenuRequestListener mMenuRequestListener;

	public AutoRefreshReaderView(Context context) {
		super(context);
		init();
	}

	/**
	 * Takes over the chapter and page of the view being replaced, then destroys that view. goPage
	 * in mode 0 leaves the old page as background with the following page scrolling in.
	 */
	public AutoRefreshReaderView(Context context, ReaderView lastReaderView) {
		super(context);
		init();
		goChapter(lastReaderView.getCurChapter(),
				lastReaderView.getChapterTotal());
		goPage(lastReaderView.getPageIndex(), 0);
		lastReaderView.destroy();
	}
	
	private void init() {
		this.setDrawingCacheEnabled(false);
		mLineDrawable = getResources().getDrawable(
				R.drawable.line_with_shadow);
		Point point = ReaderContainerUtils.getVisiblePoint(getContext());
		myWidth =  point.x;
		myHeight = point.y;
		mDrawHelper = new DrawHelper(getContext());
		mChapterPageFactory = ChapterPageFactory.getInstance(getContext());
		mBitmapManager = new BitmapManager();
		mLineHeight = UnitUtils.dp2px(LINE_HEIGHT);
		
		// 获取电池电量
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// The battery intent is sticky, so registering returns the last broadcast and the level is
		// known at once; destroy unregisters the receiver.
		Intent batteryStatus = getContext().registerReceiver(mBatteryReceiver, ifilter);
		if (batteryStatus != null) {
			int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			mDrawHelper.setBatteryLevel(level);
		}

		// disable hardware acceleration on these versions
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// The software layer is applied only from API 11, where setLayerType first exists, up
			// to API 17.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		}
		
		// Zero height, so none of the front bitmap is drawn before goPage sets the boundary.
		mCurRect = new Rect(0, 0, myWidth, 0);
		
		mTopPadding = mDrawHelper.getPaddingTop();
		mBottomPadding = mDrawHelper.getPaddingBottom();
		// The handler is created without a Looper argument, so it runs on the thread that builds
		// the view.
		mHander = new MyHandler();
		mEventHandler = new EventHandler();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mChapter == null)
			return;
		
		// draw background bitmap
		canvas.drawBitmap(mBitmapManager.getBackground(), 0, 0,
				mChapterPageFactory.getDefaultPaint());
		
		// draw front bitmap
		canvas.drawBitmap(mBitmapManager.getFront(), mCurRect, mCurRect,
				mChapterPageFactory.getDefaultPaint());
		
		// No separator is drawn while the boundary sits at the very top.
		if (mCurRect.bottom > 0) {
			// draw a line between current and next page.
			mLineDrawable.setBounds(0, mCurRect.bottom, myWidth, mCurRect.bottom	+ mLineHeight);
			mLineDrawable.draw(canvas);
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		if (w != ow || h != oh) {
			if (ow == 0 || oh == 0)
				return;
		}
	}
	
	@Override
	public void onFontSizeChange() {
	}
	
	@Override
	public void onScreenChange() {
	}
	
	// initialize the portion at first
	@Override
	public void goChapter(ParsedChapter chapter, int chapterNum) {
		if (chapter == null)
			return;
		mChapter = chapter;
		mTotalChapterNum = chapterNum;
	}
	@Override
	public void preChapterChange() {
		
	}
	
	// go to a specific Page
	@Override
	public void goPage(int index, int mode) {
		if (mChapter == null)
			return;
		mCurPageIdx = verifyPageIdx(index);
		// Mode 0 draws the requested page on the front and then advances at once, so that page
		// becomes the background. Any other mode, such as the 3001 sent by nextPage, shifts the
		// bitmaps and draws the requested page as the incoming front.
		if (mode == 0) {	//go next page
			mCurRect.bottom = myHeight;
			drawOnBitmap(mBitmapManager.getFront(), mChapter.getPage(mCurPageIdx));
			
			//draw next page on front bitmap
			nextPageInternal();
		} else {	//refresh current
			mCurRect.bottom = mTopPadding;
			// After the shift, the previous front (the page just fully shown) becomes the
			// background.
			mBitmapManager.shift();
			drawOnBitmap(mBitmapManager.getFront(), mChapter.getPage(mCurPageIdx));
		}
		start();
		postInvalidate();
	}
	
	@Override
	public void setMenuRequestListener(MenuRequestListener listener) {
		mMenuRequestListener = listener;
	}
	
	@Override
	public void setContentClickListener(ContentClickListener listener) {
		// no use for
	}
	
	@Override
	public boolean nextPage() {
		// Without a chapter this reports success and does nothing.
		if (mChapter == null) return true;
		
		int nextPage = mCurPageIdx + 1;
		if (!checkPageLimit(nextPage)) {
			return false;
		}
		// Any non-zero mode takes the refresh path in goPage.
		goPage(nextPage, 3001);
		return true;
	}
	
	@Override
	public boolean prePage() {
		//not influence
		return true;
	}
	
	@Override
	public int getPageIndex() {
		return mCurPageIdx;
	}
	
	@Override
	public ParsedChapter getCurChapter() {
		return mChapter;
	}
	
	@Override
	public int getPageCount() {
		return mChapter == null ? 0 : mChapter.getPageCount();
	}

	@Override
	public void setChapterTotal(int total) {
		mTotalChapterNum = total;
	}
	
	@Override
	public int getChapterTotal() {
		return mTotalChapterNum;
	}

	@Override
	public void destroy() {
		mIsPause = true;
		if (mHander != null) {
			mHander.removeMessages(MSG_REFRESH);
		}
		mBitmapManager.clearBitmap();
		getContext().unregisterReceiver(mBatteryReceiver);
	}

	@Override
	public void setOnPageChangedListener(OnPageChangedListener pageListener) {
		mPageChangedListener = pageListener;
	}

	@Override
	public void setPageController(PageController controller) {
		mPageController = controller;
	}

	@Override
	public void refresh() {
		postInvalidate();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mChapter == null)
			return false;
		if (mEventHandler != null) {
			mEventHandler.onTouchEvent(event);
		}
		return true;
	}
	
	// page invalidate.
	private boolean checkPageLimit(int nextPage) {
		if (nextPage < 0) return false;
		if (nextPage < mChapter.getPageCount())
			return true;
		else
			return false;
	}
	
	/**
	 * Clamps into the chapter: with 10 pages, -2 gives 0 and 12 gives 9.
	 */
	private int verifyPageIdx(int idx) {
		if (idx < 0)
			return 0;
		else if (idx >= mChapter.getPageCount())
			return mChapter.getPageCount()-1;
		return idx;
	}
	
	// draw the next page content on a Bitmap(front)
	private void drawOnBitmap(Bitmap front, final Page page) {
		if (front == null) return;
		// The progress percentage is whole chapters plus this page's share of one chapter. For
		// example, chapter 2 of 10 at page index 4 of 10 gives 20 + 100*5/10/10 = 25.
		Canvas c = new Canvas(front);
		// 正文页设置阅读进度
		mDrawHelper.setChapterPercent((float)mChapter.chapterIndex * 100 / mTotalChapterNum +  (float)100 * (page.index + 1) / mChapter.getPageCount() / mTotalChapterNum);
		mDrawHelper.drawPage(c, page);
	}
	
	// next page on next Chapter also
	private void nextPageInternal() {
		if (mPageChangedListener != null) {
			mPageChangedListener.onPageChanged(mChapter.chapterIndex, mCurPageIdx);
		}
		
		// when the page change, we must stop the roll and then draw the in a new start point
		this.pause();
		
		// A controller, when set, decides the advance (it may load another chapter); otherwise the
		// next page within this chapter is used.
		if (mPageController != null) {
			mPageController.nextPage();
		} else {
			nextPage();
		}
	}
	
	/**
	 * The two bitmaps swap roles through one index: the background is at mCurBackIdx and the front
	 * is at the other slot.
	 */
	class BitmapManager {
		Bitmap[] mBits;   // 两个Bitmap, 一个作背景, 一个作前景
		// 两幅图交替使用
		private int mCurBackIdx = 0;
		private static final int BITMAP_NUM = 2;

		BitmapManager() {
			mBits = new Bitmap[BITMAP_NUM];
			for (int i = 0; i < BITMAP_NUM; ++i)
				mBits[i] = Bitmap.createBitmap(
						myWidth,
						myHeight,
						Bitmap.Config.ARGB_8888);
		}

		// 回收位图
		void clearBitmap() {
			if (mBits == null)
				return;
			for (int i = 0; i < BITMAP_NUM; ++i) {
				mBits[i].recycle();
				mBits[i] = null;
			}
		}

		// 获取背景位图
		Bitmap getBackground() {
			return mBits[mCurBackIdx];
		}

		// 获取前景位图
		Bitmap getFront() {
			return mBits[(mCurBackIdx + 1) % BITMAP_NUM];
		}

		/**
		 * Swaps the roles: with two slots, the old front becomes the background and the old
		 * background is reused as the front.
		 */
		void shift() {
			mCurBackIdx = (mCurBackIdx + 1) % BITMAP_NUM;
		}

	}
	
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_REFRESH) {
				if (mChapter == null) return;
				int[] params = getInterval(ReadSetting.getInstance().getAutoRefreshSpeed());
				int interval = params[0];
				int scrollTime = params[1];
				// Moves the boundary down by the tick's pixel step.
				int dest = mCurRect.bottom + scrollTime;
				int realBottom = myHeight - mBottomPadding;
				
				//如果下一页超过了页面的最后，这个时候直接显示下一页
				if (dest >= realBottom) {
					// The boundary is clamped to the bottom padding before advancing, so the
					// incoming page is fully shown when the swap happens.
					mCurRect.bottom = realBottom;
					
					nextPageInternal();
				} else {
					mCurRect.bottom = dest;
				}
				postInvalidate();
				
				// Any queued tick is removed first, so repeated start calls still leave a single
				// delayed tick chain.
				if (!mIsPause) {
					removeMessages(MSG_REFRESH);
					sendEmptyMessageDelayed(MSG_REFRESH, interval);
				}
			}
		}
		
		/**
		 * Returns {delay in ms, pixel step}. Speed 1 gives 0.015 px/ms, so 66.67 ms per pixel,
		 * step (int)(24/66.67)+1 = 1 and delay 66. Speed 10 gives 0.078, step 2 and delay 25.
		 * Speed 11 gives 0.084, step 3 and delay 35.
		 */
		private int[] getInterval(int speed) {
			float moveSpeed = MIN_SPEED_B; 
			if (speed <= 10) {
				moveSpeed = (speed - 1) * MIN_SPEED_A + MIN_SPEED_BASE_A;
			} else {
				moveSpeed = (speed - 10) * MIN_SPEED_B + MIN_SPEED_BASE_B;
			}
			float millisecond = 1.0f/moveSpeed;
			int timeInterval = (int)(MIN_TIME_INTERVAL/millisecond) + 1;
			int duration = (int)(timeInterval * millisecond);
			return new int[]{duration, timeInterval};
		}
	}
	
	/**
	 * Separates taps from drags. A drag pauses scrolling and moves the boundary by the vertical
	 * finger motion, and releasing after a drag resumes scrolling.
	 */
	class EventHandler {
		// used to judge whether it is a sliding event.
		private int touchSlopSquare;
		private int mPressedX;
		private int mPressedY;
		
		// stored the last touched location for scrolling data
		private int mScrollLastX;
		private int mScrollLastY;
		
		private boolean isFingerScrolling;  // 标记是否进入了滚动

		EventHandler() {
			ViewConfiguration configuration = ViewConfiguration
					.get(getContext());
			int touchSlop = configuration.getScaledTouchSlop();
			touchSlopSquare = touchSlop * touchSlop;
		}
		
		private void onSingleTap(MotionEvent event) {
			if (mMenuRequestListener != null)
				mMenuRequestListener.onClick(MenuRequestListener.MenuPanelType.AUTO_REFRESH);
		}

		// careless about releasePosX or releasePosY when roll it.
		private void onFingerRelease(int releasePosX, int releasePosY) {
			// 恢复自动滚动
			AutoRefreshReaderView.this.start();
			
		}

		private void onFingerScrollStart(int startPosX, int startPosY) {
			mScrollLastX = startPosX;
			mScrollLastY = startPosY;
			pause();
		}

		private void onFingerMoved(int curPosX, int curPosY) {
			int yTranslation = curPosY - mScrollLastY;
			if (yTranslation == 0)
				return;			
			
			// The boundary is kept between the top padding and the bottom padding, the same range
			// the auto-scroll uses.
			int dest = mCurRect.bottom + yTranslation;
			if (dest < mTopPadding)   // keep the padding space, at least for the first page
				dest = mTopPadding;
			else if (dest > (myHeight - mBottomPadding))
				dest = myHeight - mBottomPadding;
			mCurRect.bottom = dest;
			mScrollLastX = curPosX;
			mScrollLastY = curPosY;
			
			postInvalidate();
		}

		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getActionMasked()) {

			case MotionEvent.ACTION_DOWN: {
				int x = (int) event.getX();
				int y = (int) event.getY();
				mPressedX = x;
				mPressedY = y;
				break;
			}
			case MotionEvent.ACTION_UP: {
				int x = (int) event.getX();
				int y = (int) event.getY();
				if (isFingerScrolling) {
					onFingerRelease(x, y);
				} else {
					// A release counts as a tap only if the squared distance from the press stays
					// under the squared slop.
					if (!isFingerScrolling
							&& (x - mPressedX) * (x - mPressedX)
									+ (y - mPressedY) * (y - mPressedY) < touchSlopSquare) {
						onSingleTap(event);
					}
				}
				isFingerScrolling = false;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// scroll
				int x = (int) event.getX();
				int y = (int) event.getY();
				final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
				final boolean xMoved = Math.abs(mPressedX - x) > slop;
				final boolean yMoved = Math.abs(mPressedY - y) > slop;

				// The drag starts from the press point, not the current point, and this event
				// moves nothing. The next move therefore applies the whole distance travelled
				// since the press.
				if (!isFingerScrolling && (xMoved | yMoved)) {
					onFingerScrollStart(mPressedX, mPressedY);
					isFingerScrolling = true;
					return true; // don't forget this would result in the first
									// ActionMove has no touch width change.
				} else if (isFingerScrolling) {
					onFingerMoved(x, y);
				}
				break;
			}

			default:
				break;
			}

			return true;
		}		

	}
	
	// pause or start the auto refresher.
	public void start() {
		// Sends an immediate tick; the handler then keeps rescheduling itself while not paused.
		mIsPause = false;
		mHander.sendEmptyMessage(MSG_REFRESH);
	}
	
	public void pause() {
		mIsPause = true;
		mHander.removeMessages(MSG_REFRESH);
	}
	
	/**
	 * Keeps the battery level shown by DrawHelper current while the view is registered.
	 */
	private BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			String action = intent.getAction();
			if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
				if (mDrawHelper != null) {
					// "level" is the key that BatteryManager.EXTRA_LEVEL names; -1 is passed on
					// when it is absent.
					int level = intent.getIntExtra("level", -1);
					mDrawHelper.setBatteryLevel(level);
				}
			}
		}
	};
}
