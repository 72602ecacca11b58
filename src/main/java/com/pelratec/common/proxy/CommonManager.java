/*
 * Singleton implementation of the base library's ICommonManager. Each switch query, location
 * isolation and search shield, is forwarded to a static utility on every call, with no caching.
 */
package com.pelratec.common.proxy;

import com.jalvabex.baselib.proxy.intface.ICommonManager;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.common.utils.MultipleAppCompatUtils;

/**
 * 提供给基础库的应用开关
 */
public class CommonManager implements ICommonManager {

    public static final CommonManager INSTANCE = new CommonManager();

    private CommonManager() {
    }

    @Override
    public boolean isIsolateLocation() {
        return LocationIsolateUtils.isIsolateLocation();
    }

    @Override
    public boolean isSearchShieldEnable() {
        return MultipleAppCompatUtils.isSearchShieldEnable();
    }
}
