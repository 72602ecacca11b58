/*
 * Builds the reading screen's frame: a drawer-based layout whose center holds the reader
 * container, an ad container and an overlay group with top, mimc and bottom tool bars, each filled
 * from layouts that subclasses supply. initInternal inflates and wires everything on creation and
 * again on each configuration change. Bar visibility and the system bars move together: in
 * full-screen mode showing the tool bars first reveals the system bars and pads the top bar by the
 * status bar height, while hiding reverses that order. Layout listeners cache the reader and ad
 * container sizes and tell subclasses when the reader size changes.
 */
package com.pelratec.bookshelf.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalvabex.baselib.utils.DeviceUtils;
import com.jalvabex.baselib.utils.NotchScreenUtils;
import com.jalvabex.baselib.utils.RomUtils;
import com.jalvabex.baselib.utils.SystemBarUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.ui.childview.IBaseToolView;
import com.pelratec.bookshelf.ui.childview.ReaderBottomBar;
import com.pelratec.bookshelf.ui.childview.ReaderMimcBar;
import com.pelratec.bookshelf.ui.childview.ReaderTopBar;
import com.pelratec.bookshelf.ui.commonview.RelativeLayoutWithoutFitTop;
import com.pelratec.common.base.BaseMultiThemeActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @说明: 带Drawer的ActionBar的ViewActivity
 */

public abstract class SuperReadViewActivity extends BaseMultiThemeActivity {
    /**
     * Both delayed posts below use this 0 ms delay, so their work runs on a later main-loop pass
     * instead of inline.
     */
    protected static final String TAG = "SuperReadViewActivity";
    public static final int SHOW_BAR_DELAY_TIME = 0;
    protected ReaderTopBar mLayoutTop;
    protected ReaderMimcBar mLayoutMimcBar;
    protected ReaderBottomBar mLayoutBottom;
    protected FrameLayout mLayoutContainer;
    protected FrameLayout mLayoutContainerAd = null;
    protected ViewGroup mLayoutCenter;
    protected LinearLayout mLayoutSlideDrawer;
    protected DrawerLayout mDrawerLayout;

    /**
     * Spacer added as the first child of the top bar; its height is 0 normally and the status bar
     * height while system bars are shown over full-screen content.
     */
    private View mStatusBarBg;
    private RelativeLayoutWithoutFitTop mLayoutBarGroup;

    /**
     * Runs the deferred bar and system-bar steps on the thread that created the activity.
     */
    protected Handler mHandler = new Handler();
    /**
     * Last measured reader container size, starting at 0 so the first real layout always counts as
     * a change.
     */
    private int mContainerWidth = 0;
    private int mContainerHeight = 0;
    /**
     * Holds the ad container's measured width in x and height in y; it is reset to 0,0 if the ad
     * container is null.
     */
    private Point mContainerAdPoint = new Point(0, 0);

    /**
     * Set while a show or hide sequence is in progress; further show/hide calls are ignored, and
     * the focus handler will not hide the system bars, until it is cleared.
     */
    private boolean isAnimationShowing = false;

