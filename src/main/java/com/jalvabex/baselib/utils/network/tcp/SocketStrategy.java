/*
 * Declares no members; TcpConnectManager's constructor installs an instance in TcpUtils.
 */
package com.jalvabex.baselib.utils.network.tcp;

import com.jalvabex.baselib.utils.network.tcp.interfaces.ITcpConnectionStrategy;

public class SocketStrategy implements ITcpConnectionStrategy {

}
