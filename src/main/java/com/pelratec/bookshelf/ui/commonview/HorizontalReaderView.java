/*
 * A ViewGroup that shows one page of a parsed chapter at a time and animates horizontal page turns
 * between the previous, current and next page. Touch events go to
 * HorizontalReaderViewEventHandler. goPage sets up a slide or curl animator over the bitmaps held
 * by BitmapManager. onDraw steps that animator once per frame, and when it stops, finishAnimation
 * moves mCurPageIdx and shifts the bitmaps. A chapter handed in while another is shown waits in
 * mNewChapter until a turn past the chapter edge finishes or a non-animated goPage swaps it in.
 * Size and font changes re-paginate the chapter and rescale the page index, and a battery receiver
 * feeds the level to the DrawHelper until destroy unregisters it.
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
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.bookshelf.bean.readerview.Page;
import com.pelratec.bookshelf.bean.readerview.ParsedChapter;
import com.pelratec.bookshelf.controller.ChapterPageFactory;
import com.pelratec.bookshelf.controller.DrawHelper;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.listener.OnPageChangedListener;
import com.pelratec.bookshelf.utils.ReaderContainerUtils;
import com.pelratec.common.animation.AnimationProvider;
import com.pelratec.common.animation.BitmapManager;
import com.pelratec.common.animation.CurlAnimationProvider;
import com.pelratec.common.animation.SlideAnimationProvider;
import com.pelratec.common.utils.BroadcastReceiverUtils;

import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * mChapter and mCurPageIdx are the state every draw path reads; most public methods do nothing
 * while mChapter is null.
 */
public class HorizontalReaderView extends ViewGroup implements ReaderView {
    protected ParsedChapter mChapter = null; //当前章节，滑动完成后可能变为新章节
    protected ParsedChapter mNewChapter = null; //操作用章节，滑动动画开始后临时保存新章节
    /**
     * Used as the divisor of the progress percentage in onDrawStatic.
     */
    protected int mTotalChapterNum = 0;
    protected int mCurPageIdx = 0;
    protected Page mLastPage = null;
    /**
     * Target index of the requested turn, reset to -1 after every static draw; nextPage and
     * prePage compare against it so a repeated request for the same page is ignored until that
     * page has been drawn.
     */
    private int mToPage = -1;
    private DrawHelper mDrawHelper = null;
    private BitmapManager mBitmapManager;
    private ChapterPageFactory mChapterPageFactory;
    private HorizontalReaderViewEventHandler mEventHandler;
    private AnimationProvider mAnimationProvider;
    private OnPageChangedListener mPageChangedListener;
    protected ContentClickListener mContentClickListener;
    protected MenuRequestListener mMenuRequestListener;
    protected PageController mPageController;
    /**
     * Set by preChapterChange and cleared by goChapter; while it is set, nextPage and prePage at a
     * chapter edge report true.
     */
    private boolean mIsChapterChanging = false;

    private static final String TAG = "HorizontalReaderView";
    /**
     * Passed as the speed to startFullAnimatedScrolling and returned by getAnimationSpeed.
     */
    private static final int PAGE_ANIMATION_SPEED = 2;//页面滑动动画的执行速度

