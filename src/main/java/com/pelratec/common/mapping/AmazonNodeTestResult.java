/*
 * Puts the node test config in the data field of the shared HTTP result type.
 */
package com.pelratec.common.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

/**
 * 节点测速配置接口的返回
 */
public class AmazonNodeTestResult extends HttpBaseResult {
    public AmazonNodeTestData data;
}
