/*
 * Reports the soft keyboard showing and hiding by handling every global layout of the activity's
 * decor view. It takes the keyboard height as the root view height minus the bottom of the visible
 * window frame. The callback fires only when the shown state flips, not on every layout.
 */
package com.pelratec.common.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘状态监听：键盘高度为窗口根视图高度减去可见区域底部
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /** 低于这个高度视为键盘未弹出（导航栏等） */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View mContentView;
    /**
     * Starts false, so a first layout with no keyboard reports nothing, and the first layout with
     * one reports a show.
     */
    private boolean mShowing;
    private KeyBoardListener mKeyBoardListener;

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.getWindow().getDecorView();
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        mKeyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mContentView.getWindowVisibleDisplayFrame(r);
        // Example: root height 2000 and visible bottom 1200 give 800, which is over 200, so the
        // keyboard counts as showing; a hide always passes 0 as the height.
        int keyboardHeight = mContentView.getRootView().getHeight() - r.bottom;
        boolean showing = keyboardHeight > MIN_KEYBOARD_HEIGHT;
        if (showing != mShowing) {
            mShowing = showing;
            if (mKeyBoardListener != null) {
                mKeyBoardListener.onKeyboardChange(showing, showing ? keyboardHeight : 0);
            }
        }
    }

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }
}
