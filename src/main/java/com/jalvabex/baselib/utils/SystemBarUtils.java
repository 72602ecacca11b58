/*
 * Controls an activity window's system bars. The status bar height comes from the platform dimen
 * "status_bar_height". useStatusBar lets content extend under a transparent bar, and
 * immerseStatusBarImmediate sizes a placeholder view to fill that space. The colour setters set a
 * bar colour and switch the light-bar bit in the decor view's system UI flags through setFlag.
 */
package com.jalvabex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status and navigation bar colours, light or dark icons, and the status bar's height.
 */
public class SystemBarUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, so the height falls back to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The top margin content needs below a transparent status bar (0 before Android 5). */
    public static int getMarginTopForStatusBar(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getStatusBarHeight(context) : 0;
    }

    /** Lets the activity draw under a transparent status bar. */
    public static void useStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // Translucent status has to be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, or the
        // status bar colour set below does not show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // These layout flags let the content start at the top of the screen, behind the bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Colour 0 is fully transparent.
        window.setStatusBarColor(0);
    }

    /** Gives the view standing in for the status bar the bar's height. */
    public static void immerseStatusBarImmediate(View statusBarView) {
        if (statusBarView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        // A view not yet in a layout has no LayoutParams and is left unchanged.
        if (lp != null) {
            lp.height = getMarginTopForStatusBar(statusBarView.getContext());
            statusBarView.setLayoutParams(lp);
        }
    }

    /** colorRes is a colour resource; darkIcons asks for dark icons on a light bar. */
    public static void setStatusBarColor(Activity activity, int colorRes, boolean darkIcons) {
        // The resource is resolved to an ARGB colour before the Window overload is called.
        setStatusBarColor(activity.getWindow(), activity.getResources().getColor(colorRes), darkIcons);
    }

    public static void setStatusBarColor(Window window, int color, boolean darkIcons) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons, meant for light bar colours; passing
        // false clears it again.
        setFlag(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, darkIcons);
    }

    public static void setNavigationBarColor(Window window, int color, boolean darkIcons) {
        if (window == null) {
            return;
        }
        window.setNavigationBarColor(color);
        // The light navigation bar flag exists only from Android 8, so older systems get only the
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setFlag(window, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, darkIcons);
        }
    }

    private static void setFlag(Window window, int flag, boolean on) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Read-modify-write keeps the other bits: flags 0x500 with flag 0x2000 turned on give
        // 0x2500, and turned off leave 0x500.
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
