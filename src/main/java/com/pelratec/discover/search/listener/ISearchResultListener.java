package com.pelratec.discover.search.listener;

/**
 * 搜索结果的事件回调
 */
public interface ISearchResultListener {


    /**
     * 搜索关键字发生改变的时候
     *
     * @param queryText 改变后的关键字
     */
    void onQueryChangeListener(String queryText);
}
