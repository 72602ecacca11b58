/*
 * Looks up a key in the manifest's application meta-data, a Bundle fetched again from the
 * PackageManager on every call through metaData(). Both getters treat a failed lookup or a
 * manifest without meta-data like an absent key.
 */
package com.jalvabex.baselib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest.
 */
public class ManifestUtils {

    /**
     * Any failure, such as the package not being found, is caught and turned into null, which the
     * getters handle like a missing key.
     */
    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Exception e) {
            return null;
        }
    }

    /** The value under key as text (numbers too), or null when it is not there. */
    public static String getMetaStringValueByKey(Context context, String key) {
        Bundle bundle = metaData(context);
        Object value = bundle == null ? null : bundle.get(key);
        // String.valueOf lets numeric or boolean meta-data come back as text, e.g. an integer 42
        // gives "42".
        return value == null ? null : String.valueOf(value);
    }

    /** The integer value under key, or 0. */
    public static int getMetaIntegerValueByKey(Context context, String key) {
        Bundle bundle = metaData(context);
        // A value stored as text rather than as an integer also gives 0, because Bundle.getInt
        // returns the default on a type mismatch.
        return bundle == null ? 0 : bundle.getInt(key, 0);
    }
}
