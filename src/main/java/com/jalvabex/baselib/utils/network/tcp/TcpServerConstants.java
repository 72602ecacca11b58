/*
 * Mutable default host and port that each new TcpRequest copies when built.
 */
package com.jalvabex.baselib.utils.network.tcp;

/**
 * tcp请求参数常量类
 */

public class TcpServerConstants {
    public static String API_HOST = "tcp.example";
    public static int API_PORT = 8080;
}
