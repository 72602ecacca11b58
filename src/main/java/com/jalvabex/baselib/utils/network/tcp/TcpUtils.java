/*
 * Holds TCP defaults and the connection strategy shared through a static field.
 */
package com.jalvabex.baselib.utils.network.tcp;

import com.jalvabex.baselib.utils.network.tcp.interfaces.ITcpConnectionStrategy;

/**
 * Tcp请求工具类
 */

public class TcpUtils {

    private static final String TAG = "TcpUtils";
    /**
     * 10 * 1000 = 10000, copied into each new TcpRequest as its timeout.
     */
    public static final int CONNECTION_TIMEOUT = 10 * 1000; // default connection and read timeout interval
    public static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * Set by each TcpConnectManager constructor and cleared to null by TcpConnectManager.release.
     */
    private static ITcpConnectionStrategy mTcpConnectionStrategy;

    public static void setTcpConnectionStrategy(ITcpConnectionStrategy connectionStrategy) {
        mTcpConnectionStrategy = connectionStrategy;
    }
}
