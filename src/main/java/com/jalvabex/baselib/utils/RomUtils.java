/*
 * Identifies the vendor system from Build fields and from system properties read through the
 * hidden SystemProperties.get by reflection. hasNotchAtVIVO, which NotchScreenUtils calls, also
 * lives here.
 */
package com.jalvabex.baselib.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which vendor system the device runs, from its build properties.
 */
public class RomUtils {

    /**
     * Any reflection failure gives null, so callers must handle null as well as empty text.
     */
    private static String getProp(String name) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isMiui() {
        // TextUtils.isEmpty covers both the null from a failed lookup and an empty property value.
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
    }

    public static boolean isMIUIV8() {
        // The comparison is exact, so only "V8" counts; "V9" and "v8" do not.
        return "V8".equals(getProp("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static boolean is360() {
        // && binds tighter than ||, so this reads: manufacturer contains "qiku" ignoring case, or
        // contains "360".
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("qiku")
                || Build.MANUFACTURER != null && Build.MANUFACTURER.contains("360");
    }

    public static boolean isZTE() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("zte");
    }

    /** vivo's own notch flag (android.util.FtFeature, 0x20); false on other devices. */
    public static boolean hasNotchAtVIVO(Context context) {
        try {
            Class<?> c = context.getClassLoader().loadClass("android.util.FtFeature");
            Method m = c.getMethod("isFeatureSupport", int.class);
            // isFeatureSupport is invoked as a static method, so the receiver is ignored; any
            // failure, including a missing class, gives false.
            return (boolean) m.invoke(c, 0x00000020);
        } catch (Exception e) {
            return false;
        }
    }
}
