/*
 * Abstract reader screen that builds the page-rendering view, swaps it when the page-turn
 * animation or an auto mode changes, and runs it through the activity lifecycle. mReaderView is
 * the shared state, and its concrete class says which mode is active. initReadView places that
 * view in mLayoutContainer and binds this activity as its menu, page and click listener.
 * enterAutoRefresh, enterAutoSpeak and the type branches of initReadView build a new view from the
 * old one and run initReadView again. onCreate sets up the wake lock and the rotation observer,
 * which initInternal, onResume/onPause and onDestroy then use and release. Subclasses supply init,
 * onPageChanged and onConfigChange.
 */
package com.pelratec.bookshelf.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quadalio.core.api.AggregateAD;
import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.DeviceUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.controller.ChapterPageFactory;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.listener.OnPageChangedListener;
import com.pelratec.bookshelf.ui.childview.ReaderAutoRefreshDialog;
import com.pelratec.bookshelf.ui.childview.ReaderAutoSpeakDialog;
import com.pelratec.bookshelf.ui.childview.ReaderSettingDialog;
import com.pelratec.bookshelf.ui.commonview.AutoRefreshReaderView;
import com.pelratec.bookshelf.ui.commonview.AutoSpeakReaderView;
import com.pelratec.bookshelf.ui.commonview.HorizontalReaderView;
import com.pelratec.bookshelf.ui.commonview.NoneReaderView;
import com.pelratec.bookshelf.ui.commonview.ReaderView;
import com.pelratec.bookshelf.ui.commonview.VerticalReaderView;
import com.pelratec.bookshelf.utils.DynamicLoadSOLibUtils;
import com.pelratec.bookshelf.utils.ReaderContainerUtils;
import com.pelratec.common.loading.controller.RestartSplashController;
import com.pelratec.common.sdk.ShandianwSDK;
import com.pelratec.common.ui.mutiltheme.MultiTheme;
import com.pelratec.me.receiver.NightModeReceiver;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.PowerLockManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 阅读界面基类
 */
