/*
 * Holds the fields of a complaint about a group or some of its resources, sent as
 * BaseHttpRequestParams. The empty constructor leaves every field at its default.
 */
package com.pelratec.QQqun.bean;

import java.util.List;

/**
 * 群组或群资源投诉参数
 */
public class GroupComplaintReportParams extends BaseHttpRequestParams {
    public int groupid;
    public List<Integer> resourceids;
    public String content;
    public int type;

    public GroupComplaintReportParams() {
    }

    public GroupComplaintReportParams(int groupid, List<Integer> resourceids, String content, int type) {
        this.groupid = groupid;
        this.resourceids = resourceids;
        this.content = content;
        this.type = type;
    }
}
