/*
 * Turns raw touch events from the parent HorizontalReaderView into either a finger-driven page
 * turn or a tap action. A down event records the press point and starts velocity tracking; moves
 * past the touch slop start manual scrolling on the parent's AnimationProvider, and later moves
 * drag it. On release, a drag is handed to the animator with the last horizontal velocity, while a
 * release near the press point is treated as a tap. The tap is routed to content-click areas,
 * previous/next zones or the menu listener. canScroll stops drags at chapter edges and sets
 * isOutOfRange, which blocks further scrolling until the gesture ends.
 */
package com.pelratec.bookshelf.ui.commonview;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.core.view.VelocityTrackerCompat;

import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.bookshelf.utils.ReaderContainerUtils;
import com.pelratec.common.animation.AnimationProvider;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 事件处理类
 */

public class HorizontalReaderViewEventHandler {
    private static final String TAG = "HorizontalReaderViewEventHandler";
    private HorizontalReaderView mParent;
    private MotionEvent mLastEvent;
    /**
     * Compared against squared distances so the tap test needs no square root; a slop of 8 px
     * gives 64.
     */
    private int touchSlopSquare;

    private int mPressedX;

    private int mPressedY;

    /**
     * Pixels per second from the last move, kept so the release can pass it on as fling speed.
     */
    private float xVelocity;

    private float yVelocity;

    private VelocityTracker mVelocityTracker = null;

    /**
     * Set only by startingManualScrolling and cleared on up or cancel, so it spans exactly one
     * drag gesture.
     */
    private boolean isFingerScrolling;//标识是否正在手指翻页
      private String unusedKeyOne   = "qwert1231b4ghbw534q";
 private String unusedKeyTwo   = "qwert1231b4ghbw53hhw4q";
 private String unusedKeyThree = "qwert1231b4ghjn6j5bw534q";
 private String unusedKeyFour  = "qwert1231b4ghbwh354tbr534q";
 private String unusedKeyFive  = "qwert1231b4g5jwnhsthbw534q";
/**
 * Set by canScroll when a drag hits the first or last page; while true, moves and the release do
 * not scroll.
 */
private boolean isOutOfRange = false;

    public HorizontalReaderViewEventHandler(HorizontalReaderView parent) {
        mParent = parent;
        int touchSlop = ViewConfiguration.get(mParent.getContext()).getScaledTouchSlop();
        touchSlopSquare = touchSlop * touchSlop;
    }


