/*
 * Mutable holder for an HTTP outcome: reason, status, error code, proxy flag, cookies and raw
 * response.
 */
package com.pelratec.common.framework.network;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;

public class HttpResult  {
    public String reasonPhrase;
    public int errCode = 0;
    public int statusCode = -1;
    public boolean isProxy = false;
    public CookieStore cookieStore = null;
    public HttpResponse response = null;
}