public abstract class BaseReaderActivity extends SuperReadViewActivity
        implements ReaderAutoRefreshDialog.AutoRefreshCallback, ReaderAutoSpeakDialog.AutoSpeakCallback,
        AutoSpeakReaderView.OnAutoSpeakFailureListener, ReaderView.ContentClickListener, ReaderView.MenuRequestListener,
        ReaderView.PageController, MultiTheme {
    /**
     * Request codes matched in onActivityResult: 11 means the background editor returned, 12 means
     * the settings screen returned.
     */
    public static final int REQUEST_CODE_EDIT_BG = 11;
    public static final int REQUEST_CODE_SETTING = 12;


    /**
     * resetWidth is called on it in onResume and after container size changes, so page layout
     * follows the current container.
     */
    protected ChapterPageFactory mChapterPageFactory;

    /**
     * Created in onCreate with the concrete class name as its tag, acquired by delaySleep,
     * released in onPause.
     */
    private PowerLockManager mPowerLockManager;

    /**
     * Created lazily in the menu handler on first use, then reused; resetChildView and onDestroy
     * dismiss it and drop the reference.
     */
    private ReaderAutoRefreshDialog mAutoRefreshDialog = null;
    private ReaderAutoSpeakDialog mAutoSpeakDialog = null;
    /**
     * Replaced by a new instance on each showSettingDialog call; onActivityResult works on
     * whichever instance was last shown.
     */
    private ReaderSettingDialog mReaderSettingDialog;

    /*记录阅读页面更新的类型*/
    protected int mChangePageEvent = PAGE_EVENT.FIRST_LOAD;

    /**
     * Non-null only while the first-run guide overlay is on screen; its click handler clears it,
     * and the back key triggers that click.
     */
    protected ImageView mReadGuideView;

    /**
     * Active page view, whose class encodes the mode: VerticalReaderView for SCROLL,
     * NoneReaderView for COVER, HorizontalReaderView for other animation types, or
     * AutoRefreshReaderView / AutoSpeakReaderView for the auto modes.
     */
    protected ReaderView mReaderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPowerLockManager = new PowerLockManager(this.getApplicationContext(), this.getClass().getName());
        // With notifyForDescendants false, the observer fires when the system auto-rotate setting
        // itself changes and reapplies the screen orientation.
        getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, mRotationObserver);

        //进入阅读界面
        UMengAgentUtils.dot(this, "event_page_reading");

        DynamicLoadSOLibUtils.installSoDir(BaseApplication.getContext());
    }

    /**
     * Also runs again from switchTheme, so leftover dialogs are dropped first; the subclass init
     * runs before the page view is built, and initReadView is called with ignore true so the view
     * is checked against the saved animation type even in an auto mode.
     */
    @Override
    protected void initInternal() {
        //恢复子View的状态，有可能收到强杀时，子View未置空
        resetChildView();

        super.initInternal();

        //初始化一些基本对象
        init();

        // Cleared again in onDestroy.
        ReaderContainerUtils.setChangeListener(mContainerChangeListener);

        //初始化阅读界面
        initReadView(true, getAnimationType());

        //初始化亮度信息
        setBrightness();

        //初始化新手引导
        initReadGuideView();
    }

    /**
     * Nulling each dialog after dismissing it makes the next menu click build a new one for the
     * current window.
     */
    protected void resetChildView() {
        if (mAutoRefreshDialog != null) {
            mAutoRefreshDialog.dismiss();
            mAutoRefreshDialog = null;
        }
        if (mAutoSpeakDialog != null) {
            mAutoSpeakDialog.dismiss();
            mAutoSpeakDialog = null;
        }
        if (mReaderSettingDialog != null) {
            mReaderSettingDialog.dismiss();
            mReaderSettingDialog = null;
        }
    }

    @Override
    public boolean isSportTheme(int themeId) {
        return true;
    }

    /**
     * Uses the system brightness when the setting asks for it, otherwise applies the stored level
     * to this window only.
     */
    private void setBrightness() {
        if (ReadSetting.getInstance().isUseSystemBrightness()) {
            DeviceUtils.setDefaultBrightness(this);
        } else {
            DeviceUtils.setActivityBrightness(this, ReadSetting.getInstance().getBrightness());
        }
    }

    /**
     * 记录阅读器中子Ac的内部状态
     */
    @Override
    protected void onStart() {
        super.onStart();

        // instanceof is false for null, so no separate null check is needed; returning to the
        // foreground ends the speaking view's foreground mode.
        if (mReaderView instanceof AutoSpeakReaderView) {
            ((AutoSpeakReaderView) mReaderView).stopForeground();
        }
    }

    /**
     * 记录阅读器中子Ac的内部状态
     */
    @Override
    protected void onStop() {
        super.onStop();

        // Leaving the screen while in speak mode moves speaking into foreground mode so it can go
        // on while the activity is stopped.
        if (mReaderView != null && mReaderView instanceof AutoSpeakReaderView) {
            ((AutoSpeakReaderView) mReaderView).startForeground();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reacquires the screen-on lock that onPause released.
        delaySleep();

        //设置Padding等相关信息
        mChapterPageFactory.resetWidth(this);

        //刷新界面
        initReadView(false, getAnimationType());

        //唤醒一下自动阅读或者自动滚动
        if (mReaderView != null) {
            if (mReaderView instanceof AutoRefreshReaderView) {
                // Auto scrolling resumes only when its dialog is not open, so it does not scroll
                // under a dialog the user is adjusting.
                if (mAutoRefreshDialog == null || !mAutoRefreshDialog.isShowing()) {
                    startAutoRefresh();
                }
            }

            // Lets the view recompute for any size or orientation change made while the activity
            // was paused.
            mReaderView.onScreenChange();
        }

        //页面状态，窗口与用户交互
        requestOrientation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with delaySleep in onResume; the screen may sleep normally while paused.
        mPowerLockManager.releaseLock();

        //暂停
        if (mReaderView != null) {
            if (mReaderView instanceof AutoRefreshReaderView) {
                // Paused here and restarted in onResume.
                pauseAutoRefresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The view, dialogs, observer and container listener are all released before
        // super.onDestroy, and each reference is nulled so nothing holds the destroyed activity.
        if (mReaderView != null) {
            mReaderView.destroy();
            mReaderView = null;
        }

        if (mAutoRefreshDialog != null) {
            mAutoRefreshDialog.dismiss();
            mAutoRefreshDialog = null;
        }
        if (mAutoSpeakDialog != null) {
            mAutoSpeakDialog.dismiss();
            mAutoSpeakDialog = null;
        }

        if (mReaderSettingDialog != null) {
            mReaderSettingDialog.dismiss();
            mReaderSettingDialog = null;
        }

        if (mRotationObserver != null) {
            getContentResolver().unregisterContentObserver(mRotationObserver);
            mRotationObserver = null;
        }

        ReaderContainerUtils.setChangeListener(null);

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful background edit switches the open setting dialog to the custom background
        // option, closes it and hides the action bar; a successful settings return reapplies
        // full-screen mode.
        switch (requestCode) {
            case REQUEST_CODE_EDIT_BG:
                if (resultCode == Activity.RESULT_OK) {
                    if (mReaderSettingDialog != null) {
                        //编辑背景，成功之后，定义到自定义背景界面
                        mReaderSettingDialog.changeColorMode(R.id.reader_setting_bg_custom);
                        mReaderSettingDialog.dismiss();
                    }
                    hideActionBar();
                }
                break;
            case REQUEST_CODE_SETTING:
                if (resultCode == Activity.RESULT_OK) {
                    changeScreenFull();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean switchTheme(final int themeId) {
        // Posted to mHandler so the full re-initialisation runs after the current call returns; it
        // rebuilds the screen, then sends an ordered broadcast built by NightModeReceiver. The
        // result is always true.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                initInternal();
                sendOrderedBroadcast(NightModeReceiver.createIntent(BaseReaderActivity.this), null);
            }
        });
        return true;
    }

    /**
     * 切换日夜间主题
     */
    public void switchNightTheme() {
        // Toggles day and night. nightMode starts at the night style, so only switches away from
        // night change it: a night reader whose default theme is the recommend one gets the
        // recommend style; any other night reader gets the day style. A reader not in night mode
        // goes to night.
        int nightMode = R.style.NightDefaultTheme;
        if (ReadSetting.getInstance().isDefaultRecommendTheme()) {
            if (ReadSetting.getInstance().isNightTheme()) {
                nightMode = R.style.RecommendDefaultTheme;
                ReadSetting.getInstance().setReaderTheme(ReadSetting.READER_THEME_RECOMMEND);
            } else {
                ReadSetting.getInstance().setReaderTheme(ReadSetting.READER_THEME_NIGHT);
            }
        } else {
            if (ReadSetting.getInstance().isNightTheme()) {
                nightMode = R.style.DayDefaultTheme;
                ReadSetting.getInstance().setReaderTheme(ReadSetting.READER_THEME_DAY);
            } else {
                ReadSetting.getInstance().setReaderTheme(ReadSetting.READER_THEME_NIGHT);
            }
        }

        switchTheme(nightMode);
    }

    //region ------------------------------region ContentView------------------------------

    /**
     * 刷新阅读页面
     */
    protected void initReadView(boolean ignore, ReadSetting.AnimationType animationType) {

        //生成View，如果当前是Auto 或者手动模式，则切换模式之后，显示动画效果
        if (mReaderView == null) {
            // First build: SCROLL gives a vertical view, COVER a view with no page animation, any
            // other type a horizontal one with a transparent background.
            switch (animationType) {
                case SCROLL:
                    mReaderView = new VerticalReaderView(this);
                    break;
                case COVER:
                    mReaderView = new NoneReaderView(this);
                    break;
                default:
                    HorizontalReaderView readerView = new HorizontalReaderView(this);
                    readerView.setBackgroundResource(R.color.transparent);
                    mReaderView = readerView;
                    break;
            }
        } else {
            // An existing view is replaced only when ignore is set or no auto mode is active, and
            // only if its class does not already match the type; the replacement is built from the
            // current view.
            if (ignore || !isSpecialMode()) {
                switch (animationType) {
                    case SCROLL:
                        if (!(mReaderView instanceof VerticalReaderView)) {
                            mReaderView = new VerticalReaderView(this, mReaderView);
                        }
                        break;
                    case COVER:
                        if (!(mReaderView instanceof NoneReaderView)) {
                            mReaderView = new NoneReaderView(this, mReaderView);
                        }
                        break;
                    default:
                        if (!(mReaderView instanceof HorizontalReaderView)) {
                            HorizontalReaderView horizontalView = new HorizontalReaderView(this, mReaderView);
                            horizontalView.setBackgroundResource(R.color.transparent);
                            mReaderView = horizontalView;
                        }
                        break;
                }
            }
        }

        // Listeners are bound on every call because mReaderView may be a new instance.
        mReaderView.setMenuRequestListener(this);
        //设置代理事件监听
        mReaderView.setOnPageChangedListener(new OnPageChangedListener() {
            @Override
            public void onPageChanged(int chaptersID, int bookPageID) {
                //滚动换页监听
                delaySleep();

                BaseReaderActivity.this.onPageChanged(chaptersID, bookPageID);
            }
        });
        mReaderView.setPageController(this);
        mReaderView.setContentClickListener(this);

        // A view that already has a parent cannot be added again, so its old parent is emptied
        // first.
        if (((View) mReaderView).getParent() != null) {
            ((ViewGroup) ((View) mReaderView).getParent()).removeAllViews();
        }
        mLayoutContainer.removeAllViews();
        mLayoutContainer.addView((View) mReaderView);
        mReaderView.refresh();
        //点击进入小游戏
        findViewById(R.id.btn_enter_game_page).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ShandianwSDK.open(BaseReaderActivity.this);
                UMengAgentUtils.dot(BaseReaderActivity.this, "event_click_gamelisten");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public void refreshReaderView() {
        if (mReaderView != null) {
            mReaderView.refresh();
        }
    }

    /**
     * Maps the chosen radio id to an animation type and logs an event; any other id means SLIDE.
     * For example, radio_button_scroll stores SCROLL, and the rebuild with ignore true turns a
     * horizontal view into a VerticalReaderView.
     */
    public void changeFlipOverMode(int checkedId) {
        ReadSetting.AnimationType animationType;
        if (checkedId == R.id.radio_button_flip_over) {
            animationType = ReadSetting.AnimationType.FLIP_OVER;
            //仿真模式
            UMengAgentUtils.dot(this, "event_select_bgreal");
        } else if (checkedId == R.id.radio_button_scroll) {
            animationType = ReadSetting.AnimationType.SCROLL;
            //上下滚动
            UMengAgentUtils.dot(this, "event_select_bgupdown");
        } else if (checkedId == R.id.radio_button_cover) {
            animationType = ReadSetting.AnimationType.COVER;
            //覆盖
            UMengAgentUtils.dot(this, "event_select_bgcover");
        } else {
            animationType = ReadSetting.AnimationType.SLIDE;
            //平移
            UMengAgentUtils.dot(this, "event_select_bgruning");
        }
        ReadSetting.getInstance().setAnimationType(animationType);
        initReadView(true, getAnimationType());
    }

    /**
     * 容器大小有可能会变动，故这里去修改一下工厂中的信息
     */
    @Override
    protected void onContainerMetricsChange(int width, int height) {
        // Posted so the factory width and the view are updated later on the handler's thread, not
        // inside the size callback.
        mHandler.post(() -> {
            mChapterPageFactory.resetWidth(this);
            if (mReaderView != null) {
                mReaderView.onScreenChange();
            }
        });
    }

    //endregion

    protected void notifyNoMorePage() {
        // When no page follows, any auto mode is left and the normal view comes back.
        if (mReaderView != null) {
            if (mReaderView instanceof AutoRefreshReaderView) {
                exitAutoRefresh();
            } else if (mReaderView instanceof AutoSpeakReaderView) {
                exitAutoSpeak();
            }
        }
    }

    public void showSettingDialog() {
        //显示设置
        mReaderSettingDialog = new ReaderSettingDialog(this);
        mReaderSettingDialog.show();

        SensorsStatHelper.sensorsOnClick("reader_menu_setting");
        UMengAgentUtils.dot(BaseReaderActivity.this, "event_click_readersetting");
    }

    /**
     * 是否是特殊的模式
     *
     * @return true 是特殊模式
     */
    protected boolean isSpecialMode() {
        // True only while an auto refresh or auto speak view is active.
        return mReaderView != null && (mReaderView instanceof AutoRefreshReaderView
                || mReaderView instanceof AutoSpeakReaderView);
    }

    //region ---------------------------AutoRefresh----------------------------------------

    @Override
    public void startAutoRefresh() {
        // Acts only when auto refresh is the current mode; otherwise does nothing.
        if (mReaderView != null && mReaderView instanceof AutoRefreshReaderView) {
            ((AutoRefreshReaderView) mReaderView).start();
        }
    }

    @Override
    public void pauseAutoRefresh() {
        if (mReaderView != null && mReaderView instanceof AutoRefreshReaderView) {
            ((AutoRefreshReaderView) mReaderView).pause();
        }
    }

    @Override
    public void enterAutoRefresh() {
        // The wrap is posted, and the chapter check happens when it runs; with no current chapter
        // nothing changes, but the analytics event below has already been logged.
        if (mReaderView != null && !(mReaderView instanceof AutoRefreshReaderView)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mReaderView.getCurChapter() == null) {
                        return;
                    }

                    // The rebuild below passes ignore false, so isSpecialMode keeps this new auto
                    // view in place.
                    mReaderView = new AutoRefreshReaderView(BaseReaderActivity.this, mReaderView);

                    //重新初始化阅读View
                    initReadView(false, getAnimationType());
                }
            });

            //开始进入自动阅读
            UMengAgentUtils.dot(BaseReaderActivity.this, "event_click_readerplay");
        }
    }

    @Override
    public void exitAutoRefresh() {
        // ignore true makes initReadView put back the view for the saved animation type, then the
        // dialog is closed; the action bar is hidden either way.
        if (mReaderView != null && mReaderView instanceof AutoRefreshReaderView) {
            //关闭界面，并且移除对象
            initReadView(true, getAnimationType());

            //退出
            if (mAutoRefreshDialog != null && mAutoRefreshDialog.isShowing()) {
                mAutoRefreshDialog.dismiss();
            }
        }

        hideActionBar();
    }

    //endregion

    //region ---------------------------AutoSpeak----------------------------------------

    @Override
    public void startAutoSpeak() {
        // Restarts speaking and marks the splash controller as being in speak mode; pauseAutoSpeak
        // clears that mark.
        if (mReaderView != null && mReaderView instanceof AutoSpeakReaderView) {
            ((AutoSpeakReaderView) mReaderView).restart();

            //状态更新一下呢
            notifySplashControllerAutoSpeakStatue(true);
        }
    }

    @Override
    public void pauseAutoSpeak() {
        if (mReaderView != null && mReaderView instanceof AutoSpeakReaderView) {
            ((AutoSpeakReaderView) mReaderView).pause();

            //状态更新一下呢
            notifySplashControllerAutoSpeakStatue(false);
        }
    }

    @Override
    public void enterAutoSpeak() {
        // Unlike auto refresh this runs at once; it needs a current chapter, attaches itself as
        // failure listener, and shows the game button only when the ad space read from
        // R.integer.space_id_game is not shielded.
        if (mReaderView != null && !(mReaderView instanceof AutoSpeakReaderView)) {
            if (mReaderView.getCurChapter() == null) {
                return;
            }

            mReaderView = new AutoSpeakReaderView(BaseReaderActivity.this, mReaderView);
            ((AutoSpeakReaderView) mReaderView).setOnAutoSpeakFailureListener(BaseReaderActivity.this);

            //重新初始化阅读View
            initReadView(false, getAnimationType());

            //状态更新一下呢
            notifySplashControllerAutoSpeakStatue(true);

            //开始进入自动朗读，需要展示提示信息
            ToastUtils.showToast(this, R.string.enter_auto_speek, 0);
            UMengAgentUtils.dot(this, "event_click_readertalk");

            boolean isAdShielded = AggregateAD.isShieldingAdvertising(ReaderApplication.getContext()
                    .getResources().getInteger(R.integer.space_id_game));
            //如果开启广告，则显示进入游戏页面的按钮
            if (!isAdShielded) {
                findViewById(R.id.btn_enter_game_page).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void exitAutoSpeak() {
        // The splash flag is cleared before the view is rebuilt; the game button is set INVISIBLE
        // even when speak mode was not active.
        if (mReaderView != null && mReaderView instanceof AutoSpeakReaderView) {
            //状态更新一下呢
            notifySplashControllerAutoSpeakStatue(false);

            //关闭界面，并且移除对象
            initReadView(true, getAnimationType());

            //退出
            if (mAutoSpeakDialog != null && mAutoSpeakDialog.isShowing()) {
                mAutoSpeakDialog.dismiss();
            }
        }
        findViewById(R.id.btn_enter_game_page).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSpeakFailure(String message) {
        // A failure matters only while still in speak mode; the message is shown after the error
        // prefix, then speaking is left.
        if (mReaderView instanceof AutoSpeakReaderView) {
            ToastUtils.showToast(BaseReaderActivity.this,
                    BaseApplication.getContext().getString(R.string.speak_error) + message);
            exitAutoSpeak();
        }
    }

    private void notifySplashControllerAutoSpeakStatue(boolean autoSpeakMode) {
        RestartSplashController.getInstance().setAutoSpeakMode(autoSpeakMode);
    }

    //endregion

    //region ----------------------------------按键事件----------------------------------

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back first closes an open drawer, otherwise leaves an auto mode; an open guide overlay
        // is also dismissed, and each case consumes the key. Volume keys turn pages only when
        // isUseVolumeKeys allows; any other key goes to the superclass.
        boolean intercept = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isDrawerOpen()) {
                    closeDrawer();
                    intercept = true;
                } else if (isSpecialMode()) {
                    if (mReaderView instanceof AutoRefreshReaderView) {
                        exitAutoRefresh();
                        intercept = true;
                    } else if (mReaderView instanceof AutoSpeakReaderView) {
                        exitAutoSpeak();
                        intercept = true;
                    }
                }

                if (mReadGuideView != null) {
                    mReadGuideView.callOnClick();
                    intercept = true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isUseVolumeKeys()) {
                    //下一页
                    nextPage();
                    intercept = true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isUseVolumeKeys()) {
                    //上一页
                    prePage();
                    intercept = true;
                }
                break;
            default:
                break;
        }

        if (intercept) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Every key release extends the screen-on time.
        delaySleep();

        switch (keyCode) {
            // The release of a volume key used for paging is consumed as well, so it does not
            // reach the superclass.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isUseVolumeKeys()) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isUseVolumeKeys()) {
                    return true;
                }
                break;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * 全局配置改变
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Final, so subclasses handle configuration changes through onConfigChange.
        super.onConfigurationChanged(newConfig);
        onConfigChange(newConfig);
    }

    protected abstract void onConfigChange(Configuration newConfig);

    /**
     * 是否使用音量键，增加Speek模式，Refresh模式下无效
     *
     * @return use
     */
    protected boolean isUseVolumeKeys() {
        // True only when no auto mode is active, the volume-key setting is on and the top bar is
        // hidden; with the bar showing, the keys keep their normal volume role.
        return !((mReaderView != null && isSpecialMode())
                || !ReadSetting.getInstance().isUseVolumeKeys()
                || isTopBarShow());
    }

    /**
     * 绑定内容点击事件
     */
    @Override
    public boolean onContentClick(String url) {
        // Returning false leaves the click unhandled.
        return false;
    }


    /**
     * 菜单点击事件，此方法主要为菜单跳转事件。
     */
    @Override
    public boolean onClick(ReaderView.MenuRequestListener.MenuPanelType clickType) {
        // The auto refresh and auto speak dialogs are created once and then toggled between shown
        // and dismissed; Menu toggles the action bar; other types return false as unhandled.
        switch (clickType) {
            case EXIT_AUTO_SPEAK:
                exitAutoSpeak();
                break;
            case AUTO_REFRESH:
                if (mAutoRefreshDialog == null) {
                    mAutoRefreshDialog = new ReaderAutoRefreshDialog(BaseReaderActivity.this);
                    mAutoRefreshDialog.setAutoRefreshInterface(BaseReaderActivity.this);
                }

                if (mAutoRefreshDialog.isShowing()) {
                    mAutoRefreshDialog.dismiss();
                } else {
                    mAutoRefreshDialog.show();
                }
                break;
            case AUTO_SPEAK:
                if (mAutoSpeakDialog == null) {
                    mAutoSpeakDialog = new ReaderAutoSpeakDialog(BaseReaderActivity.this);
                    mAutoSpeakDialog.setAutoSpeakInterface(BaseReaderActivity.this);
                }

                if (mAutoSpeakDialog.isShowing()) {
                    mAutoSpeakDialog.dismiss();
                } else {
                    mAutoSpeakDialog.show();
                }
                break;
            case Menu:
                changeActionBarShow();
                break;
            default:
                return false;
        }
        return true;
    }

    //endregion

    /*标记如果音频焦点改变的监听*/
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChange
            = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:   //您已经失去音频焦点了很长时间。
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:  //您暂时失去了音频焦点，但很快就会回来。你必须停止播放
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: //您暂时失去音频焦点，
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:  //您已经获得了音频焦点
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                default:
                    break;
            }
        }
    };

    private AudioManager mAudioManager;

    //暂停音乐
    public void pauseMusic() {
        // Requests full audio focus for the music stream, which on Android asks other playing apps
        // to stop.
        mAudioManager= (AudioManager) ReaderApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(mAudioFocusChange,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    protected ReadSetting.AnimationType getAnimationType() {
        return ReadSetting.getInstance().getAnimationType();
    }

    /*延长休眠的时间*/
    protected void delaySleep() {
        // Minutes from the setting become milliseconds: 5 gives 5 * 60 * 1000 = 300000; zero or a
        // negative value uses the no-argument acquire.
        int sleepTime = ReadSetting.getInstance().getScreenOffTime();
        if (sleepTime > 0) {
            mPowerLockManager.acquireLock(sleepTime * 60 * 1000L);
        } else {
            mPowerLockManager.acquireLock();
        }
    }

    /*设置字体大小*/
    public void changeTextFontSize(int fontSizeLevel) {
        // An unchanged level returns early. A request above 11 while already at 11, or below 0
        // while at 0, is dropped; for example current 11 and request 12 returns.
        int currentLevel = ReadSetting.getInstance().getReaderFontSizeLevel();
        if (currentLevel == fontSizeLevel) {
            return;
        }
        if (fontSizeLevel > 11 && currentLevel == 11 || fontSizeLevel < 0 && currentLevel == 0) {
            return;
        }
        ReadSetting.getInstance().setReaderFontSizeLevel(fontSizeLevel);
        mReaderView.onFontSizeChange();
    }

    public void changeLineSpacing(int level) {
        // Same bound rule with levels 0 to 4, but an unchanged level is still stored and laid out
        // again.
        int currentLevel = ReadSetting.getInstance().getReaderFontPaddingLevel();

        if (level > 4 && currentLevel == 4 || level < 0 && currentLevel == 0) {
            return;
        }

        //设置SP值
        ReadSetting.getInstance().setReaderFontPaddingLevel(level);

        mReaderView.onFontSizeChange();
    }


    /**
     * 阅读页面刷新时机
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PAGE_EVENT {
        /**
         * Source-only int constants for mChangePageEvent, which starts at FIRST_LOAD.
         */
        int FIRST_LOAD = 1;
        int GO_TO_LAST_PAGE_WITH_ANIM = 3;
        int GO_TO_LAST_PAGE = 4;
        int GO_TO_NEXT_PAGE_WITH_ANIM = 5;
        int GO_TO_NEXT_PAGE = 6;
        int GO_TO_NEXT_CHAPTER = 7;
        int GO_TO_PREVIOUS_CHAPTER = 8;
        int GO_TO_BOOKMARK = 9;
    }

    //新手引导
    private void initReadGuideView() {
        // Shown only when the flag is set and the screen is not landscape; the flag is cleared
        // first, so the guide appears once.
        if (ReadSetting.getInstance().isShowReadGuideView()
                && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            //只显示一次
            ReadSetting.getInstance().setShowReadGuideView(false);

            //显示整个界面的引导界面，点击之后则跳出
            mReadGuideView = new ImageView(this);
            //新手引导界面
            mReadGuideView.setTag(R.drawable.img_novel_click_guide);
            mReadGuideView.setImageResource(R.drawable.img_novel_click_guide);
            mReadGuideView.setBackgroundColor(getResources().getColor(R.color.transparent_7F000000));
            mReadGuideView.setScaleType(ImageView.ScaleType.FIT_XY);
            // One tap removes the overlay, clears mReadGuideView so back stops handling it, and
            // shows the action bar.
            mReadGuideView.setOnClickListener((View v) -> {
                mLayoutCenter.removeView(v);
                mReadGuideView.setVisibility(View.GONE);
                mReadGuideView = null;

                //显示操作栏
                showActionBar();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            mLayoutCenter.addView(mReadGuideView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT));
            mLayoutCenter.requestFocus();
        }
    }

    /**
     * Night theme always uses the NIGHT mode color; otherwise the current color mode's background
     * is used.
     */
    private int getReaderBgColor() {
        if (ReadSetting.getInstance().isNightTheme()) {
            return ReadSetting.ColorMode.NIGHT.BgColor;
        } else {
            return ReadSetting.getInstance().getColorMode().BgColor;
        }
    }

    //初始化基本的界面
    protected abstract void init();

    /*页面变化时触发*/
    protected abstract void onPageChanged(int fromBookChapterID, int fromBookPageID);

    //region ----------------------------内容变化区域------------------------------

    private ContentObserver mRotationObserver = new ContentObserver(new Handler()) {
        // A Handler created without a looper binds to the thread that builds the activity, so
        // onChange runs on that thread.
        @Override
        public void onChange(boolean selfChange) {
            requestOrientation();
        }
    };

    /**
     * Reports the container as valid only when both width and height are positive; each call
     * builds a new Point from the current container size.
     */
    ReaderContainerUtils.ChangeListener mContainerChangeListener = new ReaderContainerUtils.ChangeListener() {
        @Override
        public boolean isValid() {
            return (getReaderPoint().x > 0 && getReaderPoint().y > 0);
        }

        @Override
        public Point getReaderPoint() {
            return new Point(getContainerWidth(), getContainerHeight());
        }

        @Override
        public Point getBannerPoint() {
            return getContainerAdPoint();
        }
    };

    //endregion

}
