package com.pelratec.QQqun.bean;

import com.pelratec.common.bean.BaseHttpResult;

import java.util.List;

/**
 * 群组列表返回
 */
public class GroupDataResult extends BaseHttpResult<GroupDataResult.GroupDataResultData> {

    public static class GroupDataResultData {
        public List<GroupData> groups;
    }
}
