/*
 * Callback for a TCP reply, which receives the socket id, the command, the decoded data and the
 * originating request.
 */
package com.jalvabex.baselib.utils.network.tcp.interfaces;

import com.jalvabex.baselib.utils.network.tcp.TcpRequest;

public interface ITcpResponseListener {

    void onResponse(int socketId, int cmd, Object rspData, TcpRequest requestData);
}
