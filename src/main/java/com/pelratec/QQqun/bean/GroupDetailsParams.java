/*
 * Request fields for fetching one group's details, set once through the constructor.
 */
package com.pelratec.QQqun.bean;

/**
 * 群详情请求参数
 */
public class GroupDetailsParams extends BaseHttpRequestParams {
    public int groupid;

    public GroupDetailsParams(int groupid) {
        this.groupid = groupid;
    }
}
