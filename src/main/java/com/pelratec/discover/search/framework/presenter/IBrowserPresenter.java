/*
 * Web-search presenter contract: request data for a book name, then destroy.
 */
package com.pelratec.discover.search.framework.presenter;

/**
 * 网页搜索流程
 */

public interface IBrowserPresenter {
    /**
     * 请求网页端的数据
     * @param bookName
     */
    void requestTransInfo(String bookName);

    void destroy();
}
