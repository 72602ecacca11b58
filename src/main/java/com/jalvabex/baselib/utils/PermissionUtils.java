/*
 * Wraps Android 6 runtime permissions. checkPermissionForApi23 answers true on older systems,
 * where permissions are granted at install. requestPermissionForApi23 always asks with the fixed
 * code REQUEST_CODE_PERMISSION, so the activity's result callback can recognise the answer and
 * pass it on through PermissionCallBack.
 */
package com.jalvabex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Runtime permissions (Android 6+): check, request, and the result callback an activity hands on.
 */
public class PermissionUtils {

    private static final int REQUEST_CODE_PERMISSION = 1001;

    /**
     * Its arguments mirror Activity.onRequestPermissionsResult, so an activity can forward that
     * callback unchanged.
     */
    public interface PermissionCallBack {
        void onRequestPermissionsResult(int permissionRequestCode, String[] permissions, int[] grantResults);
    }

    /** Whether permission is granted (always before Android 6). */
    public static boolean checkPermissionForApi23(Context context, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for permissions with REQUEST_CODE_PERMISSION; the answer reaches the activity. */
    public static void requestPermissionForApi23(Activity activity, String[] permissions) {
        // Nothing is requested below Android 6 or for a null or empty array, and in that case no
        // result callback ever arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null && permissions.length > 0) {
            activity.requestPermissions(permissions, REQUEST_CODE_PERMISSION);
        }
    }
}
