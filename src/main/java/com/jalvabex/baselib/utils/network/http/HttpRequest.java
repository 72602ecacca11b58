/*
 * Mutable description of one HTTP call: URL, query parameters, headers, method, post body and its
 * type, timeout, priority, thread pool, proxy, cache settings, response listener and parser. Most
 * setters clamp invalid input to a default instead of throwing. equals and hashCode let two
 * requests for the same URL, method, parameters and body be treated as the same, while listener,
 * headers, timeout and cache flags are ignored.
 */
package com.jalvabex.baselib.utils.network.http;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.DataUtils;
import com.jalvabex.baselib.utils.network.IDataParser;
import com.jalvabex.baselib.utils.network.http.interfaces.IHttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpProxyParams;

import java.util.Map;

/**
 * <p>
 * This class is the base HttpRequest object which used to initiate a http
 * request.
 */
public class HttpRequest {

    // http request type enum
    public static final int REQUEST_TYPE_GET = 0;
    /**
     * setRequestType keeps only 0 or 1, and anything else becomes POST.
     */
    public static final int REQUEST_TYPE_POST = 1;

    // http request request data type enum <br>
    // if the request is get, then the request result should be map or just text;
    public static final int GET_RESULT_DATA_TYPE_MAP = 1;

    // http request post data type enum
    public static final int POST_DATA_TYPE_STRING = 0;
    /**
     * The post data type also decides how equals compares mPostData: as a String, a Map or a
     * byte[].
     */
    public static final int POST_DATA_TYPE_MAP = 1;
    public static final int POST_DATA_TYPE_BYTES = 2;

    // http reuqest mode
    public static final int REQUEST_MODE_NORMAL = 0;// 普通的方式
    /**
     * setRequestModelType raises values below 0 to NORMAL but keeps any larger value, such as 3,
     * unchanged.
     */
    public static final int REQUEST_MODE_SERIAL = 1;// 串行的方式
    public static final int REQUEST_MODE_PARALLEL = 2;// 并行的方式

    // 参数缓存多长时间有效（秒）
    public static final long TEMP_DATA_EXPIRE_MOMENT = 60; // 一分钟后过期
    /**
     * Values are seconds: 60, 180, 600 and 1800.
     */
    public static final long TEMP_DATA_EXPIRE_SHORT = 180; // 短期有效
    public static final long TEMP_DATA_EXPIRE_MIDDLE = 600; // 中等时间后失效
    public static final long TEMP_DATA_EXPIRE_LONG = 1800; // 长期有效

    // 线程优先级
    public static final int PRIOPITY_MAX = 5;
    public static final int PRIOPITY_HIGHER = 4;
    public static final int PRIOPITY_NORMAL = 3;
    public static final int PRIOPITY_LOWER = 2;
    public static final int PRIOPITY_MIN = 1;

    private String mUrl;
    private Map<String, String> mUriParam;
    private int mRequestType = REQUEST_TYPE_POST;
    private Map<String, String> mHttpHead;
    private int mPostDataType = POST_DATA_TYPE_STRING;
    /**
     * Its runtime type must match mPostDataType (String, Map<String, Object> or byte[]), because
     * equals casts it by that type and a mismatch throws ClassCastException.
     */
    private Object mPostData;
    private int mGetResultDataType = GET_RESULT_DATA_TYPE_MAP;
    /**
     * Milliseconds. A negative value is reset to 5000, while 0 is accepted as is.
     */
    private int mTimeout = 5000;
    private long mRequestTime;
    private boolean mIsNeedResultBase64 = false;
    /**
     * Stored without any range check.
     */
    private int mThreadPoolType = 0;
    private int mPriority = PRIOPITY_NORMAL;
    private HttpProxyParams mProxyParams;
    // 请求回调
    private IHttpResponseListener mResponseListener;
    private IDataParser mDataParser;// 若需要特殊处理则进行扩展
    /**
     * True by default, so base parameters are added unless a caller turns it off.
     */
    private boolean mAddBaseParam = true;

    // 缓存相关参数
    private boolean mUseCache = false; // 是否使用缓存
    private boolean mWriteToCache = false;
    /**
     * Remains 0 until setCache is called; it is not validated.
     */
    private long mExpire = 0;
    private int mRequestModelType = REQUEST_MODE_NORMAL;

