/*
 * Holds the reason a server request failed, as a string code. Two reason constants are predefined,
 * and isNetworkUnavailable compares the stored code with the no-network constant without regard to
 * case.
 */
package com.jalvabex.baselib.utils.network.tcp.mapping;

/**
 * @Description: 与服务器请求失败回调对应的返回结果基类
 */
public class TcpBaseFailedResult {

    //数据格式错误
    public static final String FAILED_REASON_DATA_FORMAT_ERROR  = "DATA_FORMAT_ERROR";
    //网络未连接
    public static final String FAILED_REASON_NETWORK_UNAVAILABLE  = "NETWORK_UNAVAILABLE";


    private String mReason;

    public TcpBaseFailedResult(String reasonCode) {
        this.mReason = reasonCode;
    }

    public String getReason() {
        return mReason;
    }

    public void setReason(String reason){
        mReason = reason;
    }


    /**
     * 是否为无网络
     */
    public boolean isNetworkUnavailable(){
        // A stored "network_unavailable" in any letter case counts as a match, and a null reason
        // gives false.
        if(FAILED_REASON_NETWORK_UNAVAILABLE.equalsIgnoreCase(mReason)){
            return true;
        }
        return false;
    }
}
