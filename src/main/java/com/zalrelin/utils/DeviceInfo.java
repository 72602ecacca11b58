/*
 * Reads device facts for reporting: screen density and size, OS release, maker, model and a
 * shortened subscriber ID. Screen values are taken from the default display once and kept in
 * static fields, so later calls ignore their context and return the first result, while the
 * subscriber ID is read again on each call that passes a context.
 */
package com.zalrelin.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceInfo {
  private static String mScreenDpi;
  private static int mScreenWidth = 0;
  private static int mScreenHeight = 0;
  private static String mIMSI;

  /**
   * Cached after the first call; a densityDpi of 480 becomes "480".
   */
  public static String getDpi(Context context) {
    if(TextUtils.isEmpty(mScreenDpi)) {
      WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics dm = new DisplayMetrics();
      wm.getDefaultDisplay().getMetrics(dm);
      mScreenDpi = String.valueOf(dm.densityDpi);
    }

    return mScreenDpi;
  }

  public static String getSysOsVersion() {
    return String.valueOf(Build.VERSION.RELEASE);
  }

  public static String geManufacturer() {
    return Build.MANUFACTURER;
  }

  public static String getModel() {
    return Build.MODEL;
  }

  public static int displayWidth(Context context) {
    // 0 means not yet read, so a display reporting 0 is queried again on the next call.
    if(mScreenWidth == 0) {
      WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics dm = new DisplayMetrics();
      wm.getDefaultDisplay().getMetrics(dm);
      // Taken in the orientation current at the first call; the cached value stays the same after
      // rotation.
      mScreenWidth = dm.widthPixels;
    }

    return mScreenWidth;
  }

  public static int displayHeight(Context context) {
    if(mScreenHeight == 0) {
      WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics dm = new DisplayMetrics();
      wm.getDefaultDisplay().getMetrics(dm);
      mScreenHeight = dm.heightPixels;
    }
    return mScreenHeight;
  }

  public static String getIMSI(Context context) {
    if (context != null) {
      // From API 23 the permission is checked at runtime; without READ_PHONE_STATE this returns ""
      // and leaves the cached value unchanged.
      if (Build.VERSION.SDK_INT >= 23 &&
              context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
        return "";
      }

      try{
        TelephonyManager telephonyManager =
                (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        mIMSI = telephonyManager.getSubscriberId();
        // Keeps only the first five characters, so "123456789012345" becomes "12345"; shorter IDs
        // are kept whole.
        if(!TextUtils.isEmpty(mIMSI) && mIMSI.length() >= 5) {
          mIMSI = mIMSI.substring(0, 5);
        }
      }catch (Exception e){
        // Any exception, such as a SecurityException, returns "" while mIMSI keeps whatever an
        // earlier call stored.
        return "";
      }
    }
    // With a null context this returns the value stored by the last read, or null if there was
    // none.
    return mIMSI;
  }
}
