/*
 * A full-screen, bottom-anchored dialog holding a star rating bar whose rating changes go to the
 * listener passed in at construction. setWindowParams sizes the window, sets its background and
 * animation, then colors the system bars from the reader's night-mode and full-screen settings.
 * dismiss tells an optional dismiss listener before closing.
 */
package com.pelratec.bookshelf.ui.childview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalvabex.baselib.utils.SystemBarUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.common.manager.ThemeManager;
import com.pelratec.common.ui.dialog.BaseDialog;
import com.pelratec.common.ui.widget.RatingBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ReaderCommentStarDialog extends BaseDialog implements View.OnClickListener {
    private CommentStarDialogDismissListener dismissListener;
    private RatingBar.OnRatingChangeListener mRatingChangeListener;
    private RatingBar mRatingBar;

    /**
     * The theme comes from ThemeManager, and a tap outside does not close the dialog, so by touch
     * it closes only through the close icon. A null listener leaves the rating bar without a
     * change listener.
     */
    public ReaderCommentStarDialog(Context context, RatingBar.OnRatingChangeListener listener) {
        super(context, ThemeManager.getInstance().getCurThemeResId());
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_comment_star);
        mRatingChangeListener = listener;
        findViewById(R.id.root_view).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        mRatingBar = findViewById(R.id.rating_bar);
        if (mRatingChangeListener != null) {
            mRatingBar.setOnRatingChangeListener(mRatingChangeListener);
        }
    }

    @Override
    protected void setWindowParams() {
        super.setWindowParams();
        Window dialogWindow = getWindow();
        // The attributes are edited in place and applied through onWindowAttributesChanged, making
        // the window fill the screen anchored at bottom centre.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        onWindowAttributesChanged(lp);
        // 设置窗口背景的资源id
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        // 设置窗口局部动画
        dialogWindow.setWindowAnimations(R.style.BottomPopupAnimation);
        // 设置状态栏颜色
        setSystemBarColor(dialogWindow);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Clicks on the root view also arrive here, but only the close icon dismisses; every click
        // is passed to the analytics tracker.
        if(v.getId() == R.id.iv_close) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        // The listener is told before super.dismiss closes the dialog.
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
        super.dismiss();
    }

    @Override
    public void hide() {
        super.hide();
    }

    public void setDismissListener(CommentStarDialogDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface CommentStarDialogDismissListener {
        void dismiss();
    }

    /**
     * 设置状态栏颜色
     * @param dialogWindow Window
     */
    protected void setSystemBarColor(Window dialogWindow) {
        // Night mode counts as on when the reader theme equals READER_THEME_RECOMMEND or the night
        // theme flag is set.
        boolean isNightMode = ReadSetting.getInstance().getReaderTheme() == ReadSetting.READER_THEME_RECOMMEND;
        isNightMode = ReadSetting.getInstance().isNightTheme() || isNightMode;

        int statusBarResId = R.color.transparent;
        int navigationBarResId = (isNightMode) ? R.color.background_dark : R.color.background_light;
        boolean isAddStatusDarkFlag = !isNightMode;
        boolean isAddNavigationDarkFlag = !isNightMode;

        // Outside full-screen mode the night and day choice is overridden: both bars use
        // background_dark and neither dark flag is added. Example: full screen with the day theme
        // gives a transparent status bar, a background_light navigation bar and both flags true.
        // The same theme out of full screen gives background_dark for both bars and both flags
        // false.
        if(!ReadSetting.getInstance().isFullScreen()){//非沉浸式时的状态颜色
            statusBarResId = R.color.background_dark;
            navigationBarResId = R.color.background_dark;
            isAddStatusDarkFlag = false;
            isAddNavigationDarkFlag = false;
        }
        SystemBarUtils.setNavigationBarColor(dialogWindow, ReaderApplication.getContext().getResources().getColor(navigationBarResId), isAddNavigationDarkFlag);
        SystemBarUtils.setStatusBarColor(dialogWindow, ReaderApplication.getContext().getResources().getColor(statusBarResId), isAddStatusDarkFlag);
    }
}
