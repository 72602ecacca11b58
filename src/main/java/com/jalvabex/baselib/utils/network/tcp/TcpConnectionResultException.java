/*
 * IOException carrying a TCP error code and reason in a fixed message; code 3 with reason
 * "timeout" gives "tcp request error: code:3 - reason:timeout" for both getMessage and toString.
 */
package com.jalvabex.baselib.utils.network.tcp;

import java.io.IOException;

public class TcpConnectionResultException extends IOException {
    private int mErrorCode;
    private String mErrorReason;

    public TcpConnectionResultException(int errorCode, String errorReason) {
        super("tcp request error: code:" + errorCode + " - reason:" + errorReason);

        mErrorCode = errorCode;
        mErrorReason = errorReason;
    }

    @Override
    public String toString() {
        return super.getMessage();
    }
}
