/*
 * Integer command ids that a TcpRequest carries to name each TCP call.
 */
package com.jalvabex.baselib.utils.network.tcp;

/**
 * tcp请求的commandId常量类
 */

public class TcpCommandIdConstants {

    public static final int COMMAND_ID_APP_SEARCH_HISTORY = 66;             // 历史搜索词
}
