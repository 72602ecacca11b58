/*
 * A process-wide singleton that passes response-parse failures to an IHttpReportHelper registered
 * with setReportManagerProxy. Before registration or after release, reports are dropped.
 */
package com.jalvabex.baselib.proxy;

import com.jalvabex.baselib.proxy.intface.IHttpReportHelper;

public class HttpReportManagerProxy {


    private static HttpReportManagerProxy sInstance;

    private IHttpReportHelper mReportHelper = null;

    private HttpReportManagerProxy() {

    }


    public static HttpReportManagerProxy getInstance() {
        if (sInstance == null) {
            synchronized (HttpReportManagerProxy.class) {
                if (sInstance == null) {
                    sInstance = new HttpReportManagerProxy();
                }
            }
        }
        return sInstance;
    }

    public void setReportManagerProxy(IHttpReportHelper manager) {
        mReportHelper = manager;
    }

    /**
     * The next getInstance creates a proxy with no helper.
     */
    public static void release() {
        sInstance.mReportHelper = null;
        sInstance = null;
    }

    /**
     * Without a helper the message is discarded and nothing is logged, unlike the other proxies.
     */
    public void reportResponseParseFail(String message) {
        if (mReportHelper != null) {
            mReportHelper.reportResponseParseFail(message);
        }
    }
}
