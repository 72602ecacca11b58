/*
 * Declares the bookshelf operations a model must supply: moving and deleting books, loading the
 * local shelf, fetching recommendations and banner data, and syncing with the server. All seven
 * methods return void, and every one except addBooksToServerWithNoLogin takes a listener, which is
 * their only way to pass a result back.
 */
package com.pelratec.bookshelf.framework.model;

import com.pelratec.bookshelf.bean.BaseBookshelfData;
import com.pelratec.bookshelf.framework.listener.IDeleteBooksListener;
import com.pelratec.bookshelf.framework.listener.IGetLocalBookshelfListener;
import com.pelratec.bookshelf.mapping.BannerData;
import com.pelratec.common.listener.IGetCommonListener;

import java.util.List;

public interface IBookShelfModel {

    void onMoveBooks(int itemViewType, List<BaseBookshelfData> list, IGetCommonListener<String> listener);

    void onDelete(List<BaseBookshelfData> list, IDeleteBooksListener listener);

    void loadLocalBookshelf(IGetLocalBookshelfListener listener);

    void getBookshelfRecommend(IGetCommonListener<Integer> listener);

    void syncServerBookShelf(boolean autoSignIn, IGetCommonListener<Integer> listener);

    void addBooksToServerWithNoLogin();

    void requestBookShelfBannerData(IGetCommonListener<List<BannerData>> listener);
}
