/*
 * Wraps activity starts and finishes so that a null argument or a finishing or destroyed activity
 * turns the call into a silent no-op, and checks whether the app runs in the foreground.
 * assertActivityDestroyed is the one lifecycle test the other methods build on, and toActivity
 * unwraps context wrappers to find the activity behind them.
 */
package com.jalvabex.baselib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.util.List;

/**
 * Starting and finishing activities safely, and whether an activity or the app is usable.
 */
public class ActivityUtils {

    /** True when the activity is null, finishing or destroyed. */
    public static boolean assertActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isValid(Activity activity) {
        return !assertActivityDestroyed(activity);
    }

    public static void finish(Activity activity) {
        if (isValid(activity)) {
            activity.finish();
        }
    }

    /** The activity behind context (through wrappers), or null. */
    public static Activity toActivity(Context context) {
        // Unwraps through getBaseContext until an Activity turns up; a base that is not a
        // ContextWrapper, or is null, ends the loop with null, as for the application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            // A context other than an activity has no task of its own to start into, so the new
            // activity gets one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (assertActivityDestroyed((Activity) context)) {
            return;
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        if (context != null) {
            // A destroyed activity passed as context makes this a no-op as well, through the
            // Intent overload.
            startActivity(context, new Intent(context, cls));
        }
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        if (isValid(activity) && intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Whether one of this app's processes is in the foreground. */
    public static boolean isCurAppTop(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // The prefix match also counts the app's other processes, such as ones named
            // package:suffix.
            if (info.processName != null && info.processName.startsWith(context.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
