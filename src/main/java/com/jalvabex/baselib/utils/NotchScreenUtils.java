/*
 * Detects a display notch and lets windows draw into it. On Android 9 and later, isNotchScreen
 * asks the decor view's root window insets for a DisplayCutout. On older systems it tries
 * hasNotchAtHuaWei, hasNotchAtXiaoMi and RomUtils.hasNotchAtVIVO in turn, each through reflection.
 * The setters also reach vendor-only classes or methods by reflection and do nothing where those
 * are absent.
 */
package com.jalvabex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * Screens with a notch: the standard cutout API (Android 9+) and the vendor APIs of Huawei and
 * Xiaomi before it. On other devices every check answers false and every setter does nothing.
 */
public class NotchScreenUtils {

    /** Huawei's window flag for drawing into the notch area. */
    private static final int FLAG_NOTCH_SUPPORT_HUAWEI = 0x00010000;

    public static boolean isNotchScreen(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getRootWindowInsets is null until the decor view is attached, so calling this before
            // the window is shown answers false even on a notched screen.
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            return cutout != null;
        }
        // The checks short-circuit, so the first one that answers true wins; each answers false
        // when its class or method cannot be found.
        return hasNotchAtHuaWei(activity) || hasNotchAtXiaoMi(activity) || RomUtils.hasNotchAtVIVO(activity);
    }

    public static boolean hasNotchAtHuaWei(Context context) {
        try {
            Class<?> c = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method m = c.getMethod("hasNotchInScreen");
            // hasNotchInScreen is called as a static method, so invoke ignores the Class object
            // passed as receiver.
            return (boolean) m.invoke(c);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasNotchAtXiaoMi(Context context) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method m = c.getMethod("getInt", String.class, int.class);
            // The property is read through the hidden SystemProperties.getInt with a default of 0,
            // so only a value of exactly 1 counts as a notch.
            return (int) m.invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    /** Lets a Huawei full-screen window use the notch area. */
    public static void setFullScreenWindowLayoutInDisplayCutoutInHuaWei(Window window) {
        if (window == null) {
            return;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Class<?> c = Class.forName("com.huawei.android.view.LayoutParamsEx");
            // The wrapper is built around the window's own LayoutParams; setAttributes then hands
            // those params back to the window so the added flag is applied.
            Object ex = c.getConstructor(WindowManager.LayoutParams.class).newInstance(lp);
            c.getMethod("addHwFlags", int.class).invoke(ex, FLAG_NOTCH_SUPPORT_HUAWEI);
            window.setAttributes(lp);
        } catch (Exception ignored) {
        }
    }

    public static void setOpenEarAreaXiaoMi(Activity activity, int flag) {
        if (activity != null) {
            // A null activity is ignored; otherwise the call goes to the Window overload.
            setOpenEarAreaXiaoMi(activity.getWindow(), flag);
        }
    }

    /** Sets Xiaomi's extra window flags (e.g. 0x700: draw into the ear areas). */
    public static void setOpenEarAreaXiaoMi(Window window, int flag) {
        if (window == null) {
            return;
        }
        try {
            // addExtraFlags is looked up on Window at runtime; where it is missing the lookup
            // throws and the call has no effect.
            Method m = Window.class.getMethod("addExtraFlags", int.class);
            m.invoke(window, flag);
        } catch (Exception ignored) {
        }
    }
}
