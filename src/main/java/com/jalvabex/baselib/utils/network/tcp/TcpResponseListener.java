/*
 * Default ITcpResponseListener whose onResponse ignores every argument; subclasses override it,
 * with T bounding the result type to TcpBaseResult.
 */
package com.jalvabex.baselib.utils.network.tcp;

import com.jalvabex.baselib.utils.network.tcp.interfaces.ITcpResponseListener;
import com.jalvabex.baselib.utils.network.tcp.mapping.TcpBaseResult;

/**
 * tcp请求的响应监听器
 */

public class TcpResponseListener<T extends TcpBaseResult> implements ITcpResponseListener{

    @Override
    public void onResponse(int commandId, int stateCode, Object data, TcpRequest request) {

    }
}
