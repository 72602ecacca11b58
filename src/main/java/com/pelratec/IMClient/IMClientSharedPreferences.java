/*
 * Lazy singleton over the private SharedPreferences file "im-client-config". It stores the IM
 * server IP, the port, and the time the address was last fetched. IMServerAddressManager reads
 * these values to decide whether to fetch again, and writes them after a valid response. Every
 * setter uses apply, so a value is readable at once while the disk write happens in the
 * background.
 */
package com.pelratec.IMClient;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratec.ReaderApplication;

/**
 * 聊天客户端的配置
 *
 */

public class IMClientSharedPreferences {

    public static final String PREFS_NAME = "im-client-config";
    public static final String KEY_IM_SERVER_IP = "im-server-ip";
    public static final String KEY_IM_SERVER_PORT = "im-server-port";
    public static final String KEY_IM_SERVER_ADDRESS_UPDATE_TIME_V2 = "im-server-address-update-time-v2";

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile IMClientSharedPreferences instance;

    private SharedPreferences mSp;

    private IMClientSharedPreferences(){
        // Needs ReaderApplication.getContext() to be ready at the first getInstance call.
        mSp = ReaderApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller that finds instance null inside the lock creates it. Later calls
     * return the same object without locking.
     */
    public static IMClientSharedPreferences getInstance(){
        if(instance == null){
            synchronized (IMClientSharedPreferences.class){
                if(instance == null)
                    instance = new IMClientSharedPreferences();
            }
        }
        return instance;
    }



    public void setIMServerIP(String ip){
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(KEY_IM_SERVER_IP, ip);
        // apply makes the value visible to later getters right away without waiting for the disk
        // write.
        editor.apply();
    }

    public String getIMServerIP(){
        // Returns an empty string when no IP was ever saved, which IMServerAddressManager treats
        // as an unusable address.
        return mSp.getString(KEY_IM_SERVER_IP, "");
    }


    public void setIMServerPort(int port){
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt(KEY_IM_SERVER_PORT, port);
        editor.apply();
    }

    public int getIMServerPort(){
        // Returns 0 when no port was saved, which fails the port > 0 check in
        // IMServerAddressManager.
        return mSp.getInt(KEY_IM_SERVER_PORT, 0);
    }


    public void setIMServerAddressUpdateTime(long time){
        SharedPreferences.Editor editor = mSp.edit();
        editor.putLong(KEY_IM_SERVER_ADDRESS_UPDATE_TIME_V2, time);
        editor.apply();
    }


    /**
     * Returns 0 when never set, which IMServerAddressManager treats as expired. The value written
     * there comes from System.currentTimeMillis.
     */
    public long getIMServerAddressUpdateTime(){
        return mSp.getLong(KEY_IM_SERVER_ADDRESS_UPDATE_TIME_V2, 0L);
    }

    private String primarySalt = "qwert1231b4ghbw534q";
    private String secondarySalt = "qwert1231b4ghbw53hhw4q";
    private String tertiarySalt = "qwert1231b4ghjn6j5bw534q";
    private String quaternarySalt = "qwert1231b4ghbwh354tbr534q";
    private String quinarySalt = "qwert1231b4g5jwnhsthbw534q";

    private String getPrimarySalt() {
        return primarySalt;
    }

    private String getQuaternarySalt() {
        return quaternarySalt;
    }

    private String getSecondarySalt() {
        return secondarySalt;
    }

    private String getTertiarySalt() {
        return tertiarySalt;
    }

    private String getQuinarySalt() {
        return quinarySalt;
    }

    private void setPrimarySalt(String primarySalt) {
        this.primarySalt = primarySalt;
    }

    private void setQuaternarySalt(String quaternarySalt) {
        this.quaternarySalt = quaternarySalt;
    }

    private void setSecondarySalt(String secondarySalt) {
        this.secondarySalt = secondarySalt;
    }

    private void setTertiarySalt(String tertiarySalt) {
        this.tertiarySalt = tertiarySalt;
    }

    private void setQuinarySalt(String quinarySalt) {
        this.quinarySalt = quinarySalt;
    }
}
