/*
 * Reads the device's last known position through the system LocationManager, preferring the
 * network provider and falling back to GPS, and returns it as integer coordinates scaled by
 * 100000. It also reports whether either provider is switched on and can open the system location
 * settings screen. getLocation blocks the calling thread while it waits for a fix, so it belongs
 * off the main thread.
 */
package com.jalvabex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtils {

    /**
     * Holds latitude in x and longitude in y, each in units of 1/100000 degree as produced by
     * getLocation.
     */
    public static class ILocation {

        int x;
        int y;

        public ILocation(int x, int y) {
            super();
            this.x = x;
            this.y = y;
        }


        public int getX() {
            return x;
        }


        public int getY() {
            return y;
        }

    }


    public static ILocation getLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // 获取最后已知的位置信息，优先使用网络定位
        String providerStr = LocationManager.NETWORK_PROVIDER;

        // When neither network nor GPS is enabled the method returns null, so callers must check
        // for null.
        if (!locationManager.isProviderEnabled(providerStr)) {
            providerStr = LocationManager.GPS_PROVIDER;
            if (!locationManager.isProviderEnabled(providerStr)) {
                return null;
            }
        }

        Location loc;
        int i = 0;
        // Polls the chosen provider with a 100 ms sleep between tries and gives up with null once
        // the counter passes 100, so the caller can block for about 10 seconds; an interrupt is
        // only printed and polling goes on.
        while (true) {
            loc = locationManager.getLastKnownLocation(providerStr);
            i++;
            if (i > 100) {
                return null;
            }
            if (loc != null) {

                break;
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // The cast truncates toward zero: latitude 39.9042123 becomes 3990421 and longitude
        // -0.1278 becomes -12780.
        int x = (int) (loc.getLatitude() * 100000);
        int y = (int) (loc.getLongitude() * 100000);
        return new ILocation(x, y);
    }


    /**
     * 打开系统位置设置页面
     */
    public static void turnGPSOn(Activity act) {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Any result comes back to act's onActivityResult with request code 0.
        act.startActivityForResult(intent, 0);
    }

    //判断网络定位或GPS定位是否可以使用
    public static boolean isLocationEnable(Context mContext) {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (networkProvider || gpsProvider) {
            return true;
        }
        return false;
    }

}
