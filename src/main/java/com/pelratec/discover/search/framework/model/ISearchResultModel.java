/*
 * Declares a single keyword search whose books are delivered asynchronously to an
 * ISearchBookDataListener.
 */
package com.pelratec.discover.search.framework.model;

import com.pelratec.discover.search.framework.model.listener.ISearchBookDataListener;

public interface ISearchResultModel {
    void getSearchBooks(String keyword, ISearchBookDataListener listener);
}
