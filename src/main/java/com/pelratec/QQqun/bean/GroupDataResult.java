/*
 * Maps a group list response: the base result fields plus a data object whose groups list holds
 * GroupData items.
 */
package com.pelratec.QQqun.bean;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

/**
 * 群组列表返回
 */
public class GroupDataResult extends HttpBaseResult {

    public GroupDataResultData data;

    public static class GroupDataResultData {
        public List<GroupData> groups;
    }
}
