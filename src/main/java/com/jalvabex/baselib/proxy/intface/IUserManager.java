/*
 * Declares the login check and the clearing of stored user data that the app supplies.
 */
package com.jalvabex.baselib.proxy.intface;

/**
 * The logged-in user, as the library's HTTP layer sees it.
 */
public interface IUserManager {

    void clearUserInfo();

    boolean isLogin();
}
