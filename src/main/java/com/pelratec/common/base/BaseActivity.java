/*
 * Base activity that ties analytics, image-loading pause and resume, a night-mode overlay,
 * status-bar styling and older dialog helpers into the activity lifecycle. onCreate registers a
 * NightModeReceiver with this activity as its observer. Its callbacks and onAttachedToWindow both
 * go through nightModeChanged(boolean), which adds or removes a NightOverlay to match ReadSetting.
 * onDestroy clears the observer and unregisters the receiver. Every setContentView call ends in
 * setUseStatusBar, which picks the status-bar treatment by concrete subclass and API level.
 * Tracking reports the canonical class name as the screen name, or the loaded URL for
 * WebViewActivity.
 */
package com.pelratec.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.imageloader.ImageLoaderUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.PermissionUtils;
import com.jalvabex.baselib.utils.SystemBarUtils;
import com.jalvabex.baselib.widget.NightOverlay;
import com.jalvabex.baselib.widget.ViewUtils;
import com.pelratec.QQqun.activity.GroupDetailsActivity;
import com.pelratec.R;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.common.MainActivity;
import com.pelratec.common.loading.ui.LoadingActivity;
import com.pelratec.common.loading.ui.SplashActivity;
import com.pelratec.common.ui.activity.UmengNotifyClickActivity;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.ui.dialog.DialogHelper;
import com.pelratec.common.ui.dialog.MessageDialog;
import com.pelratec.common.ui.dialog.WaitingDialog;
import com.pelratec.common.ui.mutiltheme.MultiTheme;
import com.pelratec.common.utils.ShareUtils;
import com.pelratec.common.utils.StatusBarUtil;
import com.pelratec.me.receiver.NightModeReceiver;
import com.pelratec.me.ui.activity.OtherPersonDetailActivity;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.pelratec.videoaward.controller.IncentiveVideoController;
import com.pelratec.videoaward.view.activity.AwardActivity;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends UmengNotifyClickActivity implements
        NightModeReceiver.NightTimerObserver, ScreenAutoTracker {

    /**
     * One slot only: each call to setOnRequestPermissionsListener replaces the previous callback,
     * so permission results reach just the last one set.
     */
    private PermissionUtils.PermissionCallBack mPermissionCallBack;

    private NightModeReceiver mNightTimerReceiver;
    /**
     * Null means no overlay is shown; nightModeChanged checks this before adding or removing, so
     * an overlay is never added twice.
     */
    private NightOverlay mNightOverlay;

    @Deprecated
    protected WaitingDialog mWaitingDialog;
    /**
     * Set in onDestroy so callers, such as async results, can check it before touching the
     * activity.
     */
    public boolean mIsDestroy = false;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Activities implementing MultiTheme skip this; for the others the overlay is applied
        // without animation once the window exists, so the first frame already matches the night
        // setting.
        if (!(this instanceof MultiTheme)) {
            nightModeChanged(false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMengAgentUtils.onCreateToActivity(this);

        // The receiver holds this activity as observer and calls nightModeChanged() when it fires.
        mNightTimerReceiver = new NightModeReceiver(this);
        registerReceiver(mNightTimerReceiver, NightModeReceiver.createIntentFilter());
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes image requests tied to this activity, which onPause paused.
        ImageLoaderUtils.getInstance().resumeRequests(this);
        UMengAgentUtils.onResumeToActivity(this);
        SensorsStatHelper.onResume(this);
        // Runs on every resume of every subclass, not only the first one.
        IncentiveVideoController.getInstance().checkFreeAdTimeoutOfNotLogin();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ImageLoaderUtils.getInstance().pauseRequests(this);
        UMengAgentUtils.onPauseToActivity(this);
        SensorsStatHelper.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroy = true;
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }

        try {
            // The observer is cleared before unregistering so a late broadcast cannot call back
            // into a destroyed activity; unregisterReceiver throws if the receiver is not
            // registered, which the catch absorbs.
            if (mNightTimerReceiver != null) {
                mNightTimerReceiver.setObserver(null);
                unregisterReceiver(mNightTimerReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super is not called, so results reach only the registered callback; with none set, they
        // are dropped.
        if (mPermissionCallBack != null) {
            mPermissionCallBack.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setOnRequestPermissionsListener(PermissionUtils.PermissionCallBack callBack) {
        mPermissionCallBack = callBack;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setContentView(int layoutResId) {
        // The plain overload defaults to a non-immersive status bar.
        setContentView(layoutResId, false);
    }

    public void setContentView(int layoutResId, boolean isUseImmerseStatusBar) {
        super.setContentView(layoutResId);
        setUseStatusBar(isUseImmerseStatusBar);
    }

    protected void setUseStatusBar(boolean isUseImmerseStatusBar) {
        // Below KitKat the status bar is left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        // Checked in order: Loading and Splash pages get no change, the listed detail pages only
        // set the text color, and every other page falls through to the immersive choice.
        if (this instanceof LoadingActivity || this instanceof SplashActivity) {
            //不进行任何设置
        } else if (this instanceof MainActivity
                || this instanceof OtherPersonDetailActivity
                || this instanceof GroupDetailsActivity
                || this instanceof AwardActivity) {
            // 这些页面单独设置状态栏文字颜色
            StatusBarUtil.setStatusTextColor(false, this);
        } else {
            // Example: on API 23 both branches give a transparent bar; on API 21, immersive adds
            // FLAG_TRANSLUCENT_STATUS, while non-immersive paints the bar gray.
            if (isUseImmerseStatusBar) {
                // 使用沉浸式状态栏
                SystemBarUtils.useStatusBar(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    SystemBarUtils.setStatusBarColor(this, R.color.transparent, true);
                } else {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    SystemBarUtils.setStatusBarColor(this, R.color.transparent, true);
                } else {
                    SystemBarUtils.setStatusBarColor(this, R.color.gray, true);
                }
            }
        }
    }

    /**
     * 将沉浸状态栏内容View高度增加StatusBar高度
     *
     * @param view
     */
    public void immerseStatusBar(View view) {
        // A null view is ignored, and the status bar is then not switched to immersive either.
        if (view == null) {
            return;
        }

        setUseStatusBar(true);
        // Posted so it runs once the view is attached and has layout params. Example: height 150
        // with a 60 px status bar becomes 210, and top padding 0 becomes 60, which keeps the
        // content below the bar.
        view.post(() -> {
            int statusBarHeight = SystemBarUtils.getMarginTopForStatusBar(this);
            // 增加view height
            ViewGroup.LayoutParams viewParams = view.getLayoutParams();
            viewParams.height += statusBarHeight;
            view.setLayoutParams(viewParams);
            // 同时增加paddingTop，防止view内内容被状态栏遮挡
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        // This class-loader step has its own try, so super still saves state even if the step
        // fails.
        try {
            outState.setClassLoader(getClass().getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The class loader lets the Bundle unparcel app-defined Parcelables; exceptions from the
        // framework save are logged, not thrown.
        try {
            outState.setClassLoader(getClass().getClassLoader());
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Same guard on restore: a failing unparcel is logged and the activity continues without
        // the restored view state.
        try {
            savedInstanceState.setClassLoader(getClass().getClassLoader());
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    @Override
    public String getTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String getScreenUrl() {
        return getScreenName();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // The screen name comes from getScreenName and the title from each subclass's getPVTitle.
        JSONObject properties = new JSONObject();
        properties.put("$screen_name", getScreenName());
        properties.put("$title", getPVTitle());
        return properties;
    }

    /**
     * Each subclass supplies the page title sent with tracking properties.
     */
    public abstract String getPVTitle();

    /**
     * WebViewActivity取url，其余全部取类名
     */
    private String getScreenName() {
        // getCanonicalName returns null for anonymous or local classes, so the screen name can be
        // null in that case.
        String screenName = this.getClass().getCanonicalName();
        if (this instanceof WebViewActivity) {
            String url = ((WebViewActivity) this).getUrl();
            // An empty or null URL keeps the class name as the screen name.
            if (!TextUtils.isEmpty(url)) {
                screenName = url;
            }
        }
        return screenName;
    }

    @Override
    public void nightModeChanged() {
        nightModeChanged(false);
    }

    /**
     * Only two transitions act: no overlay while the theme is night creates one, and an overlay
     * while the theme is day destroys it and stores what ViewUtils returns. In every other case
     * nothing happens, so repeated calls do no harm.
     */
    public final void nightModeChanged(boolean animated) {
        boolean nightTheme = ReadSetting.getInstance().isNightTheme();
        if (mNightOverlay == null && nightTheme) {
            if (animated) {
                mNightOverlay = ViewUtils.initNightView(this);
            } else {
                mNightOverlay = ViewUtils.initNightViewImmediate(this);
            }
        } else if (mNightOverlay != null && !nightTheme) {
            if (animated) {
                mNightOverlay = ViewUtils.destroyNightView(this, mNightOverlay);
            } else {
                mNightOverlay = ViewUtils.destroyNightViewImmediate(mNightOverlay);
            }
        }
    }

    @Deprecated
    public void showWaitingDialog() {
        showWaitingDialog(null);
    }

    @Deprecated
    public void showWaitingDialog(String msg) {
        showWaitingDialog(msg, true, null);
    }

    @Deprecated
    public void showWaitingDialog(String msg, View.OnClickListener cancelListener) {
        showWaitingDialog(msg, true, cancelListener);
    }

    @Deprecated
    protected void showWaitingDialog(String msg, boolean cancelable, View.OnClickListener cancelListener) {
        // The returned dialog is kept so hideWaitingDialog and onDestroy can reach it.
        mWaitingDialog = DialogHelper.showWaitingDialog(this, msg, cancelListener);
    }

    @Deprecated
    public void hideWaitingDialog() {
        if (mWaitingDialog != null) {
            // hide keeps the instance; onDestroy dismisses it.
            mWaitingDialog.hide();
        }
    }

    /**
     * 显示弹框
     *
     * @param msg
     */
    @Deprecated
    public void showMessageDialog(String msg, View.OnClickListener listener) {
        DialogHelper.showMessageDialog(this, msg, listener, null, true);
    }

    @Deprecated
    public void showMessageDialog(int msgId, View.OnClickListener listener) {
        DialogHelper.showMessageDialog(this, msgId, listener, null, true);
    }

    @Deprecated
    public void showShareDialog(int shareType) {
        // Empty strings stand for title, content, url and image.
        showShareDialog(shareType, "", "", "", "");
    }

    @Deprecated
    public void showShareDialog(int shareType, String title, String content, String url, String imageUrl) {
        ShareUtils.ins().showShare(shareType, title, content, url, imageUrl);
    }

    @Deprecated
    public void showMsgDialog(Activity activity, String msg, View.OnClickListener confirmlistener) {
        // No dialog is shown on a finishing or destroyed activity; isDestroyed exists only from
        // API 17, so older devices check isFinishing alone.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
            return;
        }

        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(R.string.alert_title);
        dialog.setMessage(msg);
        dialog.setPositiveButton(R.string.confirm, confirmlistener);
        // The dialog closes only through its buttons, not by a touch outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
