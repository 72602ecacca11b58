package com.jalvabex.baselib.utils.network.http.mapping;

/**
 * http请求参数基础类
 */

public class HttpBaseParam {

    public static final int OS_TYPE_ANDROID = 0;           // osType 类型 0 安卓用户
}
