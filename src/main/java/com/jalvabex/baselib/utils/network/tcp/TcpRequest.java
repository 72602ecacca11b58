/*
 * Carries one TCP request's command id, payload and its type tag, listener and scheduling settings
 * from TcpConnectManager.doRequest through the queue or pool to handleRequest. Defaults are set at
 * construction: normal priority, pool type 0, TcpUtils.CONNECTION_TIMEOUT, and the host and port
 * then held in TcpServerConstants.
 */
package com.jalvabex.baselib.utils.network.tcp;

public class TcpRequest {
    /**
     * Larger numbers rank higher in the serial worker's priority scan; setPriority does not limit
     * values to this 1 to 5 range.
     */
    public static final int PRIOPITY_MIN = 1;              // 最低优先级
    public static final int PRIOPITY_LOWER = 2;            // 稍低优先级
    public static final int PRIOPITY_NORMAL = 3;           // 正常优先级
    public static final int PRIOPITY_HIGHER = 4;           // 稍高优先级
    public static final int PRIOPITY_MAX = 5;              // 最高优先级

    /**
     * Tags that doRequest stores with the payload so the Object in mData can be told apart: a
     * String, a Map of strings, or a byte array.
     */
    public static final int DATA_TYPE_STRING = 0;          // 普通string参数类型
    public static final int DATA_TYPE_MAP = 1;             // map类型的键值对参数类型
    public static final int DATA_TYPE_BYTES = 2;           // 字节数组的请求参数

    private int mCommandId;                         // commandID
    private int mDataType = DATA_TYPE_STRING;         // 数据类型
    private Object mData;                                  // 待发送的数据
    /**
     * Typed with the raw TcpResponseListener class, while TcpConnectManager reads it through
     * ITcpResponseListener.
     */
    private TcpResponseListener mResponseListener;        // 请求结果监听器

    /**
     * Passed to ThreadPoolManager.getInstance to pick the pool in parallel mode; the serial path
     * does not use it.
     */
    private int mThreadPoolType = 0;                // 线程池类型
    private int mPriority = PRIOPITY_NORMAL;        // 任务优先级
    private int mTimeout = TcpUtils.CONNECTION_TIMEOUT;         // 请求超时时间
    /**
     * Copied from the static TcpServerConstants fields when the request is built, so changing
     * those fields later affects only requests created afterwards.
     */
    private String mHost = TcpServerConstants.API_HOST;
    private int mPort = TcpServerConstants.API_PORT;

    public TcpRequest(int commandId) {
        mCommandId = commandId;
    }

    public int getCommandId() {
        return mCommandId;
    }

    public void setCommandId(int commandId) {
        mCommandId = commandId;
    }

    public int getDataType() {
        return mDataType;
    }

    public void setDataType(int dataType) {
        mDataType = dataType;
    }

    public Object getData() {
        return mData;
    }

    /**
     * Not checked against mDataType; doRequest sets both together.
     */
    public void setData(Object data) {
        this.mData = data;
    }

    public TcpResponseListener getResponseListener() {
        return mResponseListener;
    }

    public void setResponseListener(TcpResponseListener responseListener) {
        this.mResponseListener = responseListener;
    }

    public int getThreadPoolType() {
        return mThreadPoolType;
    }

    public void setThreadPoolType(int threadPoolType) {
        mThreadPoolType = threadPoolType;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    public int getTimeout() {
        return mTimeout;
    }

    public void setTimeout(int timeout) {
        this.mTimeout = timeout;
    }

    public String getHost() {
        return mHost;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        mPort = port;
    }
}
