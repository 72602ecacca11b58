/*
 * A process-wide singleton that forwards ICommonManager queries to an implementation registered
 * with setCommonManagerProxy. Until one is set, or after release, each query logs an error and
 * returns a fixed fallback instead of failing.
 */
package com.jalvabex.baselib.proxy;

import com.jalvabex.baselib.proxy.intface.ICommonManager;
import com.jalvabex.baselib.utils.LogUtils;

public class CommonManagerProxy implements ICommonManager {


    private static final String TAG = "CommonManagerProxy";

    private static CommonManagerProxy sInstance;

    /**
     * Null until setCommonManagerProxy is called; every query checks it first.
     */
    private ICommonManager mManager = null;

    private CommonManagerProxy() {

    }


    public static CommonManagerProxy getInstance() {
        if (sInstance == null) {
            synchronized (CommonManagerProxy.class) {
                if (sInstance == null) {
                    sInstance = new CommonManagerProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces any earlier delegate; passing null returns the proxy to fallback mode.
     */
    public void setCommonManagerProxy(ICommonManager manager) {
        mManager = manager;
    }

    /**
     * Discards the instance, so the next getInstance builds a fresh proxy with no delegate, which
     * must be registered again.
     */
    public static void release() {
        sInstance.mManager = null;
        sInstance = null;
    }

    @Override
    public boolean isIsolateLocation() {
        if (mManager != null) {
            return mManager.isIsolateLocation();
        }

        LogUtils.e(TAG, "isIsolateLocation error: ICommonManager is null");
        // Without a delegate, location is reported as not isolated.
        return false;
    }

    @Override
    public boolean isSearchShieldEnable() {
        if (mManager != null) {
            return mManager.isSearchShieldEnable();
        }

        LogUtils.e(TAG, "isSearchShieldEnable error: ICommonManager is null");
        // This fallback is true, unlike the other query's false.
        return true;
    }
}
