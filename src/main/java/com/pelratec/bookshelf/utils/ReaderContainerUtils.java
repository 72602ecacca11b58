/*
 * Works out the reader's visible area in pixels and supplies the background bitmap and text colour
 * for the custom colour mode. getVisiblePoint starts from the screen size. In full-screen mode it
 * uses the absolute activity size, otherwise it subtracts the status bar height. A registered
 * ChangeListener that reports itself valid then overrides both values. The listener and the custom
 * background bitmap are static, so every caller shares them, while the custom text colour is
 * cached separately in each instance.
 */
package com.pelratec.bookshelf.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.DeviceUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.RomUtils;
import com.jalvabex.baselib.utils.SystemBarUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.utils.ColorUtil;

public class ReaderContainerUtils {
    private static final String TAG = "ReaderContainerUtils";
    // vivo device with a notch running Android 8.x
    private static final boolean HAS_VIVO_NOTCH_ON_O = RomUtils.hasNotchAtVIVO(ReaderApplication.getContext()) && Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28;
    /**
     * One listener for the whole process. setChangeListener replaces any earlier one, and passing
     * null brings back the screen-based size and the zero banner point.
     */
    private static ChangeListener changeListener = null;
    /**
     * Filled the first time getCustomBgBitmap runs, then returned by getReaderBgBitmap for CUSTOM
     * mode. Until that first call, CUSTOM mode yields null.
     */
    private static Bitmap mCustomBgBitmap = null;
    /**
     * Zero means the colour has not been worked out yet. getCustomTextColor fills it on its first
     * call.
     */
    private int mCustomTextColor = 0;
    private String tokenAlpha = "qwert1231b4ghbw534q";
    private String tokenBravo = "qwert1231b4ghbw53hhw4q";
    private String tokenCharlie = "qwert1231b4ghjn6j5bw534q";
    private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
    private String tokenEcho = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Supplies sizes that take precedence over the screen measurements. getVisiblePoint reads the
     * reader point only while isValid returns true.
     */
    public interface ChangeListener {
        Point getBannerPoint();

        Point getReaderPoint();

        boolean isValid();
    }

    public static void setChangeListener(ChangeListener changeListener) {
        ReaderContainerUtils.changeListener = changeListener;
    }

    /**
     * Example outside full-screen mode: a reported screen of 1080x2340 with an 80 px status bar
     * gives x=1080 and y=2260.
     */
    public static Point getVisiblePoint(Context context) {
        Point point = new Point();
        int screenWidthInPx = DeviceUtils.getScreenWidthInPx(context);
        int screenHeightInPx = DeviceUtils.getScreenHeightInPx(context);
        boolean isFullScreen = ReadSetting.getInstance().isFullScreen();
        if (isFullScreen) {
            // In full-screen mode the context must be an Activity, or this cast throws
            // ClassCastException.
            Activity activity = (Activity) context;
            screenWidthInPx = DeviceUtils.getScreenAbsWidth(activity);
            screenHeightInPx = DeviceUtils.getScreenAbsHeight(activity);
        }
        if (isFullScreen) {
            point.x = screenWidthInPx;
            point.y = screenHeightInPx;
        } else {
            int statusBarHeight = SystemBarUtils.getStatusBarHeight(context);
            point.x = screenWidthInPx;
            point.y = screenHeightInPx - statusBarHeight;
        }
        if (isFullScreen) {
            boolean hasVivoNotch = HAS_VIVO_NOTCH_ON_O;
        }
        // A valid listener replaces both screen-based coordinates with its reader point.
        // getReaderPoint is called once for each coordinate.
        if (changeListener != null && changeListener.isValid()) {
            point.x = changeListener.getReaderPoint().x;
            point.y = changeListener.getReaderPoint().y;
        }
        // Logs the final size and whether the listener override was applied.
        StringBuilder sb = new StringBuilder();
        sb.append("point X=").append(point.x).append(" Y=").append(point.y).append("; isValid=");
        LogUtils.i(TAG, sb.append(changeListener != null && changeListener.isValid()).toString());
        return point;
    }

    /**
     * Returns (0,0) when no listener is set. Unlike getVisiblePoint, it does not check isValid.
     */
    public static Point getBannerPoint() {
        return changeListener != null ? changeListener.getBannerPoint() : new Point(0, 0);
    }

    @Nullable
    public static Bitmap getReaderBgBitmap(ReadSetting.ColorMode colorMode) {
        switch (colorMode) {
            case PAPER:
                return null;
            case VIOLET:
                return null;
            case CUSTOM:
                return mCustomBgBitmap;
            default:
                return null;
        }
    }

    /**
     * On the first call, builds the bitmap from the saved custom progress and stores it in the
     * static field. Later calls on any instance return the same bitmap, since nothing shown here
     * clears it.
     */
    public Bitmap getCustomBgBitmap() {
        if (mCustomBgBitmap == null) {
            mCustomBgBitmap = ColorUtil.getReadBgBitmap(ReadSetting.getInstance().getCustomProgress());
        }
        return mCustomBgBitmap;
    }

    /**
     * With no saved custom progress, falls back to the CUSTOM mode's default TextColor; otherwise
     * the colour is derived from the progress. The result is cached in this instance, so this
     * instance does not pick up later changes to the progress.
     */
    public int getCustomTextColor() {
        if (this.mCustomTextColor == 0) {
            if (ReadSetting.getInstance().getCustomProgress() == null) {
                this.mCustomTextColor = ReadSetting.ColorMode.CUSTOM.TextColor;
            } else {
                this.mCustomTextColor = ColorUtil.getTextColor(ReadSetting.getInstance().getCustomProgress());
            }
        }
        return this.mCustomTextColor;
    }

    private String getTokenAlpha() {
        return this.tokenAlpha;
    }

    private String getTokenDelta() {
        return this.tokenDelta;
    }

    private String getTokenBravo() {
        return this.tokenBravo;
    }

    private String getTokenCharlie() {
        return this.tokenCharlie;
    }

    private String getTokenEcho() {
        return this.tokenEcho;
    }

    private void setTokenAlpha(String token1) {
        this.tokenAlpha = token1;
    }

    private void setTokenDelta(String token1) {
        this.tokenDelta = token1;
    }

    private void setTokenBravo(String token1) {
        this.tokenBravo = token1;
    }

    private void setTokenCharlie(String token1) {
        this.tokenCharlie = token1;
    }

    private void setTokenEcho(String token1) {
        this.tokenEcho = token1;
    }
}
