/*
 * Draws one page of a parsed chapter by rendering it into an off-screen ARGB bitmap through a
 * DrawHelper, then copying that bitmap onto the view canvas. Its state is the current chapter, the
 * page index inside it and the total chapter count, and together these give the reading percentage
 * drawn on the page. Navigation calls clamp or reject indices and request a redraw. Font or size
 * changes reparse the chapter through ChapterPageFactory and rescale the page index to the new
 * page count. A battery receiver registered in init feeds the battery level to the DrawHelper
 * until destroy unregisters it, and touch input goes to a NoneReaderViewEventHandler, which reads
 * this view's listener fields back directly.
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
import android.view.View;

import com.pelratec.bookshelf.bean.readerview.Page;
import com.pelratec.bookshelf.bean.readerview.ParsedChapter;
import com.pelratec.bookshelf.controller.ChapterPageFactory;
import com.pelratec.bookshelf.controller.DrawHelper;
import com.pelratec.bookshelf.listener.OnPageChangedListener;
import com.pelratec.bookshelf.utils.ReaderContainerUtils;
import com.utils.log.Log;

import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * 阅读 view
 */
public class NoneReaderView extends View implements ReaderView{
    private static final String TAG = "NoneReaderView";
    /**
     * Created in init with this view; onTouchEvent forwards every event to it.
     */
    private NoneReaderViewEventHandler mEventHandler;

    //软渲染
    private Bitmap myBuffer;
    /**
     * Draws into myBuffer; resetBuffer replaces both together, so this canvas always targets the
     * current bitmap.
     */
    private Canvas mSoftCanvas;// a fake canvas for save bitmap for soft display

    //pagefactory helper
    private ChapterPageFactory mChapterPageFactory;

    //阅读内容
    protected ParsedChapter mChapter = null;
    /**
     * Divisor for the overall reading percentage computed in onDraw.
     */
    protected int mTotalChapterNum = 0;
    /**
     * Index into mChapter's pages; goPage clamps it, and size or font changes rescale it.
     */
    protected int mCurPageIdx = 0;

    protected Page mLastPage = null;

    private DrawHelper mDrawHelper = null;

    /*--------------外部交互事件相关Start--------------*/
    protected NoneReaderView.PageController mPageController;
    protected NoneReaderView.MenuRequestListener mMenuRequestListener;
    protected NoneReaderView.ContentClickListener mContentClickListener;
    private OnPageChangedListener mPageChangedListener;

