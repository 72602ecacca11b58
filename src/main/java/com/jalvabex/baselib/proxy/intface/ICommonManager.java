/*
 * Declares two yes-or-no switches that an app-side implementation answers for the library.
 */
package com.jalvabex.baselib.proxy.intface;

/**
 * App-wide switches the library asks the app for.
 */
public interface ICommonManager {

    boolean isIsolateLocation();

    boolean isSearchShieldEnable();
}
