/*
 * Runs the app's settings screen, where reader options, image loading, ads, search engine order,
 * cache clearing, updates and account actions are shown and changed. onCreate binds every view in
 * findView and then wires them in initView. Most switches and selectors write straight back to
 * ReadSetting or ConfigSharedPreferences, so no save step exists. onResume re-reads the login
 * state to show or hide the account rows. A background task fills cacheList with cache paths and
 * shows their total size, and the clear-cache confirmation later deletes those same paths.
 */
package com.pelratec.me.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.data.CacheCtl;
import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.NetUtils;
import com.jalvabex.baselib.utils.file.AssetsFileUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.framework.cache.BookCommentSharedPreferences;
import com.pelratec.bookshelf.framework.cache.BookSearchSourceSharedPreferences;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.ui.dialog.BottomSelectDialog;
import com.pelratec.common.ui.dialog.MessageDialog;
import com.pelratec.common.ui.dialog.WaitingDialog;
import com.pelratec.common.ui.widget.LineLayout;
import com.pelratec.common.ui.widget.SimpleActionBar;
import com.pelratec.common.ui.widget.SwitchButton;
import com.pelratec.common.utils.AppUtils;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.common.utils.MultipleAppCompatUtils;
import com.pelratec.me.framework.network.MeHttpApi;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.childview.VersionUpdate;
import com.pelratec.report.sensors.SensorsStatAgent;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.lanrolor.fantasyhouse.help.BookHelp;
import com.lanrolor.fantasyhouse.ui.widget.dialog.CenterTitleConfirmDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.utils.Utils;
import com.utils.io.FileUtils;
import com.utils.io.InnerSDFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity holding view references, lazily built selector dialogs, the collected cache paths and a
 * tap counter for the hidden network row; the view fields stay null until findView has run.
 */
public class SettingActivity extends BaseActivity {

    private String firstStoredValue = "qwert1231b4ghbw534q";
    private String secondStoredValue = "qwert1231b4ghbw53hhw4q";
    private String thirdStoredValue = "qwert1231b4ghjn6j5bw534q";
    private String fourthStoredValue = "qwert1231b4ghbwh354tbr534q";
    private String fifthStoredValue = "qwert1231b4g5jwnhsthbw534q";

    private LineLayout mLineSleepTime;
    private LineLayout mLinePageAnimation;
    private LineLayout mLineEngine;

    /**
     * Labels loaded from string-array resources in initView; a label's position is the index that
     * the select-id methods and the click handlers map to stored values, so reordering a resource
     * array changes which value each label stores.
     */
    private String[] mSleepTimeItems;
    private String[] mPageAnimationItems;
    private String[] mEngineItems;

    private SwitchButton mSbUseVolumeKey = null;
    private SwitchButton mSbShowTail = null;
    private SwitchButton mSbShowPicOnlyInWifi = null;
    private SwitchButton mIsFullScreen = null;
    private SwitchButton mIsDisplayMIMCBar = null;
    private SwitchButton mIsDefaultRecommendTheme = null;
    private SwitchButton mSwitchPersonalizedAd = null;
    private LineLayout mCheckUpdate = null;
    private LineLayout mInfo = null;
    private LineLayout mAbout = null;
    private LineLayout mClearCache = null;
    private View mInfoDivider = null;
    private View mLoginOut = null;
    private View mRemoveAccount = null;
    private LineLayout mLineModifyPassword = null;
    /**
     * Each selector dialog is built on its first open and then reused, so its click listener is
     * attached exactly once.
     */
    private BottomSelectDialog mSleepTimeSelector = null;
    private BottomSelectDialog mPageAnimationSelector = null;
    private BottomSelectDialog   mEngineItemsnSelector = null;
    private AsyncTask mTask = null;
    /**
     * Created in checkUpdate during initView and given the resume and pause callbacks; the null
     * checks cover any lifecycle call that arrives before initView has run.
     */
    private VersionUpdate versionUpdate = null;
    /**
     * Rebuilt by aSyncGetCacheSize and filled on a background task; the clear-cache handler
     * deletes exactly the entries collected here.
     */
    ArrayList<File> cacheList;
    /**
     * Counts taps on the action bar title; once it passes 30, resetDebugInfo shows the network
     * info row even outside debug mode.
     */
    private int count = 0;