    /**
     * Reads the "level" extra, which is -1 when absent, and forwards it for the status display;
     * registered in init and unregistered in destroy.
     */
    private BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent && Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()) && mDrawHelper != null) {
                int level = intent.getIntExtra("level", -1);
                mDrawHelper.setBatteryLevel(level);
            }
        }
    };

    /**
     * init view
     */
    public HorizontalReaderView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setFocusableInTouchMode(true);//支持键盘输入
        setDrawingCacheEnabled(false);

        // The DrawHelper must exist before the receiver is registered, because the sticky battery
        // intent returned below is applied to it at once.
        mDrawHelper = new DrawHelper(getContext());
        mChapterPageFactory = ChapterPageFactory.getInstance(getContext());
        mBitmapManager = new BitmapManager(this);
        mEventHandler = new HorizontalReaderViewEventHandler(this);

        //电池电量显示逻辑
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registerReceiver returns the last
        // battery intent and the level can be shown before the next update arrives.
        Intent batteryStatus = getContext().registerReceiver(mBatteryReceiver, ifilter);
        if (null != batteryStatus) {
            int level = batteryStatus.getIntExtra("level", -1);
            mDrawHelper.setBatteryLevel(level);
        }
    }

    /**
     * Constructor
     *
     * @param context
     * @param oldReaderView
     */
    public HorizontalReaderView(Context context, ReaderView oldReaderView) {
        super(context);
        init();
        // Takes over the chapter, total and page index of the previous view and then destroys it,
        // which releases its bitmaps and battery receiver; a pending new chapter there is not
        // carried over.
        mChapter = oldReaderView.getCurChapter();
        mTotalChapterNum = oldReaderView.getChapterTotal();
        mCurPageIdx = oldReaderView.getPageIndex();
        oldReaderView.destroy();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.d(TAG, "onDraw");
        if (mChapter == null) {
            onDrawBackground(canvas);
            return;
        }
        // In each frame the animator advances one step; if it is still running, the frame is drawn
        // and auto modes request another frame, otherwise the turn is applied and the plain page
        // is drawn.
        final AnimationProvider animator = getAnimationProvider();
        if (animator != null) {
            if (animator.inProgress()) {
                // Captured before doStep because the step can end the animation, and
                // finishAnimation needs the scrolling mode to know whether to move the page index.
                final AnimationProvider.Mode oldMode = animator.getMode();
                animator.doStep();
                if (animator.inProgress()) {
                    animator.draw(canvas);
                    if (animator.getMode().Auto) {
                        postInvalidate();
                    }
                } else {
                    finishAnimation(animator, oldMode, "onDraw");
                    onDrawStatic(canvas);
                }
            } else {
                onDrawStatic(canvas);
            }
        }
    }

    /**
     * @param newChapter   新的章节解析结果
     * @param chapterTotal 总章节数
     * @See ReaderView#goChapter(ParsedChapter newChapter, int chapterTotal)
     */
    @Override
    public void goChapter(ParsedChapter newChapter, int chapterTotal) {
        // With no chapter shown, the chapter becomes current at once; otherwise it is parked until
        // a turn crosses the chapter edge or a direct jump calls changeChapter.
        if (mChapter == null) {//首次加载章节
            mChapter = newChapter;
        } else {//新老章节交替
            mNewChapter = newChapter;
        }
        mTotalChapterNum = chapterTotal;
        mIsChapterChanging = false;
    }

    /**
     * @param pageIdx 章节中页号
     * @param type    页面跳转类型
     * @See ReaderView.goPage(int pageIdx, int type)
     */
    @Override
    public void goPage(int pageIdx, int type) {
        if (mChapter == null) {
            return;
        }
        mToPage = pageIdx;
        AnimationProvider animator = getAnimationProvider();
        // A running turn is completed first so its index change is applied before the new turn
        // starts from the right page.
        if (animator.inProgress()) {
            finishAnimation(animator, animator.getMode(), "animator.inProgress()");
        }

        final MotionEvent lastEvent = mEventHandler.getLastEvent();
        // 3001 turns forward and 3002 backward, both animated; any other type jumps directly to
        // pageIdx.
        switch (type) {
            case 3001: //下一页
                animator.setup(Direction.rightToLeft, getWidth(), getHeight());
                if (lastEvent != null) {
                    animator.startFullAnimatedScrolling(PageIndex.next, (int) lastEvent.getX(), (int) lastEvent.getY(), PAGE_ANIMATION_SPEED);
                } else { // 无lastEvent时使用默认起点
                    // Default start point for a forward turn, e.g. a 1080x1920 view starts at
                    // (810, 970).
                    animator.startFullAnimatedScrolling(PageIndex.next, getWidth() * 3 / 4, getHeight() / 2 + 10, PAGE_ANIMATION_SPEED);
                }
                break;
            case 3002://上一页
                // Only the curl animator turns back left to right; the slide animator keeps
                // rightToLeft and gets the direction from PageIndex.previous.
                if (animator instanceof CurlAnimationProvider)
                    animator.setup(Direction.leftToRight, getWidth(), getHeight());
                else
                    animator.setup(Direction.rightToLeft, getWidth(), getHeight());

                if (lastEvent != null) {
                    animator.startFullAnimatedScrolling(PageIndex.previous, (int) lastEvent.getX(), (int) lastEvent.getY(), PAGE_ANIMATION_SPEED);
                } else { // 无lastEvent时使用默认起点
                    // Default start point for a backward turn, e.g. 1080x1920 gives (270, 950).
                    animator.startFullAnimatedScrolling(PageIndex.previous, getWidth() / 4, getHeight() / 2 - 10, PAGE_ANIMATION_SPEED);
                }
                break;
            default:
                LogUtils.i(TAG, "goPage pageIdx=" + pageIdx + " type=" + type + " changeChapter()");
                // Direct jump: any parked chapter replaces the current one, then the target is
                // clamped into its page range.
                changeChapter();
                mCurPageIdx = verifyPageIdx(mToPage);
                mBitmapManager.reset();//非动画切换页面，让背景循环使用的3个Bitmap重新请求

                break;
        }
        postInvalidate();
    }

    @Override
    public boolean nextPage() {
        // Returns false only when the next page is past the chapter end while no new chapter is
        // parked and no chapter change is marked; every other case returns true.
        if (mChapter == null) {
            return true;
        }
        int nextPageIdx = mCurPageIdx + 1;

        if (checkPageLimit(nextPageIdx)) {
            if (nextPageIdx != mToPage) { //防止用户翻页极快以致来不及跳页
                goPage(nextPageIdx, 3001);
            } else {
                return true;
            }
        } else {
            // At the last page the turn is not started here; the result reports whether a
            // following chapter is already parked or on its way.
            return (mNewChapter != null || mIsChapterChanging) ? true : false;
        }
        return true;
    }

    @Override
    public boolean prePage() {
        if (mChapter == null) {
            return true;
        }

        // Mirrors nextPage for the page before; index 0 reaches the edge branch.
        int prevPageIdx = mCurPageIdx - 1;
        if (checkPageLimit(prevPageIdx)) {
            if (prevPageIdx != mToPage) {
                goPage(prevPageIdx, 3002);
            } else {
                return true;
            }
        } else {
            return (mNewChapter != null || mIsChapterChanging) ? true : false;
        }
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
        if (mChapter == null)
            return 0;
        return mChapter.getPageCount();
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
        // Releases the cached bitmaps, then unregisters the battery receiver only if
        // BroadcastReceiverUtils reports a registration for that action.
        mBitmapManager.clearBitmap();
        Context context = getContext();
        if (context != null
                && mBatteryReceiver != null
                && BroadcastReceiverUtils.isRegister(context, Intent.ACTION_BATTERY_CHANGED)) {
            context.unregisterReceiver(mBatteryReceiver);
        }
    }

    @Override
    public void setOnPageChangedListener(OnPageChangedListener listener) {
        mPageChangedListener = listener;
    }

    @Override
    public void setMenuRequestListener(MenuRequestListener listener) {
        mMenuRequestListener = listener;
    }

    @Override
    public void setContentClickListener(ContentClickListener listener) {
        mContentClickListener = listener;
    }

    @Override

    public void setPageController(PageController pageController) {
        this.mPageController = pageController;
    }

    @Override
    public void refresh() {
        if (mChapter == null) {
            return;
        }
        // The cached page bitmaps are reset so the next draw repaints them with current content.
        mBitmapManager.reset();//让背景循环使用的3个Bitmap重新请求
        postInvalidate();
    }

    @Override
    public void onFontSizeChange() {
        if (mChapter == null) {
            return;
        }
        // The page count is read before re-pagination so the index can be scaled, e.g. page 10 of
        // 40 after growing to 50 pages becomes ceil(12.5) = 13.
        int rcdOldCount = mChapter.getPageCount();
        mChapter = ChapterPageFactory.getInstance(getContext()).reparseChapterWithFontsChanged(mChapter);
        mCurPageIdx = chapterSizeChange(mCurPageIdx, rcdOldCount, mChapter.getPageCount());
        // Cached neighbour pages were laid out with the old font, so the bitmaps are reset.
        mBitmapManager.reset();

        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mEventHandler.onTouchEvent(event);
    }


    /**
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onScreenChange() {
        // Uses the visible area from ReaderContainerUtils rather than the view's own size, so the
        // drawn area matches what is visible on screen.
        Point sizeInfo = ReaderContainerUtils.getVisiblePoint(getContext());
        final int w = sizeInfo.x;
        final int h = sizeInfo.y;
        // 为了显示处理屏幕区大小处理,save新的区域大小
        mDrawHelper.setScreenSize(w, h);
        mBitmapManager.changeSize(w, h);
        //重建章节分页
        if (mChapter == null) {
            return;
        }
        final int rcdOldCount = mChapter.getPageCount();
        // Page boundaries depend on the area size, so the chapter is re-paginated and the index
        // rescaled the same way as in onFontSizeChange.
        mChapter = mChapterPageFactory.reparseChapterWithSizeChanged(mChapter, w, h);
        mCurPageIdx = chapterSizeChange(mCurPageIdx, rcdOldCount, mChapter.getPageCount());
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    /**
     * 为了显示处理屏幕区大小处理,save新的区域大小
     * 屏幕旋转时调用
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // The w and h arguments are ignored; the same visible-area size and re-pagination as
        // onScreenChange are applied.
        Point sizeInfo = ReaderContainerUtils.getVisiblePoint(getContext());
        final int w2 = sizeInfo.x;
        final int h2 = sizeInfo.y;

        // 为了显示处理屏幕区大小处理,save新的区域大小
        mDrawHelper.setScreenSize(w2, h2);
        mBitmapManager.changeSize(w2, h2);
        //重建章节分页
        if (mChapter == null) {
            return;
        }
        final int rcdOldCount = mChapter.getPageCount();
        mChapter = mChapterPageFactory.reparseChapterWithSizeChanged(mChapter, w2, h2);
        mCurPageIdx = chapterSizeChange(mCurPageIdx, rcdOldCount, mChapter.getPageCount());
        postInvalidate();
    }

    /**
     * Reads the setting on every call and replaces the provider only when its class no longer
     * matches, so a setting change drops any turn in progress in the old provider.
     */
    protected AnimationProvider getAnimationProvider() {
        final ReadSetting.AnimationType type = ReadSetting.getInstance().getAnimationType();
        //动画种类变化时，重新建
        if (type == ReadSetting.AnimationType.SLIDE) {
            if (mAnimationProvider == null || !(mAnimationProvider instanceof SlideAnimationProvider)) {
                mAnimationProvider = new SlideAnimationProvider(mBitmapManager);
            }
        } else if (type == ReadSetting.AnimationType.FLIP_OVER) {
            if (mAnimationProvider == null || !(mAnimationProvider instanceof CurlAnimationProvider)) {
                mAnimationProvider = new CurlAnimationProvider(mBitmapManager);
            }
        }
        //以上未处理类型，默认使用滑动动画
        if (mAnimationProvider == null) {
            mAnimationProvider = new SlideAnimationProvider(mBitmapManager);
        }
        return mAnimationProvider;
    }

    /**
     * True only for 0 to pageCount - 1, e.g. with 5 pages both -1 and 5 are out of range.
     */
    private boolean checkPageLimit(int pageIdx) {
        if (pageIdx < 0) {
            return false;
        } else {
            return pageIdx < mChapter.getPageCount();
        }
    }

    /**
     * @param pageIdx 章节中页号
     * @return 校正之后的章节中页号
     */
    private int verifyPageIdx(int pageIdx) {
        // Clamps into the page range, e.g. with 5 pages -3 gives 0 and 7 gives 4.
        if (pageIdx < 0) {
            return 0;
        } else if (pageIdx >= mChapter.getPageCount()) {
            return mChapter.getPageCount() - 1;
        } else {
            return pageIdx;
        }
    }

    /**
     * The page may be null, as onDrawBackground passes, in which case the DrawHelper paints an
     * empty page.
     */
    private void drawOnBitmap(Bitmap bmp, Page page) {
        if (bmp == null)
            return;
        final Canvas cnv = new Canvas(bmp);
        mDrawHelper.drawPage(cnv, page);
    }

    public void drawOnBitmap(Bitmap bitmap, PageIndex index) {
        if (mChapter == null) {
            return;
        }
        // For next and previous a parked new chapter wins, because its presence means the turn
        // crosses into that chapter: its first page going forward, its last page going back.
        switch (index) {
            case next://新章节首页或当前章节下一页
                if (mNewChapter != null) {
                    drawOnBitmap(bitmap, mNewChapter.getPage(0));
                    return;
                } else if (mCurPageIdx + 1 < mChapter.getPageCount()) {
                    drawOnBitmap(bitmap, mChapter.getPage(mCurPageIdx + 1));
                    return;
                } else {
                    // No page exists beyond the last one and no chapter is parked, so the bitmap
                    // keeps its old content.
                    LogUtils.e(TAG, "err1!");
                }
                break;
            case current:
                drawOnBitmap(bitmap, mChapter.getPage(mCurPageIdx));
                break;
            case previous:
                //新章节末页或当前章节上一页
                if (mNewChapter != null) {
                    drawOnBitmap(bitmap, mNewChapter.getPage(mNewChapter.getPageCount() - 1));
                    return;
                } else if (mCurPageIdx > 0) {
                    drawOnBitmap(bitmap, mChapter.getPage(mCurPageIdx - 1));
                }
                break;
        }
    }

    /**
     * A running animator is terminated first so it stops drawing; then the page index is updated
     * from the scroll target of the recorded mode.
     */
    protected void finishAnimation(AnimationProvider animator, AnimationProvider.Mode mode, String where) {
        if (animator.inProgress()) {
            animator.terminate();
        }
        //只有翻页滚动动画结束时才更新页号
        if (mode == AnimationProvider.Mode.AnimatedScrollingForward || mode == AnimationProvider.Mode.AnimatedScrollingBackward) {
            final PageIndex index = animator.getPageToScrollTo();
            if (index == PageIndex.next) {
                if (mNewChapter != null) {//通过向后翻页 新章节与当前章节变化
                    changeChapter();//用新章节代替老章节
                    mCurPageIdx = 0;
                } else if (mCurPageIdx + 1 < mChapter.getPageCount()) {
                    mCurPageIdx++;
                } else {
                    // No page to move to, so neither the index nor the bitmaps change.
                    return;
                }
                // The bitmaps are shifted forward to match the index moving one page on, so the
                // drawn bitmap follows the new current page.
                mBitmapManager.shift(true);//循环Bitmap索引变动
            } else if (index == PageIndex.previous) {
                if (mNewChapter != null) {//通过向前翻页 新章节与当前章节变化
                    changeChapter();//用新章节代替老章节
                    // Going back into the parked chapter lands on its last page.
                    mCurPageIdx = mChapter.getPageCount() - 1;//当前为前一章节末页
                } else if (mCurPageIdx - 1 >= 0) {
                    mCurPageIdx--;
                } else {
                    return;
                }
                mBitmapManager.shift(false);
            }
        }
    }

    // 没有章节时只绘制背景
    private void onDrawBackground(Canvas canvas) {
        // With no chapter the progress shows 0 and a blank page is drawn.
        mDrawHelper.setChapterPercent(0f);
        Bitmap bitmap = mBitmapManager.getBitmap(PageIndex.current);
        drawOnBitmap(bitmap, (Page) null);//绘制空页面
        canvas.drawBitmap(bitmap, 0, 0, mChapterPageFactory.getDefaultPaint());
    }

    /**
     * 静态展示画布内容绘制页面的draw实现
     *
     * @param canvas 在onDraw中传入
     */
    private void onDrawStatic(Canvas canvas) {
        if (mChapter == null) {
            return;
        }
        // Chapter share plus the page share within it, e.g. chapter 2 of 10 on page index 4 of 20:
        // 2*100/10 + 5*100/20/10 = 20 + 2.5 = 22.5.
        float percent = (float) mChapter.chapterIndex * 100 / mTotalChapterNum + //按章节比例计算
                (float) (mCurPageIdx + 1) * 100 / mChapter.getPageCount() / mTotalChapterNum;
        mDrawHelper.setChapterPercent(percent);

        Bitmap bitmap = mBitmapManager.getBitmap(PageIndex.current);
        drawOnBitmap(bitmap, PageIndex.current);
        canvas.drawBitmap(bitmap, 0, 0, mChapterPageFactory.getDefaultPaint());
        // The requested page has now been drawn, so the same target may be requested again.
        mToPage = -1;
        if (mPageChangedListener != null) {
            // Reported on every static draw, not only when the page actually changed.
            mPageChangedListener.onPageChanged(mChapter.chapterIndex, mCurPageIdx);
        }
    }

    private void changeChapter() {
        if (mNewChapter == null) { //不能给mChapter赋null值，否则在挂载到界面时，章节数据无法显示
            return;
        }
        // The parked chapter becomes current and the slot is cleared, so later turns use the
        // current chapter's own neighbours.
        mChapter = mNewChapter;
        mNewChapter = null;
    }

    // 页数变化后按比例换算当前页号
    private int chapterSizeChange(int rcdPageIdx, int rcdOldPageCount, int mCurCount) {
        // Scales the index by the ratio of counts, flooring when the count shrinks and rounding up
        // when it grows, e.g. index 10 of 40 gives 7 for 30 pages (7.5) and 13 for 50 (12.5); for
        // an index in range and a positive new count the result stays in range.
        if (rcdOldPageCount != mCurCount) {
            float percent = (float) rcdPageIdx * mCurCount / rcdOldPageCount; //按页数比例计算
            return rcdOldPageCount > mCurCount ? (int) percent : (int) Math.ceil(percent); //向下取整或向上取整
        } else
            return rcdPageIdx;
    }

    public int getAnimationSpeed() {
        return PAGE_ANIMATION_SPEED;
    }

    /**
     * @return idx页面中rect集合
     */
    public LinkedHashMap<String, HashSet<Rect>> getPageClickRectMap() {
        // Click regions of the current page, or null when there is no chapter or no such page.
        return mChapter != null && mChapter.getPage(mCurPageIdx) != null
                ? mChapter.getPage(mCurPageIdx).clickRectMap
                : null;
    }

    /**
     * 章节切换时调用，标记章节正在切换
     */
    @Override
    public void preChapterChange() {
        // Cleared again by the next goChapter call.
        mIsChapterChanging = true;
    }

    /**
     * 移动page方向
     */
    public enum Direction {
        leftToRight(true),
        rightToLeft(true),
        up(false),
        down(false);

        public final boolean IsHorizontal;

        Direction(boolean isHorizontal) {
            IsHorizontal = isHorizontal;
        }
    }

    /**
     * 上一页、当前页或下一页
     */
    public enum PageIndex {
        previous,
        current,
        next;

        public PageIndex getNext() {
            // Steps one place towards next, e.g. previous gives current; next has no successor and
            // gives null.
            switch (this.ordinal()) {
                case 0:
                    return PageIndex.current;
                case 1:
                    return PageIndex.next;
                default:
                    return null;
            }
        }

        public PageIndex getPrevious() {
            // Steps one place towards previous, e.g. next gives current; previous gives null.
            switch (this.ordinal()) {
                case 1:
                    return PageIndex.previous;
                case 2:
                    return PageIndex.current;
                default:
                    return null;
            }
        }
    }
}
