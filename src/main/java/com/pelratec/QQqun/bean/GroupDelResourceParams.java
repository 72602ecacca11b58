/*
 * Request fields for deleting the resources listed in gbookidlist from group groupid.
 */
package com.pelratec.QQqun.bean;

import java.util.List;

/**
 * 删除群资源参数
 */
public class GroupDelResourceParams extends BaseHttpRequestParams {
    public int groupid;
    public List<Integer> gbookidlist;
}
