/*
 * A process-wide singleton that supplies the common request parameters by forwarding each getter
 * to an IHttpBaseParamManager registered with setHttpBaseParamManagerProxy. Callers can use it
 * before registration: every getter then logs an error and returns a default, 0 for numeric values
 * and null for strings. The usual order is getInstance, then register the delegate, then read
 * parameters; release ends that cycle, and a later getInstance starts again with no delegate.
 */
package com.jalvabex.baselib.proxy;

import com.jalvabex.baselib.proxy.intface.IHttpBaseParamManager;
import com.jalvabex.baselib.utils.LogUtils;

public class HttpBaseParamManagerProxy implements IHttpBaseParamManager {

    private static final String TAG = "HttpBaseParamManagerProxy";

    private static HttpBaseParamManagerProxy sInstance;

    /**
     * The only state besides the singleton; null means every getter takes its fallback branch.
     */
    private IHttpBaseParamManager mHttpBaseParamManager = null;

    private HttpBaseParamManagerProxy() {

    }

    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each creating one.
     */
    public static HttpBaseParamManagerProxy getInstance() {
        if (sInstance == null) {
            synchronized (HttpBaseParamManagerProxy.class) {
                if (sInstance == null) {
                    sInstance = new HttpBaseParamManagerProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces any earlier delegate, and later calls see the new one at once; null restores
     * fallback mode.
     */
    public void setHttpBaseParamManagerProxy(IHttpBaseParamManager manager) {
        mHttpBaseParamManager = manager;
    }

    @Override
    public int getSex() {
        if (mHttpBaseParamManager != null) {
            return mHttpBaseParamManager.getSex();
        }
        LogUtils.e(TAG, "getSex error: mHttpBaseParamManager is null");
        // Callers reading 0 cannot tell a missing delegate from a real value of 0 without the log.
        return 0;
    }

    @Override
    public String getChannel() {
        if (mHttpBaseParamManager != null) {
            return mHttpBaseParamManager.getChannel();
        }
        LogUtils.e(TAG, "getChannel error: mHttpBaseParamManager is null");
        // String getters return null, not an empty string, so callers building requests must
        // handle null.
        return null;
    }

    @Override
    public long getVersionCode() {
        if (mHttpBaseParamManager != null) {
            return mHttpBaseParamManager.getVersionCode();
        }
        LogUtils.e(TAG, "getVersionCode error: mHttpBaseParamManager is null");
        // Version code falls back to 0.
        return 0;
    }

    @Override
    public String getVersionName() {
        if (mHttpBaseParamManager != null) {
            return mHttpBaseParamManager.getVersionName();
        }
        LogUtils.e(TAG, "getVersionName error: mHttpBaseParamManager is null");
        return null;
    }

    @Override
    public int getInterfaceCode() {
        if (mHttpBaseParamManager != null) {
            return mHttpBaseParamManager.getInterfaceCode();
        }
        LogUtils.e(TAG, "getInterfaceCode error: mHttpBaseParamManager is null");
        // Both interface codes fall back to 0.
        return 0;
    }

    @Override
    public int getUdpInterfaceCode() {
        if (mHttpBaseParamManager != null) {
            return mHttpBaseParamManager.getUdpInterfaceCode();
        }
        LogUtils.e(TAG, "getUdpInterfaceCode error: mHttpBaseParamManager is null");
        return 0;
    }

    @Override
    public long getTimestamp() {
        if (mHttpBaseParamManager != null) {
            return mHttpBaseParamManager.getTimestamp();
        }
        LogUtils.e(TAG, "getTimestamp error: mHttpBaseParamManager is null");
        // The timestamp comes from the delegate; without one it is 0 rather than the current time.
        return 0;
    }

    @Override
    public int getPlatform() {
        if (mHttpBaseParamManager != null) {
            return mHttpBaseParamManager.getPlatform();
        }
        LogUtils.e(TAG, "getPlatform error: mHttpBaseParamManager is null");
        return 0;
    }

    @Override
    public String getLanguage() {
        if (mHttpBaseParamManager != null) {
            return mHttpBaseParamManager.getLanguage();
        }
        LogUtils.e(TAG, "getLanguage error: mHttpBaseParamManager is null");
        // Language is null without a delegate, as are the uid, sensor id and oaid below.
        return null;
    }

    @Override
    public String getUid() {
        if (mHttpBaseParamManager != null) {
            return mHttpBaseParamManager.getUid();
        }
        LogUtils.e(TAG, "getUid error: mHttpBaseParamManager is null");
        return null;
    }

    @Override
    public String getSensorId() {
        if (mHttpBaseParamManager != null) {
            return mHttpBaseParamManager.getSensorId();
        }
        LogUtils.e(TAG, "getSensorId error: mHttpBaseParamManager is null");
        return null;
    }

    @Override
    public String getOaid() {
        if (mHttpBaseParamManager != null) {
            return mHttpBaseParamManager.getOaid();
        }
        LogUtils.e(TAG, "getOaid error: mHttpBaseParamManager is null");
        return null;
    }

    @Override
    public String getPackageName() {
        if (mHttpBaseParamManager != null) {
            return mHttpBaseParamManager.getPackageName();
        }
        LogUtils.e(TAG, "getPackageName error: mHttpBaseParamManager is null");
        return null;
    }

    @Override
    public int getAppNo() {
        if (mHttpBaseParamManager != null) {
            return mHttpBaseParamManager.getAppNo();
        }
        LogUtils.e(TAG, "getAppNo error: mHttpBaseParamManager is null");
        // App number falls back to 0.
        return 0;
    }


    @Override
    public String getS() {
        if (mHttpBaseParamManager != null) {
            return mHttpBaseParamManager.getS();
        }
        LogUtils.e(TAG, "getS error: mHttpBaseParamManager is null");
        // Same null fallback as the other string getters.
        return null;
    }

    /**
     * Clears the delegate first, then drops the singleton, so a reference to the old instance kept
     * elsewhere also stops forwarding.
     */
    public static void release() {
        sInstance.mHttpBaseParamManager = null;
        sInstance = null;
    }
}
