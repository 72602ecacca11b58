package com.pelratec.discover.search.framework.presenter;

/**
 * 请求管理
 */

public interface ISearchEnginePresenter {

    /**
     * 收藏神马搜索
     *
     * @param introduction
     * @param bookUrlofBookStoreList
     */
    void collectSmSources(String introduction, String bookUrlofBookStoreList);


    /**
     * 收藏360搜索
     *
     * @param bookName
     * @param srcNameofBookStoreList
     * @param resultTip
     */
    void collect360Sources(String bookName, String srcNameofBookStoreList, String resultTip);


    /**
     * X看书的源
     *
     * @param src
     */
    void getSourceList(String src);
}
