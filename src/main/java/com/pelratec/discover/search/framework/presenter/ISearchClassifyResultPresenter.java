package com.pelratec.discover.search.framework.presenter;

/**
 * 请求分类搜索的数据
 */

public interface ISearchClassifyResultPresenter {
    /**
     * 请求fantuan的排行数据
     *
     * @param page
     */
    void requestJalvabexTopListData(int page);

    /**
     * 请求地域(科幻，言情等)的分类数据
     *
     * @param classifyName
     * @param page
     */
    void requestLocationTopListData(String classifyName, int page);

    /**
     * 请求分类榜单
     * @param rankName
     */
    void requestClassifyData(String rankName);
}