    /**
     * Keeps mContainerAdPoint equal to the ad container's measured size after each of its layouts;
     * no subclass callback is made for ad size changes.
     */
    private View.OnLayoutChangeListener mAdLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        if (mLayoutContainerAd == null) {
            mContainerAdPoint.x = 0;
            mContainerAdPoint.y = 0;
            return;
        }
        int newAdWidth = mLayoutContainerAd.getMeasuredWidth();
        if (newAdWidth != mContainerAdPoint.x) {
            mContainerAdPoint.x = newAdWidth;
        }
        int newAdHeight = mLayoutContainerAd.getMeasuredHeight();
        if (newAdHeight != mContainerAdPoint.y) {
            mContainerAdPoint.y = newAdHeight;
        }
    };

    /**
     * Must return a layout resource for the ad container, or 0 or less to hide that container.
     */
    protected abstract int initContainerAd();

    /**
     * Must return a layout resource; it is inflated into the top bar below the status bar spacer.
     */
    protected abstract int initTopBar();

    /**
     * May return 0 or less to leave the mimc bar empty.
     */
    protected abstract int initMimcBar();

    protected abstract int initBottomBar();

    protected ReaderTopBar getTopBar() {
        return mLayoutTop;
    }

    protected ReaderBottomBar getBottomBar() {
        return mLayoutBottom;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInternal();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        final boolean isNotShow = !isTopBarShow();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hasFocus && ReadSetting.getInstance().isFullScreen() && isNotShow && !isAnimationShowing) {
                    fullScreenWithSystemBarHide();
                }
            }
        }, SHOW_BAR_DELAY_TIME);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initInternal();
    }

    /**
     * Called from onCreate and onConfigurationChanged, so each call replaces the whole content
     * view and re-finds, re-listens and re-inflates every part. setContentView must come first
     * because each lookup below needs the new view tree.
     */
    protected void initInternal() {
        setContentView();
        initSlideDrawer();
        mLayoutCenter = findViewById(R.id.layout_center);
        mLayoutBarGroup = findViewById(R.id.layout_action_bar_group);
        // Tapping the overlay group toggles the tool bars, then reports the click to the analytics
        // helper.
        mLayoutBarGroup.setOnClickListener(v -> {
            changeActionBarShow();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mLayoutTop = findViewById(R.id.layout_top_bar);
        mLayoutMimcBar = findViewById(R.id.layout_mimc_bar);
        mLayoutBottom = findViewById(R.id.layout_bottom_bar);
        mLayoutSlideDrawer = findViewById(R.id.ll_left_slide_menu);
        mLayoutContainer = findViewById(R.id.view_reader);
        mLayoutContainerAd = findViewById(R.id.view_reader_ad);
        mLayoutContainerAd.addOnLayoutChangeListener(mAdLayoutChangeListener);
        mLayoutContainer.addOnLayoutChangeListener(mReaderViewLayoutChangeListener);

        // The top bar must be filled before the screen mode is applied, since
        // actionBarDefaultMargins sizes the spacer created there.
        initLayoutTop();
        initLayoutMimcBar();
        initContentAdView();
        initLayoutBottom();

        // Full-screen starts with system bars hidden and the spacer at height 0, matching hidden
        // tool bars.
        if (!ReadSetting.getInstance().isFullScreen()) {
            notFullScreenWithSystemBar();
        } else {
            fullScreenWithSystemBarHide();
            actionBarDefaultMargins();
        }
    }

    private void setContentView() {
        setContentView(R.layout.activity_reader, false);
    }

    /**
     * 初始化侧滑菜单
     */
    private void initSlideDrawer() {
        mDrawerLayout = findViewById(R.id.layout_parent);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            @SensorsDataInstrumented
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                SensorsDataAutoTrackHelper.trackDrawerClosed(view);
            }

            @Override
            @SensorsDataInstrumented
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
            }
        });
    }

    /**
     * 初始化头布局(文字)
     */
    private void initLayoutTop() {
        if (mLayoutTop == null) return;
        mLayoutTop.removeAllViews();
        mStatusBarBg = new View(this);
        setStatusBarBackgroundColor();
        mStatusBarBg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mLayoutTop.addView(mStatusBarBg);
        View.inflate(this, initTopBar(), mLayoutTop);
    }

    private void initLayoutMimcBar() {
        if (mLayoutMimcBar == null) return;
        mLayoutMimcBar.removeAllViews();
        int mimcBar = initMimcBar();
        if (mimcBar > 0) {
            View.inflate(this, mimcBar, mLayoutMimcBar);
        }
    }
    /**
     * 初始化广告View
     */
    private void initContentAdView() {
        if (mLayoutContainerAd == null) return;
        mLayoutContainerAd.removeAllViews();
        int containerAd = initContainerAd();
        if (containerAd > 0) {
            View.inflate(this, containerAd, mLayoutContainerAd);
        } else {
            mLayoutContainerAd.setVisibility(View.GONE);
        }
    }

    /**
     * Night mode also covers READER_THEME_RECOMMEND. Before Android M the light spacer color is
     * gray rather than background_light; the dark one is the same on every version. In full-screen
     * the status bar itself is made transparent, with !isNightMode passed as its icon-mode flag.
     */
    private void setStatusBarBackgroundColor() {
        int readerTheme = ReadSetting.getInstance().getReaderTheme();
        final boolean isNightMode = ReadSetting.getInstance().isNightTheme() || readerTheme == ReadSetting.READER_THEME_RECOMMEND;
        final boolean isSetResource = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? true : false;
        if (mStatusBarBg != null) {
            if (isSetResource) {
                mStatusBarBg.setBackgroundResource(!isNightMode ? R.color.gray : R.color.background_dark);
            } else {
                mStatusBarBg.setBackgroundResource(!isNightMode ? R.color.background_light : R.color.background_dark);
            }
        }
        if (ReadSetting.getInstance().isFullScreen()) {
            SystemBarUtils.setStatusBarColor(getWindow(),
                    ReaderApplication.getContext().getResources().getColor(R.color.transparent), !isNightMode);
        }
    }

    private void initLayoutBottom() {
        if (mLayoutBottom == null) return;
        mLayoutBottom.removeAllViews();
        View.inflate(this, initBottomBar(), mLayoutBottom);
    }

    /**
     * 改变ActionBar的显示状态
     */
    public void changeActionBarShow() {
        if (isBottomBarShow() || isTopBarShow()) {
            hideActionBar();
        } else {
            showActionBar();
        }
    }

    /**
     * 切换全屏模式
     */
    public void changeScreenFull() {
        if (ReadSetting.getInstance().isFullScreen()) {
            if (isTopBarShow()) {
                fullScreenWithSystemBarShow();
                actionBarOffsetMargins();
            } else {
                fullScreenWithSystemBarHide();
                actionBarDefaultMargins();
            }
        } else {
            notFullScreenWithSystemBar();
            if (mLayoutBarGroup != null) {
                mLayoutBarGroup.fitSystemWindows(new Rect(0, 0, 0, 0));
            }
            if (isTopBarShow()) {
                actionBarDefaultMargins();
            }
        }
        requestLayoutRootView();
    }

    /**
     * Posted so the drawer lays out again after the window flag and spacer changes made before it.
     */
    private void requestLayoutRootView() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDrawerLayout != null) {//重绘视图
                    mDrawerLayout.requestLayout();
                }
            }

        });
    }

    /**
     * 非全屏显示，带有系统栏
     */
    private void notFullScreenWithSystemBar() {
        Window window = getWindow();
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        setSystemBarWithNotFullScreen(window);
    }

    /**
     * 全屏模式下，显示系统栏
     */
    private void fullScreenWithSystemBarShow() {
        Window window = setWindowFlagsWithFull();
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        setSystemBarColorWithFullScreen(window);
    }

    /**
     * 全屏模式下，隐藏系统栏
     */
    private void fullScreenWithSystemBarHide() {
        Window window = setWindowFlagsWithFull();
        if (window == null) return;
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        setSystemBarColorWithFullScreen(window);
    }

    /**
     * 设置全屏模式下，系统栏颜色
     * @param window
     */
    private void setSystemBarColorWithFullScreen(Window window) {
        if (window == null) return;
        int readerTheme = ReadSetting.getInstance().getReaderTheme();
        boolean isDark = ReadSetting.getInstance().isNightTheme() || readerTheme == ReadSetting.READER_THEME_RECOMMEND;
        boolean isNavigationBarDarkMode = !isDark;
        boolean isStatusBarDarkMode = !isDark;
        int navigationBarColor = isDark ? R.color.background_dark : R.color.background_light;
        if (!DeviceUtils.isOrientationPortrait(this)) {
            isNavigationBarDarkMode = false;
            navigationBarColor = R.color.background_dark;
        }
        window.getDecorView().setBackgroundResource(navigationBarColor);
        SystemBarUtils.setNavigationBarColor(window, ReaderApplication.getContext().getResources().getColor((navigationBarColor)), isNavigationBarDarkMode);
        SystemBarUtils.setStatusBarColor(window, ReaderApplication.getContext().getResources().getColor(R.color.transparent),
                isStatusBarDarkMode);
    }

    /**
     * 设置非全屏模式下，系统栏颜色
     * @param window
     */
    private void setSystemBarWithNotFullScreen(Window window) {
        // Windowed mode paints the status and navigation bars one color, background_dark in
        // portrait and black in landscape, with false for both flags; a RomUtils check below
        // Android M swaps in the _c8 variants.
        int colorId = DeviceUtils.isOrientationPortrait(this) ? R.color.background_dark
                : R.color.black;
        if (RomUtils.isFlyme() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            colorId = DeviceUtils.isOrientationPortrait(this) ? R.color.background_dark_c8
                    : R.color.black_c8;
        }
        SystemBarUtils.setStatusBarColor(window, ReaderApplication.getContext().getResources().getColor(colorId),
                false);
        SystemBarUtils.setNavigationBarColor(window, ReaderApplication.getContext().getResources().getColor(colorId),
                false);
    }

    /**
     * Lets full-screen content extend into a display cutout: Android P and later use the
     * short-edges cutout mode, while O to O_MR1 rely on NotchScreenUtils helpers. Returns the
     * window, or null if there is none, so callers can stop early.
     */
    private Window setWindowFlagsWithFull() {
        Window window = getWindow();
        if (window == null) return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (NotchScreenUtils.hasNotchAtHuaWei(this)) {
                NotchScreenUtils.setFullScreenWindowLayoutInDisplayCutoutInHuaWei(getWindow());
            } else if (NotchScreenUtils.hasNotchAtXiaoMi(this)) {
                NotchScreenUtils.setOpenEarAreaXiaoMi(this, 1792);
            }
        }
        return window;
    }

    private void actionBarOffsetMargins() {
        if (mStatusBarBg != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBarBg.getLayoutParams();
            // Pushes the top bar content below the status bar while content is laid out under it.
            layoutParams.height = SystemBarUtils.getStatusBarHeight(this);
            mStatusBarBg.setLayoutParams(layoutParams);
        }
    }

    private void actionBarDefaultMargins() {
        if (mStatusBarBg != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBarBg.getLayoutParams();
            layoutParams.height = 0;
            mStatusBarBg.setLayoutParams(layoutParams);
        }
    }

    /**
     * 显示ActionBar，包括顶部和底部
     */
    public void showActionBar() {
        if (isAnimationShowing) {
            return;
        }
        isAnimationShowing = true;
        if (ReadSetting.getInstance().isFullScreen()) {
            fullScreenWithSystemBarShow();
            actionBarOffsetMargins();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBottomView();
                    showTopView();
                    showMimcBar();
                    isAnimationShowing = false;
                }
            }, SHOW_BAR_DELAY_TIME);
        } else {
            showBottomView();
            showTopView();
            showMimcBar();
            isAnimationShowing = false;
        }
    }

    /**
     * 隐藏ActionBar
     */
    public void hideActionBar() {
        if (isAnimationShowing) {
            return;
        }
        isAnimationShowing = true;
        if (ReadSetting.getInstance().isFullScreen()) {
            hideBottomView();
            hideTopView();
            hideMimcBar();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fullScreenWithSystemBarHide();
                    actionBarDefaultMargins();
                    isAnimationShowing = false;
                }
            }, SHOW_BAR_DELAY_TIME);
        } else {
            hideBottomView();
            hideTopView();
            hideMimcBar();
            isAnimationShowing = false;
        }
    }

    /**
     * 隐藏顶部工具栏
     */
    private void hideTopView() {
        // The shared listener is attached before hide() so that its onHideFinish can set the
        // overlay group to GONE.
        if (mLayoutTop != null && mLayoutTop.isShowing()) {
            mLayoutTop.setOnAnimationShowListener(mAnimationShowListener);
            mLayoutTop.hide();
        }
    }

    /**
     * 显示顶部工具栏
     */
    private void showTopView() {
        if (mLayoutTop != null && !mLayoutTop.isShowing()) {
            mLayoutTop.show();
            // The overlay group may be GONE from a finished hide, so each show makes it visible
            // again.
            mLayoutBarGroup.setVisibility(View.VISIBLE);
        }
    }

    private void showMimcBar() {
        if (mLayoutMimcBar != null && !mLayoutMimcBar.isShowing()) {
            mLayoutMimcBar.show();
            mLayoutBarGroup.setVisibility(View.VISIBLE);
        }
    }

    private void hideMimcBar() {
        if (mLayoutMimcBar != null && mLayoutMimcBar.isShowing()) {
            mLayoutMimcBar.hide();
        }
    }

    public boolean isMimcBarShow() {
        return mLayoutMimcBar != null && mLayoutMimcBar.isShowing();
    }

    public boolean isTopBarShow() {
        return mLayoutTop != null && mLayoutTop.isShowing();
    }

    /**
     * 显示底部工具栏
     */
    private boolean showBottomView() {
        // Returns false when it has just started showing the bar and true when it did nothing;
        // showActionBar ignores the value.
        if (mLayoutBottom != null && !mLayoutBottom.isShowing()) {
            mLayoutBottom.show();
            mLayoutBarGroup.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * 隐藏底部工具栏
     */
    private void hideBottomView() {
        if (mLayoutBottom != null && mLayoutBottom.isShowing()) {
            mLayoutBottom.setOnAnimationShowListener(mAnimationShowListener);
            mLayoutBottom.hide();
        }
    }

    public boolean isBottomBarShow() {
        return mLayoutBottom != null && mLayoutBottom.isShowing();
    }

    /**
     * Replaces any earlier drawer content with the given view; a null view leaves the drawer
     * unchanged.
     */
    protected void addSlideMenu(View view) {
        if (mLayoutSlideDrawer != null && view != null) {
            mLayoutSlideDrawer.removeAllViews();
            mLayoutSlideDrawer.addView(view);
        }
    }

    /**
     * onHideFinish sets the whole overlay group to GONE; only the top and bottom bars register
     * this listener, and only when they hide.
     */
    IBaseToolView.OnAnimationShowListener mAnimationShowListener = new IBaseToolView.OnAnimationShowListener() {
        @Override
        public void onShowFinish() {

        }

        @Override
        public void onHideFinish() {
            if (mLayoutBarGroup != null) {
                if (mLayoutBarGroup.getVisibility() != View.GONE) {
                    mLayoutBarGroup.setVisibility(View.GONE);
                }
            }
        }
    };

    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mLayoutSlideDrawer != null
                && mDrawerLayout.isDrawerOpen(mLayoutSlideDrawer);
    }

    public void openDrawer() {
        if (mDrawerLayout != null && mLayoutSlideDrawer != null) {
            mDrawerLayout.openDrawer(mLayoutSlideDrawer);
        }
    }

    public void closeDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawers();
        }
    }

    /**
     * 根据当前配置，转屏
     */
    public void requestOrientation() {
        if (ReadSetting.getInstance().isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Calls onContainerMetricsChange only when the reader container's measured width or height
     * differs from the cached value. For example, a first layout at 1080x1920 triggers it, an
     * identical relayout does not, and a rotation to 1920x1080 triggers it again.
     */
    private View.OnLayoutChangeListener mReaderViewLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            boolean isChanged = false;
            int newWidth = mLayoutContainer.getMeasuredWidth();
            if (newWidth != mContainerWidth) {
                isChanged = true;
                mContainerWidth = newWidth;
            }

            int newHeight = mLayoutContainer.getMeasuredHeight();
            if (newHeight != mContainerHeight) {
                isChanged = true;
                mContainerHeight = newHeight;
            }

            if (isChanged) {
                // v is the reader container, the only view this listener is registered on, so
                // these sizes equal the cached ones.
                onContainerMetricsChange(v.getMeasuredWidth(), v.getMeasuredHeight());
            }
        }
    };

    public int getContainerHeight() {
        return mContainerHeight;
    }

    public int getContainerWidth() {
        return mContainerWidth;
    }

    /**
     * Returns the live Point object rather than a copy, so later ad layouts change what callers
     * already hold.
     */
    public Point getContainerAdPoint() {
        return mContainerAdPoint;
    }

    /**
     * Called on the main thread during layout, with the new reader container size in pixels.
     */
    protected abstract void onContainerMetricsChange(int contentWidth, int contentHeight);
}
