/*
 * Describes a failed HTTP call with a string error code, a reason text, the HTTP status and the
 * request. The two reason texts are loaded from string resources when the class is first
 * initialised, so BaseApplication.getContext() must already return a context by then.
 */
package com.jalvabex.baselib.utils.network.http.mapping;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.R;
import com.jalvabex.baselib.utils.network.http.HttpRequest;

public class HttpBaseFailedResult {

    public static final String FAILED_REASON_NETWORK_UNAVAILABLE = BaseApplication.getContext().getString(R.string.http_no_net_error);
    public static final String FAILED_REASON_DATA_FORMAT_ERROR = BaseApplication.getContext().getString(R.string.http_connect_data_format_error);

    /**
     * Error codes are numeric strings and are compared as text, not as numbers.
     */
    public static final String STATUS_CODE_FAILED = "40000";
    public static final String STATUS_CODE_FAILED_NETWORK_UNAVAILABLE = "40001";
    public static final String STATUS_CODE_FAILED_DATA_FORMAT_ERROR = "40002";
    public static final String STATUS_CODE_FAILED_UNKNOWN = "100999";
    public static final String STATUS_CODE_FAILED_NOT_LOGIN = "200001";
    public static final String STATUS_CODE_FAILED_LOGIN_ANOTHER = "200002";
    public static final String STATUS_CODE_REPEAT_UPDATE="200015";   //版本重复升级

    private String mErrCode;
    private String mReason;
    private int mHttpStatusCode;
    private HttpRequest mRequest;

    /**
     * Short form for failures that have no request: the request is null and the HTTP status is 0.
     */
    public HttpBaseFailedResult(String errCode, String reason) {
        this(errCode, reason, null, 0);
    }

    public HttpBaseFailedResult(String errCode, String reason, HttpRequest request, int httpStatusCode) {
        mErrCode = errCode;
        mReason = reason;
        mRequest = request;
        mHttpStatusCode = httpStatusCode;
    }

    public String getReason() {
        return mReason;
    }

    public void setReason(String reason) {
        mReason = reason;
    }

    public String getErrCode() {
        return mErrCode;
    }

    public void setErrCode(String errCode) {
        mErrCode = errCode;
    }

    public HttpRequest getRequest() {
        return mRequest;
    }

    public int getHttpStatusCode() {
        return mHttpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        mHttpStatusCode = httpStatusCode;
    }

    /**
     * Compares the reason text, ignoring case, with the localised network message, so this holds
     * only when mReason was set to FAILED_REASON_NETWORK_UNAVAILABLE or an equal string; a null
     * reason gives false.
     */
    public boolean isNetworkUnavailable(){
        if (FAILED_REASON_NETWORK_UNAVAILABLE.equalsIgnoreCase(mReason)) {
            return true;
        }

        return false;
    }

    @Override
    public String toString() {
        // Prints the request after a line break and dashes; a null request prints as null.
        return "HttpStatusCode: " + mHttpStatusCode + ", StatusCode: " + mErrCode + ", Reason: " + mReason + " \n--------------HttpRequest: " + mRequest;
    }
}
