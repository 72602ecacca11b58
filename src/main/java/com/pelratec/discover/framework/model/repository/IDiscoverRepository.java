/*
 * Supplies the discover screen's tab list synchronously and each tab's ranked book page
 * asynchronously through a success-or-failure listener.
 */
package com.pelratec.discover.framework.model.repository;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.discover.mapping.TabData;
import com.pelratec.discover.search.bean.TopListBookData;

import java.util.List;

public interface IDiscoverRepository {
    List<TabData> getTabData();
    void getBookData(String id, int pageNum, int pageSize, IGetCommonListener<List<TopListBookData>> listener);
}
