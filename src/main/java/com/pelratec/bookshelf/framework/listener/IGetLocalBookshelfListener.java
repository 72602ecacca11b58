/*
 * Receives one page of bookshelf entries together with the total size, the next page index, the
 * page size and whether the page is a load-more.
 */
package com.pelratec.bookshelf.framework.listener;

import com.pelratec.bookshelf.bean.BaseBookshelfData;

import java.util.List;

/**
 * 获取本地书架监听器
 */
public interface IGetLocalBookshelfListener {
    void onFinish(List<BaseBookshelfData> bookshelfList, int totalSize, int nextPageIndex, int pageSize, boolean
            isLoadMore);
}
