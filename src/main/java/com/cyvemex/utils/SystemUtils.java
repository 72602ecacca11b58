/*
 * Checks whether an app with the given package name is installed by asking the package manager for
 * its info; null arguments and a NameNotFoundException both give false.
 */
package com.cyvemex.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtils {

    /**
     * 是否安装了该包名的应用
     */
    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
