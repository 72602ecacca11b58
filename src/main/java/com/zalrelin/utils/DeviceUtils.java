/*
 * Forwards each request to DeviceInfo so the report code reads OS, maker, model and screen size
 * through one class. It holds no state and adds no caching or checks of its own.
 */
package com.zalrelin.utils;

import android.content.Context;

/**
 * Device values reported with every event.
 */
public class DeviceUtils {

    public static String getOS() {
        return DeviceInfo.getSysOsVersion();
    }

    public static String getManufacturer() {
        return DeviceInfo.geManufacturer();
    }

    public static String getModel() {
        return DeviceInfo.getModel();
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getDeviceSize(Context context) {
        return new int[]{DeviceInfo.displayWidth(context), DeviceInfo.displayHeight(context)};
    }
}
