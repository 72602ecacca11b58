// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge, not served): a Java handler the page can call.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
