/*
 * Two callbacks, one for network becoming available and one for losing it.
 */
package com.pelratec.common.listener;

public interface INetworkChangeListener {
    void onAvailable();

    void onUnAvailable();
}
