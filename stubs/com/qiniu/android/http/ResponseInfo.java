// Stand-in for the Qiniu SDK's upload result: the HTTP status of the upload (-1 when no answer came) and the
// storage's refusal, if any.
package com.qiniu.android.http;

public final class ResponseInfo {

    public final int statusCode;
    /** Null when the storage kept the bytes. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
