/*
 * A process-wide singleton that forwards login-state calls to an IUserManager registered with
 * setUserInfoManagerProxy. Until one is registered, or after release, each call logs an error:
 * clearUserInfo does nothing and isLogin reports not logged in.
 */
package com.jalvabex.baselib.proxy;

import com.jalvabex.baselib.proxy.intface.IUserManager;
import com.jalvabex.baselib.utils.LogUtils;

public class UserManagerProxy implements IUserManager {

    private static final String TAG = "UserManagerProxy";

    private static UserManagerProxy sInstance;

    /**
     * Null until setUserInfoManagerProxy is called; null means fallback mode.
     */
    private IUserManager mUserInfoManager = null;

    private UserManagerProxy() {

    }

    public static UserManagerProxy getInstance() {
        if (sInstance == null) {
            synchronized (UserManagerProxy.class) {
                if (sInstance == null) {
                    sInstance = new UserManagerProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces any earlier delegate; passing null returns the proxy to fallback mode.
     */
    public void setUserInfoManagerProxy(IUserManager manager) {
        mUserInfoManager = manager;
    }

    @Override
    public void clearUserInfo() {
        // With no delegate, no user data is cleared; only the error is logged.
        if (mUserInfoManager != null) {
            mUserInfoManager.clearUserInfo();
        } else {
            LogUtils.e(TAG, "clearUserInfo error: mUserInforManager is null");
        }
    }

    @Override
    public boolean isLogin() {
        if (mUserInfoManager != null) {
            return mUserInfoManager.isLogin();
        }

        LogUtils.e(TAG, "clearUserInfo error: mUserInforManager is null");
        // False, so without a delegate callers treat the user as logged out.
        return false;
    }

    /**
     * Clears the delegate and drops the singleton; the next getInstance needs a new registration.
     */
    public static void release() {
        sInstance.mUserInfoManager = null;
        sInstance = null;
    }
}
