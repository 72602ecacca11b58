/*
 * Base dialog for the reading screen. It closes on an outside touch and, when its window
 * parameters are set, recolours the status and navigation bars to match the reader theme, the
 * full-screen setting and the screen orientation. The constructor keeps the context as an Activity
 * so the orientation check can use it. setWindowParams takes the window and hands it to
 * setSystemBarColor, which picks colour resources and light-mode flags and applies both bars
 * through SystemBarUtils.
 */
package com.pelratec.bookshelf.ui.childview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.DeviceUtils;
import com.jalvabex.baselib.utils.SystemBarUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.common.ui.dialog.BaseDialog;

/**
 * 阅读页面弹窗基类
 */
public class BaseReaderDialog extends BaseDialog {
    private String tokenAlpha = "qwert1231b4ghbw534q";
    private String tokenBeta = "qwert1231b4ghbw53hhw4q";
    private String tokenGamma = "qwert1231b4ghjn6j5bw534q";
    private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
    private String tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";
    private Activity mActivity;
    public BaseReaderDialog(@NonNull Context context, int themeRes) {
        super(context, themeRes);
        setCanceledOnTouchOutside(true);
        // The cast throws a ClassCastException unless the context is an Activity itself, so this
        // dialog must be built from an activity context.
        mActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Empty override, so this class adds no night overlay; the theme shows only through the bar
     * colours.
     */
    @Override
    protected void setNightOverlay(){
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void setWindowParams(){
        super.setWindowParams();
        Window window = getWindow();
        // Without a window there are no bars to colour, so it stops here.
        if (window == null) {
            return;
        }
        setSystemBarColor(window);
    }

    /**
     * The colours are chosen in three passes: theme defaults, then the non-full-screen override,
     * then the landscape override, and each later pass wins. For example, portrait plus full
     * screen plus night theme gives a transparent status bar and a background_dark navigation bar,
     * both with light mode off. The day theme in the same case gives a background_light navigation
     * bar with both light-mode flags on.
     */
    protected void setSystemBarColor(Window window) {
        /** 状态栏、导航栏颜色设置 */
        boolean isSelectUgcTheme = ReadSetting.READER_THEME_RECOMMEND == com.pelratec.bookshelf.framework.cache.ReadSetting.getInstance().getReaderTheme();
        // The recommend theme counts as dark, just like night mode.
        boolean isDarkModel =  com.pelratec.bookshelf.framework.cache.ReadSetting.getInstance().isNightTheme() || isSelectUgcTheme;

        boolean isStatusLightMode = !isDarkModel;
        boolean isNavigationLightMode = !isDarkModel;
        int navigationColor = isDarkModel ? R.color.background_dark : R.color.background_light;
        int statusColor;
        // Outside full screen both bars are background_dark with light mode off whatever the
        // theme, so the theme only affects the bars in full screen.
        if (!ReadSetting.getInstance().isFullScreen()){
            isStatusLightMode = false;
            isNavigationLightMode = false;
            statusColor = R.color.background_dark;
            navigationColor = R.color.background_dark;
        }else{
            /**
             * 全面屏模式：
             * 1、竖屏：状态栏透明，导航栏 UI 模式 跟随主题
             * 2、横屏：状态栏透明，导航栏颜色 深色
             */
            statusColor = R.color.transparent;
        }

        // Landscape overrides everything above: black bars with light mode off. In full screen the
        // status bar goes back to transparent and the navigation bar becomes background_dark.
        if (!DeviceUtils.isOrientationPortrait(mActivity)) {
            /** 横屏 */
            navigationColor = R.color.black;
            isNavigationLightMode = false;
            statusColor = R.color.black;
            isStatusLightMode = false;
            if (ReadSetting.getInstance().isFullScreen()) {
                /** 透明 */
                statusColor = R.color.transparent;
                navigationColor = R.color.background_dark;
            }
        }
        // Colour resources are resolved through the application context. The boolean passes the
        // light-mode flag for each bar.
        SystemBarUtils.setNavigationBarColor(window, ReaderApplication.getContext().getResources().getColor(navigationColor), isNavigationLightMode);
        SystemBarUtils.setStatusBarColor(window, ReaderApplication.getContext().getResources().getColor(statusColor), isStatusLightMode);
    }

    private String getTokenAlpha() {
        return tokenAlpha;
    }

    private String getTokenDelta() {
        return tokenDelta;
    }

    private String getTokenBeta() {
        return tokenBeta;
    }

    private String getTokenGamma() {
        return tokenGamma;
    }

    private String getTokenEpsilon() {
        return tokenEpsilon;
    }

    private void setTokenAlpha(String tokenAlpha) {
        this.tokenAlpha = tokenAlpha;
    }

    private void setTokenDelta(String tokenDelta) {
        this.tokenDelta = tokenDelta;
    }

    private void setTokenBeta(String tokenBeta) {
        this.tokenBeta = tokenBeta;
    }

    private void setTokenGamma(String tokenGamma) {
        this.tokenGamma = tokenGamma;
    }

    private void setTokenEpsilon(String tokenEpsilon) {
        this.tokenEpsilon = tokenEpsilon;
    }
}
