package com.pelratec.common.mapping;

import java.util.List;

/**
 * 应用配置
 */
public class AppConfigData {
    /**
     * 图片等资源的 host
     */
    public String resourcesHost;
    /**
     * 密码加密用的 RSA 公钥
     */
    public String passwordPublicKey;
    /**
     * 允许调用 JS 接口的网页域名
     */
    public List<String> hostList;
}
