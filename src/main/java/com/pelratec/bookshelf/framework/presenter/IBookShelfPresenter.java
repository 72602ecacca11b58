/*
 * Contract between the bookshelf view and its presenter, covering loading the shelf and banners,
 * syncing shelf data with the server, and moving or deleting books. BookShelfPresenterImpl
 * implements it.
 */
package com.pelratec.bookshelf.framework.presenter;

import com.pelratec.bookshelf.bean.BaseBookshelfData;

import java.util.List;

public interface IBookShelfPresenter{
    void initData();

    /**
     * 获取书架顶部banner数据
     **/
    void getBookShelfBannerData();

    void getLocalBookDates();

    void syncServerBookDates(boolean showLoadingPage, boolean showToast);

    void uploadBooksToServer();

    void getBookshelfRecommend();

    void addServerBookDatesWithNoLogin();

    void moveBooks(int categoryId, List<BaseBookshelfData> baseBookshelfDatas);

    void deleteBooks(List<BaseBookshelfData> baseBookshelfDatas);

}
