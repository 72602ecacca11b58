/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package com.jalvabex.baselib.utils.network.tcp.interfaces;

public interface ITcpConnectionStrategy {
}
