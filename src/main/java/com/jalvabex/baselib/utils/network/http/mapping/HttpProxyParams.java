/*
 * Holds proxy host, port and credentials; isValid requires a non-empty hostname and a port from 0
 * to 65535.
 */
package com.jalvabex.baselib.utils.network.http.mapping;

import android.text.TextUtils;

public class HttpProxyParams {
    public String hostname;
    public int port;
    public String user;
    public String password;

    public HttpProxyParams(){}

    public boolean isValid(){
        boolean isOK = false;
        if (!TextUtils.isEmpty(hostname) && port >=0 && port <= 65535) {
            isOK = true;
        }

        return isOK;
    }
}
