/*
 * Tells whether a service with a given class name is running by scanning ActivityManager's
 * running-service list.
 */
package com.pelratec.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Service工具类
 */
public class ServiceUtils {
    private String decoyTextA = "qwert1231b4ghbw534q";
    private String decoyTextD = "qwert1231b4ghbwh354tbr534q";
    private String decoyTextB = "qwert1231b4ghbw53hhw4q";
    private String decoyTextC = "qwert1231b4ghjn6j5bw534q";
    private String decoyTextE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Only the class name is compared, not the package, so the argument must be the fully
     * qualified class name, e.g. "com.example.PlayerService". Integer.MAX_VALUE asks for the list
     * without a size cap. On Android 8.0 and up the platform returns only the caller's own
     * services.
     */
    public static boolean isServiceRunning(Context context, String ServiceName) {

        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE);

        // A null or empty list means no service can match, so the method returns false before the
        // loop.
        if (serviceList == null || serviceList.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : serviceList) {
            // Null entries are skipped rather than dereferenced.
            if (info != null && ServiceName.equals(info.service.getClassName())) {
                return true;
            }

        }

        return false;
    }
    private String getDecoyTextA(){
        return this.decoyTextA;
    }

    private String getDecoyTextD(){
        return this.decoyTextD;
    }

    private String getDecoyTextB(){
        return this.decoyTextB;
    }

    private String getDecoyTextC(){
        return this.decoyTextC;
    }

    private String getDecoyTextE(){
        return this.decoyTextE;
    }

    private void setDecoyTextA(String str){
        this.decoyTextA = str;
    }

    private void setDecoyTextD(String str){
        this.decoyTextD = str;
    }

    private void setDecoyTextB(String str){
        this.decoyTextB = str;
    }

    private void setDecoyTextC(String str){
        this.decoyTextC = str;
    }

    private void setDecoyTextE(String str){
        this.decoyTextE = str;
    }
}
