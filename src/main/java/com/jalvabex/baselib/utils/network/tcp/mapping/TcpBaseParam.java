package com.jalvabex.baselib.utils.network.tcp.mapping;

/**
 * @Title: TcpBaseParam.java
 * @Description: 与服务器请求的入参基类
 */

public class TcpBaseParam {

    /**
     accesskey	String	否	APP秘钥
     uid	String	是	用户id，不登录也要传
     userkey	String	是	用户session
     currversion	String	是	当前版本号
     versioncode	int	是	当前版本号
     registerid	String	是	极光推送id
     merchantno	String	是	平台标识
     imei	String	是	设备号
     network	int	是	网络状态：1：wifi 2:流量 3:没网
     password	String	否	加密密码
     */

    public String accessKey;
    public String uid;
    public String userkey;
    public String currversion;
    /**
     * The int form of the version, sent alongside the string currversion.
     */
    public int    versioncode;
    public String registerid;
    public String merchantno;
    public String imei;
    /**
     * Network state, per the field table: 1 wifi, 2 mobile data, 3 none.
     */
    public int network;
    public String password;


}