    /**
     * Always returns true, so the view consumes the whole gesture and keeps getting move and up
     * events after the down.
     */
    @SuppressLint("RestrictedApi")
    public boolean onTouchEvent(MotionEvent event) {
        this.mLastEvent = event;
        final int pointerIndex = event.getActionIndex();
        final int action = event.getActionMasked();
        final int pointerId = event.getPointerId(pointerIndex);
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        switch (action) {
            //按下
            case MotionEvent.ACTION_DOWN:

                // Reuses one tracker across gestures; up and cancel recycle it and null it, so
                // each down obtains or clears it before adding the first sample.
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                } else {
                    mVelocityTracker.clear();
                }
                mVelocityTracker.addMovement(event);
                mPressedX = x;
                mPressedY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                // A drag that ran out of range ends here with neither a release animation nor a
                // tap, since the page change already went to the page controller.
                if (isFingerScrolling && !isOutOfRange) {
                    //手指抬起后执行手指翻页
                    onFingerRelease(x, y);
                    LogUtils.d(TAG,"是isFingerScrolling x="+x+" y="+y);
                } else if (!isFingerScrolling) {
                    //手指抬起后执行点击屏幕唤起菜单栏、上下页
                    LogUtils.d(TAG,"否isFingerScrolling x="+x+" y="+y);
                    // A tap only if the finger ended within the slop circle: with slop 8, ending 5
                    // px right and 5 px down gives 25+25=50 < 64, so it is a tap.
                    if ((x - mPressedX) * (x - mPressedX) + (y - mPressedY) * (y - mPressedY) < touchSlopSquare) {
                        onSingleTap(event);
                    }
                }
                isOutOfRange = false;
                isFingerScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.addMovement(event);
                // Units of 1000 make the velocities pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                xVelocity = VelocityTrackerCompat.getXVelocity(mVelocityTracker, pointerId);
                yVelocity = VelocityTrackerCompat.getYVelocity(mVelocityTracker, pointerId);
                // Uses the unsquared slop on each axis separately, so a move of slop+1 px on
                // either axis alone starts a drag.
                final boolean isAMove = Math.abs(mPressedX - x) > ViewConfiguration.get(mParent.getContext()).getScaledTouchSlop() | Math.abs(mPressedY - y) > ViewConfiguration.get(mParent.getContext()).getScaledTouchSlop();
                //手指移动距离超过 touchSlop 才开始手指翻页
                if (!isFingerScrolling && isAMove) {
                    // Passes the press point, not the current one, so the animation starts from
                    // where the finger went down; the current position is applied on the next
                    // move.
                    onFingerScrollStart(mPressedX, mPressedY);
                } else if (isFingerScrolling) {
                    onFingerMoved(x, y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                isOutOfRange = false;
                isFingerScrolling = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void onFingerRelease(int x, int y) {
        startAnimatedScrollingAfterManual(x, y, mParent.getAnimationSpeed());
    }

    private void onFingerMoved(int x, int y) {
        scrollManuallyTo(x, y);
    }

    private void onFingerScrollStart(int ppressedX, int ppressedY) {
        startingManualScrolling(ppressedX, ppressedY);
    }

    //手指抬起后自动翻页
    public void startAnimatedScrollingAfterManual(int x, int y, int speed) {
        // Takes the target page from the animator's own state rather than from x and y, so the
        // last scrollTo decides which page the release aims at.
        AnimationProvider animator = mParent.getAnimationProvider();
        HorizontalReaderView.PageIndex pageToScrollTo = animator.getPageToScrollTo();
        boolean canScroll = canScroll(pageToScrollTo);
        LogUtils.i(TAG, "canScroll startAnimatedScrollingAfterManual x=" + x + " y=" + y + " speed=" + speed + " xVelocity=" + xVelocity + " canScroll=" + canScroll + " pageToScrollTo=" + pageToScrollTo);
        if (canScroll) {
            animator.startAnimatedScrollingAfterManual(x, y, speed, xVelocity);
            mParent.postInvalidate();
        }
    }

    //手动滑动 例如手指移动
    public void scrollManuallyTo(int x, int y) {
        AnimationProvider animator = mParent.getAnimationProvider();
        // Checked on every move, so a drag reversing toward a chapter edge is caught as soon as
        // the animator reports that page.
        boolean canScroll = canScroll(animator.getPageToScrollTo(x, y));
        LogUtils.d(TAG, "canScroll scrollManuallyTo x=" + x + " y=" + y + " canScroll=" + canScroll);
        if (canScroll) {
            animator.scrollTo(x, y);
            mParent.postInvalidate();
        }
    }

    /**
     * Returns false without side effects when already latched or no chapter is loaded. At an edge,
     * for example 10 pages with mCurPageIdx 9 and target next, it stops the animation, asks the
     * page controller for the next page once, and latches isOutOfRange so later moves do not
     * repeat that request.
     */
    private boolean canScroll(HorizontalReaderView.PageIndex pageIndex) {
        LogUtils.d(TAG,"canScroll pageToScrollTo="+pageIndex+" mParent.mCurPageIdx="+mParent.mCurPageIdx+" isOutOfRange="+isOutOfRange);
        if (isOutOfRange) {
            return false;
        }
        if (mParent.mChapter == null) {
            return false;
        }
        if (pageIndex == HorizontalReaderView.PageIndex.next && (mParent.mCurPageIdx == mParent.mChapter.getPageCount() - 1)) {
            mParent.getAnimationProvider().terminate();
            if (mParent.mPageController != null) {
                mParent.mPageController.nextPage();
            }
            isOutOfRange = true;
            return false;
        } else if (pageIndex == HorizontalReaderView.PageIndex.previous && (mParent.mCurPageIdx == 0)) {
            mParent.getAnimationProvider().terminate();
            if (mParent.mPageController != null) {
                mParent.mPageController.prePage();
            }
            isOutOfRange = true;
            return false;
        }

        return true;
    }

    //开始手动滑动 例如手指触动那一下
    private void startingManualScrolling(int startingX, int startingY) {
        final AnimationProvider animator = mParent.getAnimationProvider();
        LogUtils.i(TAG, "startingManualScrolling animator.inProgress()=" + animator.inProgress());
        // A page animation still running is finished first, so the new drag starts from a settled
        // page.
        if (animator.inProgress()) {
            final AnimationProvider.Mode oldMode = animator.getMode();
            //手指翻的时候如果动画还在执行
            mParent.finishAnimation(animator, oldMode, "startingManualScrolling");
            mParent.postInvalidate();
        }
        // The animator is set up again for each drag with the view's current size, so size changes
        // between gestures are picked up.
        animator.setup(HorizontalReaderView.Direction.rightToLeft, mParent.getWidth(), mParent.getHeight());
        animator.startManualScrolling(startingX, startingY);
        isFingerScrolling = true;
        isOutOfRange = false;
    }


    /**
     * Content-click rectangles are checked before the page zones, in the map's insertion order. A
     * listener returning true consumes the tap; false keeps searching and then falls through to
     * the zones.
     */
    private void onSingleTap(MotionEvent event) {
        Point visiblePointSize = ReaderContainerUtils.getVisiblePoint(mParent.getContext());
        int screenHeight = visiblePointSize.y;
        int screenWidth = visiblePointSize.x;
        // Zones use the visible screen size. For 1080x1920: previous is (0,0)-(720,384) and
        // (0,385)-(360,1920); next is (361,1536)-(1080,1920) and (721,0)-(1080,1537). A tap at
        // (900,1000) hits the second next zone, and (540,900) hits none and toggles the menu.
        Rect rect_pre_1 = new Rect(0, 0, screenWidth / 3 * 2, screenHeight / 5);
        Rect rect_pre_2 = new Rect(0, screenHeight / 5 + 1, screenWidth / 3, screenHeight);
        Rect rect_next_1 = new Rect(screenWidth / 3 + 1, screenHeight - screenHeight / 5, screenWidth, screenHeight);
        Rect rect_next_2 = new Rect(screenWidth / 3 * 2 + 1, 0, screenWidth, screenHeight - screenHeight / 5 + 1);
        int x = (int) event.getX();
        int y = (int) event.getY();

        boolean onClickHandle = false;
        //处理内容区域点击事件
        LinkedHashMap<String, HashSet<Rect>> pageClickRectMap = this.mParent.getPageClickRectMap();
        if (pageClickRectMap != null) {
            Set<Map.Entry<String, HashSet<Rect>>> entrySet = pageClickRectMap.entrySet();
            for (Map.Entry<String, HashSet<Rect>> entry : entrySet) {
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    HashSet<Rect> rects = entry.getValue();
                    for (Rect rect : rects) {
                        if (rect.contains(x, y)) {
                            if (this.mParent.mContentClickListener != null) {
                                onClickHandle = this.mParent.mContentClickListener.onContentClick(entry.getKey());
                                LogUtils.i(TAG, "tail rect list onclick=" + onClickHandle);
                                if (onClickHandle) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        //上一页
        if (rect_pre_1.contains(x, y) || rect_pre_2.contains(x, y)) {
            if (this.mParent.mPageController != null) {
                this.mParent.mPageController.prePage();
            }
            LogUtils.d(TAG, "上一页触发 区域1=" + rect_pre_1.toString() + " 区域2=" + rect_pre_2.toString() + " x=" + x + " y=" + y);
        } else if (rect_next_1.contains(x, y) || rect_next_2.contains(x, y)) {
            if (this.mParent.mPageController != null) {
                this.mParent.mPageController.nextPage();
            }
            LogUtils.d(TAG, "下一页触发 区域1=" + rect_next_1.toString() + " 区域2=" + rect_next_2.toString() + " x=" + x + " y=" + y);
        } else {//显示或隐藏菜单栏
            if(this.mParent.mMenuRequestListener != null) {
                this.mParent.mMenuRequestListener.onClick(ReaderView.MenuRequestListener.MenuPanelType.Menu);
                LogUtils.d(TAG,"MenuRequestListener x="+x+" y="+y);
            }
        }
    }

    /**
     * The event most recently passed to onTouchEvent, stored before any handling, so during a
     * callback it is the event being processed.
     */
    public MotionEvent getLastEvent() {
        return mLastEvent;
    }

 private String getUnusedKeyOne(){
 return unusedKeyOne;
 }
  
 private String getUnusedKeyFour(){
 return unusedKeyFour;
 }
  
 private String getUnusedKeyTwo(){
 return unusedKeyTwo;
 }
  
 private String getUnusedKeyThree(){
 return unusedKeyThree;
 }
  
 private String getUnusedKeyFive(){
 return unusedKeyFive;
 }
  
 private void setUnusedKeyOne(String unusedKeyOne){
 this.unusedKeyOne = unusedKeyOne;
 }
  
 private void setUnusedKeyFour(String unusedKeyFour){
 this.unusedKeyFour = unusedKeyFour;
 }
  
 private void setUnusedKeyTwo(String unusedKeyTwo){
 this.unusedKeyTwo = unusedKeyTwo;
 }
  
 private void setUnusedKeyThree(String unusedKeyThree){
 this.unusedKeyThree = unusedKeyThree;
 }
  
 private void setUnusedKeyFive(String unusedKeyFive){
 this.unusedKeyFive = unusedKeyFive;
 }

}