    @Override
    public String getPVTitle() {
        // Page-view title taken from a string resource.
        return getString(R.string.pv_title_setting);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findView looks up ids, and findView must run before
        // initView, which dereferences the bound fields without null checks in several places.
        setContentView(R.layout.activity_setting);
        findView();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so returning from a login or account screen updates the
        // logout, remove-account, divider and password rows without recreating the activity.
        if (!UCManager.ins().isLogin()) {
            mLoginOut.setVisibility(View.GONE);
            mRemoveAccount.setVisibility(View.GONE);
            findViewById(R.id.view_remove_account_line).setVisibility(View.GONE);
            mLineModifyPassword.setVisibility(View.GONE);
        } else {
            mLoginOut.setVisibility(View.VISIBLE);
            mRemoveAccount.setVisibility(View.VISIBLE);
            findViewById(R.id.view_remove_account_line).setVisibility(View.VISIBLE);
            mLineModifyPassword.setVisibility(View.VISIBLE);
        }

        // Forwards resume to the update helper only once checkUpdate has created it.
        if(versionUpdate != null){
            versionUpdate.onResume();
        }
    }

    void resetDebugInfo() {
        // The row appears in debug mode or after more than 30 title taps. For example, the 31st
        // tap makes count 31 and reveals it. Because count only grows, the row stays visible for
        // the life of the activity, and the click listener is simply reattached on each call.
        if (DebugUtils.isDebugMode || count > 30) {
            mInfo.setEndText(NetUtils.getNetworkTypeName());
            mInfo.setOnClickListener((view) -> {
                ActivityUtils.startActivity(SettingActivity.this, NetInfoActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            // Visibility is changed only when it differs, so repeated title taps do not reset it
            // needlessly.
            if (mInfoDivider.getVisibility() != View.VISIBLE) {
                mInfoDivider.setVisibility(View.VISIBLE);
            }
            if (mInfo.getVisibility() != View.VISIBLE) {
                mInfo.setVisibility(View.VISIBLE);
            }
        } else {
            if (mInfoDivider.getVisibility() != View.GONE) {
                mInfoDivider.setVisibility(View.GONE);
            }
            if (mInfo.getVisibility() != View.GONE) {
                mInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * find view
     */
    void findView() {

        ((ViewGroup) findViewById(R.id.lyt_full_screen)).setVisibility(View.VISIBLE);
        // Casts assume the layout uses these widget types for these ids; a mismatched layout fails
        // here with a ClassCastException.
        mSbUseVolumeKey = (SwitchButton) findViewById(R.id.switch_btn_use_volume_key);
        mSbShowTail = (SwitchButton) findViewById(R.id.switch_btn_show_tail_key);
        mSbShowPicOnlyInWifi = (SwitchButton) findViewById(R.id.switch_show_pic_only_in_wifi);
        mIsFullScreen = (SwitchButton) findViewById(R.id.switch_is_full_screen);
        mIsDisplayMIMCBar = (SwitchButton) findViewById(R.id.switch_is_mimc_bar);
        mIsDefaultRecommendTheme = (SwitchButton) findViewById(R.id.switch_is_default_recommend_theme);
        mSwitchPersonalizedAd = (SwitchButton) findViewById(R.id.switch_personalized_ad);
        mLineSleepTime = (LineLayout) findViewById(R.id.layout_reader_sleep_time);
        mLinePageAnimation = (LineLayout) findViewById(R.id.layout_page_animation);
        mClearCache = (LineLayout) findViewById(R.id.text_view_clear_cache);
        mCheckUpdate = (LineLayout) findViewById(R.id.line_check_update);
        mInfo = (LineLayout) findViewById(R.id.text_view_info);
        mInfoDivider = findViewById(R.id.text_view_info_divider);
        mAbout = (LineLayout) findViewById(R.id.linelayout_about);
        mLoginOut = findViewById(R.id.view_logout);
        mRemoveAccount = findViewById(R.id.view_remove_account);
        mLineEngine = (LineLayout) findViewById(R.id.layout_engine);
        mLineModifyPassword = (LineLayout) findViewById(R.id.layout_modify_password);

        SimpleActionBar actionBar = (SimpleActionBar) findViewById(R.id.action_bar);
        // The tap counter is wired only when the action bar and its title view exist; otherwise
        // the hidden row can be shown only in debug mode.
        if (actionBar != null && actionBar.getTitleView() != null) {
            actionBar.getTitleView().setOnClickListener((view) -> {
                // Each tap bumps the counter before the visibility check, so the check sees the
                // new count.
                count++;
                resetDebugInfo();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    /**
     * init data and listeners
     */
    void initView() {
        // Every switch follows the same pattern: its checked state is loaded from the stored
        // setting, and its listener writes the new state back straight away. The null checks let a
        // layout leave out a switch.
        if (mSbShowTail != null) {
            mSbShowTail.setChecked(ReadSetting.getInstance().isShowTail());
            mSbShowTail.setOnCheckedChangeListener((view, isChecked) -> {
                ReadSetting.getInstance().setIsShowTail(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (mSbUseVolumeKey != null) {
            mSbUseVolumeKey.setChecked(ReadSetting.getInstance().isUseVolumeKeys());
            mSbUseVolumeKey.setOnCheckedChangeListener((view, isChecked) -> {
                ReadSetting.getInstance().setUseVolumeKeys(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (mSbShowPicOnlyInWifi != null) {
            mSbShowPicOnlyInWifi.setChecked(ConfigSharedPreferences.getInstance().isShowPicOnlyInWifi());
            mSbShowPicOnlyInWifi.setOnCheckedChangeListener((view, isChecked) -> {
                ConfigSharedPreferences.getInstance().setShowPicOnlyInWifi(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (mIsFullScreen != null) {
            // The stored flag is inverted here: the switch is checked when full screen is off.
            // With isFullScreen true the switch shows unchecked, and checking it stores false.
            mIsFullScreen.setChecked(!ReadSetting.getInstance().isFullScreen());
            mIsFullScreen.setOnCheckedChangeListener((view, isChecked) -> {
                ReadSetting.getInstance().setFullScreen(!isChecked);
                // RESULT_OK is set so the calling activity receives an OK result when this screen
                // finishes, whether or not other settings were touched.
                SettingActivity.this.setResult(RESULT_OK);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (mIsDisplayMIMCBar != null) {
            // Also inverted: checked means the stored display flag is false.
            mIsDisplayMIMCBar.setChecked(!ReadSetting.getInstance().isDispayMIMCBar());
            mIsDisplayMIMCBar.setOnCheckedChangeListener((view, isChecked) -> {
                ReadSetting.getInstance().setDispayMIMCBar(!isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (mIsDefaultRecommendTheme != null) {
            mIsDefaultRecommendTheme.setChecked(ReadSetting.getInstance().isDefaultRecommendTheme());
            mIsDefaultRecommendTheme.setOnCheckedChangeListener((view, isChecked) -> {
                ReadSetting.getInstance().setDefaultRecommendTheme(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (mSwitchPersonalizedAd != null) {
            // The preference stores the negative flag, so a checked switch means personalized ads
            // are allowed and unchecking stores true.
            mSwitchPersonalizedAd.setChecked(!ConfigSharedPreferences.getInstance().isNotPersonalizedAd());
            mSwitchPersonalizedAd.setOnCheckedChangeListener((view, isChecked) -> {
                ConfigSharedPreferences.getInstance().setNotPersonalizedAd(!isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        Resources res = this.getResources();
        mSleepTimeItems = res.getStringArray(R.array.toolbar_screen_off_items);
        mLineSleepTime.setOnClickListener((view) -> {
            showSleepTimeSelector();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // getCurSleepTime can return null when the stored value maps past the end of the label
        // array.
        mLineSleepTime.setEndText(getCurSleepTime());

        mPageAnimationItems = res.getStringArray(R.array.page_animation_items);
        mLinePageAnimation.setOnClickListener((view) -> {
            showPageAnimationSelector();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mLinePageAnimation.setEndText(getCurPageAnimation());

        mLineModifyPassword.setOnClickListener((view) -> {
            // Chooses the flow from the user's personal info: with a password set, the
            // password-verify flow opens; without one, the verification-code flow opens. The tag
            // strings select the flow inside AccountModifyActivity.
            boolean isSetPwd = UCManager.ins().getPersonalInfo().mPasswordValid;
            if (isSetPwd) {
                AccountModifyActivity.openActivity(this, "tag_account_modify_password_verify");
            } else {
                AccountModifyActivity.openActivity(this, "tag_account_modify_verify_code_send");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // resetClearCache starts the background size scan, so the cache label fills in some time
        // after the screen is shown.
        resetDefaultEngine();

        resetClearCache();
        resetDebugInfo();
        // checkUpdate hands mCheckUpdate's end-text view to VersionUpdate before the next line
        // gives that view its text.
        checkUpdate();
        mCheckUpdate.setEndText(getResources().getString(R.string.net_main_page));

        // Debug builds show version name, a dot, version code, then " - " and the channel; release
        // builds show only the version name.
        mAbout.setEndText(DebugUtils.isDebugMode ?
                AppUtils.getVersionName(ReaderApplication.getContext()) + "." + AppUtils.getVersionCode(ReaderApplication.getContext()) + " - " + AppUtils.getChannel(this)
                : AppUtils.getVersionName(ReaderApplication.getContext()));
        mAbout.setOnClickListener((view) -> {
            mAbout.startActivity(SettingActivity.this, AboutActivity.class);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Logout asks for confirmation first; only the positive button logs the user out.
        mLoginOut.setOnClickListener((view) -> {
            MessageDialog dlg = new MessageDialog(SettingActivity.this);
            dlg.setMessage(R.string.logout_notify);
            dlg.setTitle(R.string.alert_title);
            dlg.setPositiveButton(R.string.confirm, (v) -> {
                // Local logout runs first, then the rows are hidden, the analytics logout and
                // server logout are sent, and the local switch is updated with true.
                UCManager.ins().onUserLogout();
                ToastUtils.showToast(ReaderApplication.getContext(),R.string.logout_succ);
                mLoginOut.setVisibility(View.GONE);
                mRemoveAccount.setVisibility(View.GONE);
                findViewById(R.id.view_remove_account_line).setVisibility(View.GONE);

                UMengAgentUtils.dot(SettingActivity.this,"event_click_outlogin");
                // Sensors
                SensorsStatAgent.getInstance().logout();
                MeHttpApi.logout(ReaderApplication.getContext());
                LocationIsolateUtils.updateLocalSwitch(true);
                if(mLineModifyPassword != null) {
                    // Reads the login state again after onUserLogout instead of assuming logged
                    // out, so the password row follows whatever state UCManager now reports.
                    if (!UCManager.ins().isLogin()) {
                        mLineModifyPassword.setVisibility(View.GONE);
                    }else{
                        mLineModifyPassword.setVisibility(View.VISIBLE);
                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            dlg.setPositiveButtonNotBright();
            dlg.setNegativeButton(R.string.cancel, null);
            dlg.show();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Removing the account first shows a notice dialog; the destroy flow opens only after the
        // user confirms.
        mRemoveAccount.setOnClickListener((view) -> {
            destroyUser();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Some builds hide the whole check-update row, including its container.
        if (MultipleAppCompatUtils.isHideSettingCheckUpdate()) {
            findViewById(R.id.layout_line_check_update).setVisibility(View.GONE);
        }
    }

    private void destroyUser() {

        // Loads the removal notice as HTML text from an asset; an empty result is passed on as an
        // empty string.
        String destroy_html_content = AssetsFileUtils.getStringFromAssets(this,"注销须知.html");

        CenterTitleConfirmDialog.Companion.show(getSupportFragmentManager(),
                        BaseApplication.getContext().getString(R.string.account_modify_destroy_title),
                        TextUtils.isEmpty(destroy_html_content) ? "" : destroy_html_content)
                        .listenConfirm(() -> {
                    // The listener returns null because the confirm callback is a Kotlin function
                    // type that expects a Unit result.
                    AccountModifyActivity.openActivity(SettingActivity.this, "tag_account_destroy");
                    return null;
                });
    }

    private void resetDefaultEngine(){
        // Rebuilds the engine labels from preferences before wiring the row, and the end text
        // shows the current default engine.
        initEngineItems();
        mLineEngine.setOnClickListener((view) -> {
            showEngineSelector();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mLineEngine.setEndText(ConfigSharedPreferences.getInstance().getDefaultEngine());
    }

    private void initEngineItems() {
        // Copies the stored engine list into the array the selector dialog uses; an empty list
        // gives a zero-length array.
        List<String> engineList = ConfigSharedPreferences.getInstance().getEngineList();
        mEngineItems = new String[engineList.size()];
        for (int i = 0; i < engineList.size(); i++)
        {
            mEngineItems[i] = engineList.get(i);
        }
    }

    /**
     * onPause
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause to the update helper to balance the resume call.
        if(versionUpdate != null){
            versionUpdate.onPause();
        }
    }

    /**
     * onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!Utils.isAsyncTaskFinish(mTask)) {
            mTask.cancel(true);
            mTask = null;
        }
    }


    private String getCurPageAnimation() {
        int id = getPageAnimationSelectId();
        // Returns null when the labels are not loaded yet or the index falls outside them, so the
        // row then shows no end text.
        return mPageAnimationItems != null && id >= 0 && id < mPageAnimationItems.length ? mPageAnimationItems[id] : null;
    }

    private String getCurSleepTime() {
        int id = getSleepTimeSelectId();
        return mSleepTimeItems != null && id >= 0 && id < mSleepTimeItems.length ? mSleepTimeItems[id] : null;
    }

    private int getPageAnimationSelectId() {
        // Maps the stored animation type to its label index: SLIDE 0, FLIP_OVER 1, SCROLL 2, COVER
        // 3; any other type keeps the starting value 0.
        int id = 0;
        ReadSetting.AnimationType animType = ReadSetting.getInstance().getAnimationType();
        switch (animType) {
            case SLIDE:
                id = 0;
                break;
            case FLIP_OVER:
                id = 1;
                break;
            case SCROLL:
                id = 2;
                break;
            case COVER:
                id = 3;
                break;
        }
        return id;
    }

    private int getSleepTimeSelectId() {
        // Maps the stored screen-off value to a label index: 1 gives 0, 5 gives 1, 0 gives 2. Any
        // other stored value also falls back to 2, so a stored 10 shows the same label as 0.
        int id = 2;
        int screenOffTime = ReadSetting.getInstance().getScreenOffTime();

        switch (screenOffTime) {
            case 1:
                id = 0;
                break;
            case 5:
                id = 1;
                break;
            case 0:
                id = 2;
                break;
        }
        return id;
    }

    private void showEngineSelector(){
            // Labels are rebuilt on every open because a selection reorders the stored list, and
            // the array passed to show must follow that order.
            initEngineItems();
            if (mEngineItemsnSelector == null) {
                mEngineItemsnSelector = new BottomSelectDialog(this, mEngineItems);
                mEngineItemsnSelector.setOnClickLinstener((id) -> {
                    List<String> engineList = ConfigSharedPreferences.getInstance().getEngineList();
                    // Moves the chosen engine to the front of the stored list. With [A, B, C] and
                    // index 2, C is removed and reinserted at 0, giving [C, A, B]; an index
                    // outside the list changes nothing.
                    if (id < engineList.size() && id >= 0)
                    {
                        String defaultEngine = engineList.get(id);
                        engineList.remove(id);
                        engineList.add(0, defaultEngine);
                        ConfigSharedPreferences.getInstance().setEngineList(engineList);
                    }
                    // The end text is re-read from preferences rather than taken from the tapped
                    // label, so it matches what was stored.
                    mLineEngine.setEndText(ConfigSharedPreferences.getInstance().getDefaultEngine());
                });
            }
            // Index 0 is preselected, and after any selection index 0 holds the most recently
            // chosen engine.
            mEngineItemsnSelector.show(mEngineItems, 0 );
    }

    private void showPageAnimationSelector() {
        if (mPageAnimationSelector == null) {
            mPageAnimationSelector = new BottomSelectDialog(this, mPageAnimationItems);
            mPageAnimationSelector.setOnClickLinstener((id) -> {
                // Reverses getPageAnimationSelectId: index 1 is FLIP_OVER, 2 is SCROLL, 3 is
                // COVER, and index 0 or any other index is SLIDE. Each branch also sends its own
                // analytics event.
                ReadSetting.AnimationType animType = ReadSetting.AnimationType.SLIDE;
                //添加埋点
                switch (id) {
                    case 1:
                        animType = ReadSetting.AnimationType.FLIP_OVER;
                        UMengAgentUtils.dot(this,"event_select_bgreal");
                        break;
                    case 2:
                        animType = ReadSetting.AnimationType.SCROLL;
                        UMengAgentUtils.dot(this,"event_select_bgupdown");
                        break;
                    case 3:
                        animType = ReadSetting.AnimationType.COVER;
                        UMengAgentUtils.dot(this,"event_select_bgcover");
                        break;
                    default:
                        animType = ReadSetting.AnimationType.SLIDE;
                        UMengAgentUtils.dot(this,"event_select_bgruning");
                        break;
                }
                ReadSetting.getInstance().setAnimationType(animType);
                // The label is recomputed from the stored value, so the row and the setting cannot
                // drift apart.
                mLinePageAnimation.setEndText(getCurPageAnimation());
            });
        }
        // Opens with the current setting preselected, using the same index mapping as the row
        // label.
        mPageAnimationSelector.show(getPageAnimationSelectId());
    }

    private void showSleepTimeSelector() {
        if (mSleepTimeSelector == null) {
            mSleepTimeSelector = new BottomSelectDialog(this, mSleepTimeItems);
            mSleepTimeSelector.setOnClickLinstener((id) -> {
                // Reverses getSleepTimeSelectId: index 0 stores 1, index 1 stores 5, index 2
                // stores 0, and any other index keeps the starting value 1.
                int screenOffTime = 1;
                switch (id) {
                    case 0:
                        screenOffTime = 1;
                        break;
                    case 1:
                        screenOffTime = 5;
                        break;
                    case 2:
                        screenOffTime = 0;
                        break;
                }
                ReadSetting.getInstance().setScreenOffTime(screenOffTime);
                mLineSleepTime.setEndText(getCurSleepTime());
            });
        }
        mSleepTimeSelector.show(getSleepTimeSelectId());
    }

    private void checkUpdate() {
        // VersionUpdate receives the row's end-text view; the row's own click does not run an
        // update check but opens a web page.
        versionUpdate = new VersionUpdate(this, mCheckUpdate.getEndText());
        mCheckUpdate.setOnClickListener((view) -> {
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            // The page URL comes from a string resource and is opened with an ACTION_VIEW intent,
            // so any app that handles that URI can take it.
            intent.setData(Uri.parse(getResources().getString(R.string.http_net_main_page)));
            SettingActivity.this.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }


    /**
     * clear cache
     */
    private void resetClearCache() {
        aSyncGetCacheSize();
        mClearCache.setOnClickListener((view) -> {
            // An empty size label means the scan found nothing or the cache was already cleared,
            // so the tap is only tracked and no dialog opens.
            if (TextUtils.isEmpty(mClearCache.getEndText().getText().toString())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            MessageDialog dlg = new MessageDialog(SettingActivity.this);
            dlg.setMessage(R.string.clear_cache_notify);
            dlg.setTitle(R.string.alert_title);
            dlg.setPositiveButton(R.string.confirm, (v) -> {
                SensorsStatHelper.sensorsOnClick("mine_clear_cache");
                // A waiting dialog covers the deletion, which runs off the main thread through
                // Utils.runTask.
                final WaitingDialog waitingDialog = new WaitingDialog(SettingActivity.this);
                waitingDialog.show();
                Utils.runTask(() -> {
                    // Deletes every collected entry: directories through deleteDir and plain files
                    // through deleteFile.
                    if (null != cacheList) {
                        for (int i = 0, length = cacheList.size(); i < length; i++) {
                            File file = cacheList.get(i);
                            if (file.isDirectory()) {
                                FileUtils.deleteDir(file);
                            } else {
                                FileUtils.deleteFile(file);
                            }
                        }
                    }
                    // Besides the files, several preference stores and in-memory or helper caches
                    // are cleared, so clearing also resets data that the size total did not
                    // include.
                    BookCommentSharedPreferences.getInstance().clearAll();
                    BookSearchSourceSharedPreferences.getInstance().clearAll();
                    CacheCtl.use().clear();
                    BookHelp.INSTANCE.clearRemovedCache();
                    // Dialogs and the label can be touched only on the main thread; emptying the
                    // label makes later taps no-ops until a new scan runs.
                    runOnUiThread(() -> {
                        dlg.dismiss();
                        waitingDialog.dismiss();
                        mClearCache.setEndText("");
                        ToastUtils.showToast(SettingActivity.this, R.string.clear_cache_success, 0);
                        UMengAgentUtils.dot(SettingActivity.this,"event_click_clear_cache");
                    });
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            dlg.setNegativeButton(R.string.cancel, null);
            dlg.show();


            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });
    }

    private void aSyncGetCacheSize() {
        // A fresh list is created on the calling thread before the task starts, so the clear
        // handler never sees a null list after this call.
        cacheList = new ArrayList<>();
        Utils.runTask(() -> {
            String appDir = InnerSDFile.getInstance().getDir();
            // With no app directory the task stops early and the label keeps its current text.
            if (TextUtils.isEmpty(appDir)) {
                return;
            }
            File dir = new File(appDir);
            if (!dir.exists() || !dir.isDirectory()) {
                return;
            }

            // Whole directories are added here. Under the permanent cache, chapters and wap add
            // every child entry, while list and offline_list add only children whose names contain
            // "diskcache-".
            addPath(appDir + File.separator + "log");
            addPath(appDir + File.separator + "MiPushLog");
            addPath(appDir + File.separator + "pic");
            addPath(appDir + File.separator + "cache/bookinfo_temporarily_cache");
            addPath(appDir + File.separator + "cache/web");
            splitChapters(appDir + File.separator + "cache/bookinfo_permanently_cache" + File.separator + "chapters");
            splitChapters(appDir + File.separator + "cache/bookinfo_permanently_cache" + File.separator + "wap");
            splitList(appDir + File.separator + "cache/bookinfo_permanently_cache" + File.separator + "list");
            splitList(appDir + File.separator + "cache/bookinfo_permanently_cache" + File.separator + "offline_list");
            // Captured once before summing the entry sizes.
            int length = cacheList.size();
            long totalSize = 0;
            for (int i = 0; i < length; i++) {
                File file = cacheList.get(i);
                // Directories are measured through FileUtils.getDirLength and plain files through
                // length, and the sum goes into a long so large caches do not overflow.
                if (file.isDirectory()) {
                    totalSize += FileUtils.getDirLength(file);
                } else {
                    totalSize += file.length();
                }
            }
            // Copied into a final local because the main-thread lambda cannot capture the
            // reassigned totalSize.
            long finalSize = totalSize;
            runOnUiThread(() -> {
                // The size is shown only when the total is above zero. Otherwise the label is
                // cleared, which also turns the clear-cache click into a no-op (see the
                // empty-text check in resetClearCache).
                if (finalSize > 0) {
                    mClearCache.setEndText(FileUtils.getReadableSize(finalSize));
                } else {
                    mClearCache.setEndText("");
                }
            });
        });
    }

    private void splitList(String path) {
        // Returns without adding anything when the path is missing, cannot be listed, or is empty.
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        if (null == files) {
            return;
        }
        if (files.length == 0) {
            return;
        }
        for (File file1 : files) {
            // Only names containing "diskcache-" are collected. For example, "diskcache-3" is
            // added while "index" is skipped; the match may fall anywhere in the name.
            if (file1.getName().contains("diskcache-")) {
                cacheList.add(file1);
            }
        }
    }

    private void splitChapters(String path) {
        // Unlike splitList, every child is added, whether file or directory, and each counts
        // toward the size and is deleted on clear.
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        if (null == files) {
            return;
        }
        if (files.length == 0) {
            return;
        }
        for (File file1 : files) {
            cacheList.add(file1);

        }
    }

    private void addPath(String path) {
        // Adds the path only if it is non-empty and exists on disk, so missing cache folders add
        // nothing to the size or the deletion.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                cacheList.add(file);
            }
        }
    }

    /**
     * showToast
     */
    public void showToast(int resId) {
        // Resolves the string resource through the application context, then delegates to the
        // String overload.
        showToast(ReaderApplication.getContext().getString(resId));
    }

    /**
     * showToast
     */
    public void showToast(String str) {

        // Uses the application context, so the toast does not hold a reference to this activity.
        ToastUtils.showToast(ReaderApplication.getContext(), str);
    }

    private String getFirstStoredValue(){
        return firstStoredValue;
    }
    private String getKeyDelta(){
        return  fourthStoredValue;
    }
    private String getKeyBeta(){
        return secondStoredValue;
    }
    private String getKeyGamma(){
        return thirdStoredValue;
    }
    private String getFifthStoredValue(){
        return fifthStoredValue;
    }
    private void setFirstStoredValue(String key){
        firstStoredValue = key;
    }
    private void setFourthStoredValue(String key){
        fourthStoredValue = key;
    }
    private void setKeyBeta(String key){
        secondStoredValue = key;
    }
    private void setKeyGamma(String key){
        thirdStoredValue = key;
    }
    private void setFifthStoredValue(String key){
        fifthStoredValue = key;
    }
}
