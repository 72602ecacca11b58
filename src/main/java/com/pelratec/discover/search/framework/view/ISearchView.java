/*
 * View contract for the search screen. It supplies a Context, redraws the plain and tag history
 * lists, receives associational-word success or failure, and shows separate empty states for
 * history and tags.
 */
package com.pelratec.discover.search.framework.view;

import android.content.Context;

import com.pelratec.discover.search.bean.KeyWord;

import java.util.List;

/**
 * 用途：V层（搜索）
 * 该接口为搜索界面搜索结果响应
 * 需要实现的方法：
 * getAssociationalWordSuccess()成功返回关键字回调
 * getAssociationalWordFailure(String failReason)失败返回联想词信息回调
 */
public interface ISearchView {
    public Context getContext();

    public void refreshHistory(List<String> keyWordList);

    public void refreshTagHistory(List<String> tagKeyWordList);

    public void getAssociationalWordSuccess(List<KeyWord> keyWordList);

    public void getAssociationalWordFailure(String failReason);

    public void showEmptyHistoryView();

    public void showEmptyTagView();
}
