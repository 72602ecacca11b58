/*
 * Turns raw touch events on NoneReaderView into page turns, content clicks or a menu request. A
 * press records its start point. Moving beyond the touch slop on either axis marks a swipe, and on
 * release a swipe turns the page by its horizontal direction, while a short press becomes a tap. A
 * tap first offers the current page's click rectangles to the content click listener; if none
 * handles it, the position is mapped to screen zones for previous page, next page or the menu. The
 * parent view's controller and listener fields are read directly at gesture time.
 */
package com.pelratec.bookshelf.ui.commonview;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.jalvabex.baselib.utils.DeviceUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.ReaderApplication;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class NoneReaderViewEventHandler {
    private static final String TAG = "NoneReaderViewEventHandler";
    private NoneReaderView mParent;

    private boolean isFingerScrolling = false;
    /**
     * Squared touch slop, so a tap can be tested against squared distance without a square root.
     */
    private int touchSlopSquare;
    private int mPressedX;
    private int mPressedY;

    public NoneReaderViewEventHandler(NoneReaderView noneReaderView) {
        mParent = noneReaderView;
        int touchSlop = ViewConfiguration.get(mParent.getContext())
                .getScaledTouchSlop();
        touchSlopSquare = touchSlop * touchSlop;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mPressedX = x;
                mPressedY = y;
                break;
            case MotionEvent.ACTION_UP:
                // A release after a swipe never counts as a tap, however close to the press it
                // ends.
                if (isFingerScrolling) {
                    onFingerRelease(x, y);
                } else {
                    // The tap test uses straight-line distance: with slop 8 (square 64), ending 5
                    // px right and 5 px down gives 50 < 64, so it is a tap.
                    int slop = (x - mPressedX) * (x - mPressedX) + (y - mPressedY) * (y - mPressedY);
                    if (!isFingerScrolling && slop < touchSlopSquare) {
                        onSingleTap(event);
                    }
                }
                isFingerScrolling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isFingerScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A swipe starts once either axis alone exceeds the slop: with slop 8, a move 9 px
                // sideways and 0 px vertically starts it.
                int scrollSlop = ViewConfiguration.get(mParent.getContext())
                        .getScaledTouchSlop();
                boolean movedBeyondSlop = Math.abs(mPressedX - x) > scrollSlop | Math
                        .abs(mPressedY - y) > scrollSlop;
                if (!isFingerScrolling && movedBeyondSlop) {
                    isFingerScrolling = true;
                    onFingerScrollStart(mPressedX, mPressedY);
                } else if (isFingerScrolling) {
                    onFingerMoved(x, y);
                }
            default:

        }

        return true;
    }

    /**
     * 手指滑动开始
     */
    private void onFingerScrollStart(int x, int y) {
    }

    /**
     * 手指滑动
     */
    private void onFingerMoved(int x, int y) {
    }

    /**
     * 手指离开滑动
     */
    private void onFingerRelease(int x, int y) {
        // Finishing to the right of the press turns back; anything else, including no horizontal
        // change, turns forward.
        if (x > mPressedX) {
            mParent.mPageController.prePage();
        } else {
            mParent.mPageController.nextPage();
        }
    }

    /**
     * 单击
     *
     * @param event 点击事件
     */
    private void onSingleTap(MotionEvent event) {
        // Zones come from the screen size. For 1080x1920 the fifth is 384 and the third is 360.
        // Taps in the top 384 px left of x=720, or in the left 360 px below that band, go back.
        // Taps in the bottom band from x=361, or in the right column from x=721 above it, go
        // forward. The middle opens the menu.
        int screenHeight = DeviceUtils.getScreenHeightInPx(ReaderApplication.getContext());
        int screenHeightFifth = screenHeight / 5;
        int screenWidth = DeviceUtils.getScreenWidthInPx(ReaderApplication.getContext());
        int screenWidthThird = screenWidth / 3;
        // 左上前一页
        Rect preRect = new Rect(0, 0, screenWidthThird * 2, screenHeightFifth);
        // 左前一页
        Rect prePageRect = new Rect(0, screenHeightFifth + 1, screenWidthThird, screenHeight);
        // 右下后一页
        Rect nextPageRect = new Rect(screenWidthThird + 1, screenHeight - screenHeightFifth, screenWidth, screenHeight);
        // 右上后一页
        Rect nextRect = new Rect(screenWidthThird * 2 + 1, 0, screenWidth, screenHeight - screenHeightFifth + 1);
        int x = (int) event.getX();
        int y = (int) event.getY();

        //先判断点击是否为文尾列表标签
        LinkedHashMap<String, HashSet<Rect>> clickRectMap = mParent.getPageClickRectMap();
        if (clickRectMap != null) {
            for (Map.Entry<String, HashSet<Rect>> entry : clickRectMap.entrySet()) {

                if(entry.getValue() == null || entry.getValue().isEmpty()) continue;

                for (Rect rect : entry.getValue()) {
                    if (rect.contains(x, y)) {
                        if (mParent.mContentClickListener != null) {
                            boolean isHandle = mParent.mContentClickListener.onContentClick(entry.getKey());
                            LogUtils.i(TAG, "tail rect list onclick=" + isHandle);
                            // Only a listener returning true ends the tap here; otherwise the
                            // remaining rectangles, and then the page-turn zones, are still
                            // checked.
                            if (isHandle) return;
                        }
                    }
                }
            }
        }
        // Rect.contains excludes the right and bottom edges, so a tap at x=720 in the top band is
        // outside preRect and, being left of nextRect, opens the menu.
        if (preRect.contains(x, y) || prePageRect.contains(x, y)) {
            if (mParent.mPageController != null) {
                mParent.mPageController.prePage();
            }
        } else if (nextPageRect.contains(x, y) || nextRect.contains(x, y)) {
            if (mParent.mPageController != null) {
                mParent.mPageController.nextPage();
            }
        } else {
            //中间菜单
            if (mParent.mMenuRequestListener != null) {
                mParent.mMenuRequestListener.onClick(ReaderView.MenuRequestListener.MenuPanelType.Menu);
            }
        }
    }
}
