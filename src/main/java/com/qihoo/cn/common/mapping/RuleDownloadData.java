/*
 * One rule entry from that response, holding a version number, a type code and a download address
 * that fastjson reads from the JSON key rulesurl.
 */
package com.qihoo.cn.common.mapping;

import com.alibaba.fastjson.annotation.JSONField;

public class RuleDownloadData {

    public long version;
    public int type;

    @JSONField(name = "rulesurl")
    public String downloadUrl;


    @Override
    public String toString() {
        return "RuleDownloadData{" +
                "version=" + version +
                ", type=" + type +
                ", downloadUrl='" + downloadUrl + '\'' +
                '}';
    }
}