    public HttpRequest() {
    }

    public HttpRequest(String url) {
        this.mUrl = url;
    }

    public boolean isAddBaseParam() {
        return mAddBaseParam;
    }

    public void setAddBaseParam(boolean addBaseParam) {
        this.mAddBaseParam = addBaseParam;
    }

    /**
     * The use-cache flag and expiry are always set together. Writing to the cache is a separate
     * flag set through setWriteToCache.
     */
    public void setCache(boolean useCache, long expire) {
        this.mUseCache = useCache;
        this.mExpire = expire;
    }

    public void setWriteToCache(boolean writeToCache) {
        this.mWriteToCache = writeToCache;
    }

    public boolean getUseCache() {
        return this.mUseCache;
    }

    public boolean isWirteToCache() {
        return this.mWriteToCache;
    }

    public long getCacheExpire() {
        return this.mExpire;
    }

    public int getRequestType() {
        return mRequestType;
    }

    /**
     * For example, 7 is stored as 1 (POST).
     */
    public void setRequestType(int requestType) {
        if (requestType == REQUEST_TYPE_GET || requestType == REQUEST_TYPE_POST) {
            this.mRequestType = requestType;
        } else {
            this.mRequestType = REQUEST_TYPE_POST;
        }
    }

    public int getGetResultDataType() {
        return mGetResultDataType;
    }

    /**
     * Only a lower bound is applied: 0 or -1 becomes 1, while 1, 2 or 9 is kept.
     */
    public void setGetResultDataType(int getResultDataType) {
        if (getResultDataType < GET_RESULT_DATA_TYPE_MAP) {
            this.mGetResultDataType = GET_RESULT_DATA_TYPE_MAP;
        } else {
            this.mGetResultDataType = getResultDataType;
        }
    }

    public int getPostDataType() {
        return mPostDataType;
    }

