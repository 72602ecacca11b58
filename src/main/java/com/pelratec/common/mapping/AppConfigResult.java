/*
 * Keeps data as a raw string instead of a parsed AppConfigData, on top of HttpBaseResult.
 */
package com.pelratec.common.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

/**
 * 应用配置接口的返回；data 原样保存为 JSON 文本，由 AppConfigSharedPreferences 解析为 AppConfigData
 */
public class AppConfigResult extends HttpBaseResult {
    public String data;
}
