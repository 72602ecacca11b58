/*
 * Declares getters the app implements for the fields every request shares; being methods rather
 * than stored values, they may return fresh data on each call, such as a current timestamp.
 */
package com.jalvabex.baselib.proxy.intface;

/**
 * The common parameters every HTTP request carries, supplied by the app.
 */
public interface IHttpBaseParamManager {

    int getSex();

    String getChannel();

    long getVersionCode();

    String getVersionName();

    int getInterfaceCode();

    int getUdpInterfaceCode();

    long getTimestamp();

    int getPlatform();

    String getLanguage();

    String getUid();

    String getSensorId();

    String getOaid();

    String getPackageName();

    int getAppNo();

    /** The key the request parameters are signed with. */
    String getS();
}
