/*
 * Callback contract that SearchResultPresenterImpl uses to deliver associational-word lookups: a
 * keyword list on success, or a reason string on failure.
 */
package com.pelratec.discover.search.framework.view;

import com.pelratec.discover.search.bean.KeyWord;

import java.util.List;

/**
 * 用途：
 * 该接口为搜索界面搜索结果响应
 * 需要实现的方法：
 * getAssociationalWordSuccess()成功返回关键字回调
 * getAssociationalWordFailure(String failReason)失败返回联想词信息回调
 */

public interface ISearchResultView {
    public void getAssociationalWordSuccess(List<KeyWord> keyWordList);
    public void getAssociationalWordFailure(String failReason);

}
