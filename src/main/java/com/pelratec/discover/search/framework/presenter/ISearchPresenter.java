/*
 * First search page contract: associational words, plus reading, clearing and saving history, with
 * entries tagged by an int type.
 */
package com.pelratec.discover.search.framework.presenter;

import com.pelratec.discover.search.mapping.GetAssociationalWordParams;

/**
 * 搜索第一页的请求数据
 */

public interface ISearchPresenter {

    void getAssociationalWord(GetAssociationalWordParams getAssociationalWordParams);
    void getHistory();
    void clearHistory(int type);
    void saveHistory(String title,int type);
}
