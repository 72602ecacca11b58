package com.jalvabex.baselib.utils.network.tcp.mapping;

/**
 * @Description: 与服务器请求正确返回对应的返回结果基类
 */
public class TcpBaseResult {

}
