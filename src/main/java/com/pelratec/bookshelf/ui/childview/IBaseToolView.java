/*
 * Contract for a tool view that can be shown, hidden and queried, plus listeners for show and hide
 * and for their animation ends.
 */
package com.pelratec.bookshelf.ui.childview;

public interface IBaseToolView {
    void show();
    void hide();
    boolean isShowing();

    interface OnShowListener {
        void onShow();
        void onHide();
    }
    interface OnAnimationShowListener {
        void onShowFinish();
        void onHideFinish();
    }
}
