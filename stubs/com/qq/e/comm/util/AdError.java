// Stand-in for the GDT ad SDK (com.qq.e), which is not served: only the members the app calls; loads are
// filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