    /**
     * While registered, passes each battery level to the DrawHelper, or -1 when the level extra is
     * absent.
     */
    private BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())){
                return;
            }

            if (mDrawHelper != null) {
                int level = intent.getIntExtra("level", -1);
                mDrawHelper.setBatteryLevel(level);
            }
        }
    };

    public NoneReaderView(Context context) {
        super(context);

        init();
    }

    /**
     * Reads chapter, chapter total and page index from the existing ReaderView before calling
     * destroy on it.
     */
    public NoneReaderView(Context context, ReaderView oldReader){
        super(context);

        init();

        //from oldReader get page info
        mChapter = oldReader.getCurChapter();
        mTotalChapterNum = oldReader.getChapterTotal();
        mCurPageIdx = oldReader.getPageIndex();
        oldReader.destroy();
    }

    /**
     * Creates the DrawHelper, page factory, touch handler and buffer, and registers the battery
     * receiver that destroy later unregisters. Other methods use these fields, so it runs first in
     * both constructors.
     */
    private void init() {

        setFocusableInTouchMode(true);
        setDrawingCacheEnabled(false);
        mDrawHelper = new DrawHelper(getContext());
        mChapterPageFactory = ChapterPageFactory.getInstance(getContext());
        mEventHandler = new NoneReaderViewEventHandler(this);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Battery status is a sticky broadcast, so registering returns the latest status at once
        // and the level can be set before any new broadcast arrives.
        Intent batteryStatus = getContext().registerReceiver(mBatteryReceiver, intentFilter);

        if (batteryStatus != null) {
            int level = batteryStatus.getIntExtra("level", -1);
            mDrawHelper.setBatteryLevel(level);
        }

        //单独的bitmap 用来预渲染
        resetBuffer();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no chapter, the helper draws a null page at 0 percent and the page-changed listener
        // is not called.
        if (mChapter == null) {
            mDrawHelper.setChapterPercent(0);
            mDrawHelper.drawPage(mSoftCanvas, null);
            canvas.drawBitmap(myBuffer, 0, 0, mChapterPageFactory.getDefaultPaint());
            return;
        }

        //预渲染prepare mSoftCanvas
        float chapterPercent = (float)(mChapter.chapterIndex * 100) / mTotalChapterNum + (mCurPageIdx + 1) * 100.0F / mChapter.getPageCount() / mTotalChapterNum;
        mDrawHelper.setChapterPercent(chapterPercent);

        mDrawHelper.drawPage(mSoftCanvas, mChapter.getPage(mCurPageIdx));

        //正式渲染
        canvas.drawBitmap(myBuffer, 0, 0, mChapterPageFactory.getDefaultPaint());

        Log.debug(TAG, "PAGE CHANGE:" + mCurPageIdx + " c:" + mChapter.chapterIndex);
        // This runs on every redraw, including refresh, so the listener can receive the same
        // chapter and page more than once.
        if (mPageChangedListener != null) {
            mPageChangedListener.onPageChanged(mChapter.chapterIndex, mCurPageIdx);
        }
    }

    /*-----------------------面板事件-Start-------------------------*/

    @Override
    public void goChapter(ParsedChapter chapter, int chapterTotal) {
        if (chapter != null) {
            Log.debug(TAG, "go new chapter:" + chapter.chapterIndex);
        }

        // Keeps mCurPageIdx and does not redraw; a following goPage clamps the index to the new
        // chapter and invalidates.
        mChapter = chapter;
        mTotalChapterNum = chapterTotal;
    }

    @Override
    public void goPage(int pageIndex, int eventType) {
        if (mChapter == null) return;

        Log.debug(TAG, "go page:" + pageIndex);
        // Out-of-range indices are clamped rather than rejected: with 8 pages, -3 becomes 0 and 12
        // becomes 7.
        mCurPageIdx = verifyPageIdx(pageIndex);
        postInvalidate();
    }

    /**
     * Returns false and leaves the page unchanged when the next index falls outside the chapter;
     * with no chapter it returns true without moving.
     */
    @Override
    public boolean nextPage() {
        if(mChapter == null){
            return true;
        }

        int nextIndex = mCurPageIdx + 1;
        if (!checkPageLimit(nextIndex)) {
            return false;
        }

        goPage(nextIndex, EVENT_TYPE.NEXT_PAGE);

        return true;
    }

    /**
     * Mirrors nextPage: returns false at index 0, and true without moving when there is no
     * chapter.
     */
    @Override
    public boolean prePage() {
        if(mChapter == null){
            return true;
        }

        int newIndex = mCurPageIdx - 1;
        if (!checkPageLimit(newIndex)) {
            return false;
        }

        goPage(newIndex, EVENT_TYPE.PRE_PAGE);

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
        if (mChapter == null) return 0;

        return mChapter.getPageCount();
    }

    @Override
    public void setChapterTotal(int chapterTotal) {
        mTotalChapterNum = chapterTotal;
    }

    @Override
    public int getChapterTotal() {
        return mTotalChapterNum;
    }

    /**
     * Pairs with the receiver registration in init.
     */
    @Override
    public void destroy() {
        //结束界面
        getContext().unregisterReceiver(mBatteryReceiver);
    }

    @Override
    public void setOnPageChangedListener(OnPageChangedListener pageChangedListener) {
        mPageChangedListener = pageChangedListener;
    }

    @Override
    public void setMenuRequestListener(NoneReaderView.MenuRequestListener menuRequestListener) {
        this.mMenuRequestListener = menuRequestListener;
    }

    @Override
    public void setContentClickListener(NoneReaderView.ContentClickListener contentClickListener) {
        mContentClickListener = contentClickListener;
    }

    @Override
    public void setPageController(NoneReaderView.PageController pageController) {
        this.mPageController = pageController;
    }

    @Override
    public void refresh() {
        if (mChapter == null) return;

        postInvalidate();
    }

    @Override
    public void onFontSizeChange() {
        if (mChapter == null) return;

        //记录old pagecount
        int oldPageCount = mChapter.getPageCount();
        // Reparses with the new font settings; the page count may change, so the index is rescaled
        // below.
        mChapter = ChapterPageFactory.getInstance(getContext()).reparseChapterWithFontsChanged(mChapter);

        int retPageCount = mChapter.getPageCount();
        mCurPageIdx = chapterSizeChange(mCurPageIdx, oldPageCount, retPageCount);

        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return mEventHandler.onTouchEvent(e);
    }

    @Override
    public void onScreenChange() {
        // Size comes from the visible screen area, not from the view's own dimensions. The buffer
        // is resized even with no chapter, so a later chapter draws at the new size.
        Point screenDimension = ReaderContainerUtils.getVisiblePoint(getContext());
        int newWidth = screenDimension.x;
        int newHeight = screenDimension.y;

        mDrawHelper.setScreenSize(newWidth, newHeight);
        resetBuffer();

        if (mChapter == null) return;

        //记录old pagecount
        int oldPageCount = mChapter.getPageCount();
        mChapter = mChapterPageFactory.reparseChapterWithSizeChanged(mChapter, newWidth, newHeight);
        int retPageCount = mChapter.getPageCount();
        mCurPageIdx = chapterSizeChange(mCurPageIdx, oldPageCount, retPageCount);

        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.debug(TAG, String.format("change size w:%d h:%d to oldw:%d oldh:%d", Integer.valueOf(w), Integer.valueOf(h),
                Integer.valueOf(oldw), Integer.valueOf(oldh)));

        // Same steps as onScreenChange; w and h are only logged, and the size again comes from the
        // visible screen area.
        Point screenDimension = ReaderContainerUtils.getVisiblePoint(getContext());
        int newWidth = screenDimension.x;
        int newHeight = screenDimension.y;
        mDrawHelper.setScreenSize(newWidth, newHeight);
        resetBuffer();

        if (mChapter == null) return;

        //记录old pagecount
        int oldPageCount = mChapter.getPageCount();
        mChapter = mChapterPageFactory.reparseChapterWithSizeChanged(mChapter, newWidth, newHeight);
        int retPageCount = mChapter.getPageCount();
        mCurPageIdx = chapterSizeChange(mCurPageIdx, oldPageCount, retPageCount);

        postInvalidate();
    }

    /**
     * True only for 0 <= pageIndex < page count; no chapter counts as out of range.
     */
    private boolean checkPageLimit(int pageIndex) {
        if (mChapter == null) return false;

        if (pageIndex < 0) {
            return false;
        }

        return pageIndex < mChapter.getPageCount();
    }

    private int verifyPageIdx(int pageIndex) {
        if (mChapter == null) return 0;

        if (pageIndex < 0) {
            return 0;
        } else if (pageIndex >= mChapter.getPageCount()) {
            return mChapter.getPageCount() - 1;
        }
        return pageIndex;
    }

    /**
     * Keeps roughly the same reading position by scaling the index by newSize/oldSize, rounding
     * down when pages shrink and up when they grow. Index 5 going from 10 to 7 pages gives 3.5, so
     * 3; going from 10 to 15 pages gives 7.5, so 8.
     */
    private int chapterSizeChange(int oldIndex, int oldSize, int newSize) {
        if (oldSize == newSize) return oldIndex;

        float ratioNew = (float) oldIndex * newSize / oldSize;

        //如果从 大小变化， 向前取整， 从小到大， 向后
        return oldSize > newSize ? (int)ratioNew : (int)Math.ceil(ratioNew);
    }

    /**
     * Clickable regions of the current page, keyed by content type, which the touch handler tests
     * before its page-turn zones; null when there is no chapter or page.
     */
    public LinkedHashMap<String, HashSet<Rect>> getPageClickRectMap() {
        if (mChapter == null || mChapter.getPage(mCurPageIdx) == null) return null;

        return mChapter.getPage(mCurPageIdx).clickRectMap;
    }

    /**
     * Allocates a new bitmap and canvas only when the visible size differs from the current
     * buffer, recycling the old bitmap first; an equal size keeps the existing buffer.
     */
    private void resetBuffer(){
        Point point = ReaderContainerUtils.getVisiblePoint(getContext());
        int height = point.y;
        int width = point.x;

        if(myBuffer != null) {
            if(myBuffer.getWidth() != width || myBuffer.getHeight() != height) {
                myBuffer.recycle();
                myBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                mSoftCanvas = new Canvas(myBuffer);
            }
        } else {
            myBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mSoftCanvas = new Canvas(myBuffer);
        }
    }

    /**
     * Clearing the chapter makes onDraw show an empty page and turns navigation and refresh into
     * no-ops until goChapter supplies a chapter.
     */
    @Override
    public void preChapterChange() {
        mChapter = null;
    }
}
