// Stand-in for the toastcompatwrapper library (not served): shows a toast with Android's own Toast.
// The library only guards against a system toast crash on some Android versions; this shows it plainly.
package com.toastfix.toastcompatwrapper;

import android.content.Context;
import android.widget.Toast;

public class ToastHandler {

    public static void showToast(Context context, CharSequence msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