    /**
     * Values outside 0 to 2, such as 5 or -1, become 0 (STRING).
     */
    public void setPostDataType(int postDataType) {
        if (postDataType < POST_DATA_TYPE_STRING
                || postDataType > POST_DATA_TYPE_BYTES) {
            this.mPostDataType = POST_DATA_TYPE_STRING;
        } else {
            this.mPostDataType = postDataType;
        }
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public Map<String, String> getUriParam() {
        return mUriParam;
    }

    public void setUriParam(Map<String, String> uriParam) {
        this.mUriParam = uriParam;
    }

    public Map<String, String> getHttpHead() {
        return mHttpHead;
    }

    public void setHttpHead(Map<String, String> httpHead) {
        this.mHttpHead = httpHead;
    }

    public Object getPostData() {
        return mPostData;
    }

    public void setPostData(Object postData) {
        this.mPostData = postData;
    }

    public int getTimeout() {
        return mTimeout;
    }

    public void setTimeout(int timeout) {
        if (timeout < 0) {
            this.mTimeout = 5000;
        } else {
            this.mTimeout = timeout;
        }
    }

    public int getRequestModelType() {
        return mRequestModelType;
    }

    public void setRequestModelType(int requestModelType) {
        if (requestModelType < REQUEST_MODE_NORMAL) {
            this.mRequestModelType = REQUEST_MODE_NORMAL;
        } else {
            this.mRequestModelType = requestModelType;
        }
    }

    public long getRequestTime() {
        return mRequestTime;
    }

    public void setRequestTime(long requestTime) {
        this.mRequestTime = requestTime;
    }

    public boolean isNeedResultBase64() {
        return mIsNeedResultBase64;
    }

    public void setNeedResultBase64(boolean mIsNeedResultBase64) {
        this.mIsNeedResultBase64 = mIsNeedResultBase64;
    }

    public int getThreadPoolType() {
        return mThreadPoolType;
    }

    public void setThreadPoolType(int mThreadPoolType) {
        this.mThreadPoolType = mThreadPoolType;
    }

    public HttpProxyParams getHttpProxyParams() {
        return mProxyParams;
    }

    public void setHttpProxyParams(HttpProxyParams proxyParams) {
        this.mProxyParams = proxyParams;
    }

    public int getPriority() {
        return mPriority;
    }

    /**
     * For example, setPriority(0) stores 3, and setPriority(5) stores 5.
     */
    public void setPriority(int priority) {
        if (priority < PRIOPITY_MIN || priority > PRIOPITY_MAX) {
            this.mPriority = PRIOPITY_NORMAL;
        } else {
            this.mPriority = priority;
        }
    }

    public void setResponseListener(IHttpResponseListener mResponseListener) {
        this.mResponseListener = mResponseListener;
    }

    public IHttpResponseListener getResponseListener() {
        return this.mResponseListener;
    }

    public IDataParser getDataParser() {
        return mDataParser;
    }

    public void setDataParser(IDataParser dataParser) {
        this.mDataParser = dataParser;
    }

    /**
     * Only the URL, request type, URI parameters, post data type and post data are compared, in
     * that order, returning false at the first difference. Two requests that differ only in
     * headers, timeout, priority or listener are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // An exact class match is required, so a subclass instance never equals a plain
        // HttpRequest.
        if (o.getClass() != getClass()) {
            return false;
        }

        boolean isEqual = false;

        HttpRequest targetRequest = (HttpRequest) o;

        isEqual = DataUtils.isStringEquals(this.getUrl(), targetRequest.getUrl());
        if (!isEqual) {
            return false;
        }

        isEqual = this.getRequestType() == targetRequest.getRequestType();
        if (!isEqual) {
            return false;
        }

        isEqual = DataUtils.isMapEquals(this.getUriParam(), targetRequest.getUriParam());
        if (!isEqual) {
            return false;
        }
        int dataType = this.getPostDataType();
        isEqual = dataType == targetRequest.getPostDataType();
        if (!isEqual) {
            return false;
        }
        Object firstPostData = this.getPostData();
        Object secondPostData = targetRequest.getPostData();
        // A null body equals only another null body. Both being null counts as equal without
        // looking at the data type.
        if (firstPostData != null && secondPostData == null) {
            return false;
        }

        if (firstPostData == null && secondPostData != null) {
            return false;
        }

        if (firstPostData == null && secondPostData == null) {
            isEqual = true;
        } else {
            // The cast depends on this request's data type, which already matched the other
            // request's type above.
            switch (dataType) {
                case POST_DATA_TYPE_BYTES:
                    isEqual = DataUtils.isByteArrayEquals((byte[]) this.getPostData(),
                            (byte[]) targetRequest.getPostData());
                    break;
                case POST_DATA_TYPE_MAP:
                    isEqual = DataUtils.isMapEqualsWithObject((Map<String, Object>) this
                            .getPostData(), (Map<String, Object>) targetRequest.getPostData());
                    break;
                case POST_DATA_TYPE_STRING:
                    isEqual = DataUtils.isStringEquals((String) this.getPostData(),
                            (String) targetRequest.getPostData());
                    break;
                default:
                    isEqual = false;
                    break;
            }
        }
        if (!isEqual) {
            return false;
        }
        return isEqual;
    }

    /**
     * Uses the URL alone, which is the first field equals compares. Requests with a null or empty
     * URL all hash to 0.
     */
    @Override
    public int hashCode() {
        if (TextUtils.isEmpty(getUrl())) {
            return 0;
        }

        return getUrl().hashCode();
    }

    @Override
    public String toString() {
        // Includes most fields but not the proxy params, the get-result data type or the request
        // mode.
        return "HttpRequest{" +
                "mUrl='" + mUrl + '\'' +
                ", mUriParam=" + mUriParam +
                ", mRequestType=" + mRequestType +
                ", mHttpHead=" + mHttpHead +
                ", mPostDataType=" + mPostDataType +
                ", mPostData=" + mPostData +
                ", mTimeout=" + mTimeout +
                ", mRequestTime=" + mRequestTime +
                ", mIsNeedResultBase64=" + mIsNeedResultBase64 +
                ", mThreadPoolType=" + mThreadPoolType +
                ", mPriority=" + mPriority +
                ", mResponseListener=" + mResponseListener +
                ", mDataParser=" + mDataParser +
                ", mAddBaseParam=" + mAddBaseParam +
                ", mUseCache=" + mUseCache +
                ", mWriteToCache=" + mWriteToCache +
                ", mExpire=" + mExpire +
                '}';
    }
}
