package com.jalvabex.baselib.utils;

import android.content.Context;

/**
 * Entry to the app's native library "native-lib" (loaded by the Application class).
 */
public class JNIUtils {

    /** The key request parameters are signed with (the app build's HTTP sign). */
    public native String getAuthKey(Context context);
}
