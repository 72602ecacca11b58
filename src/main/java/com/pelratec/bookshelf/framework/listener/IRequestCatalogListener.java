/*
 * Catalog request callbacks on top of a base listener: success hands over the parsed chapters with
 * the raw data, request URL, post data and a database-update flag, while failure passes a tip, a
 * show-error flag and a reason.
 */
package com.pelratec.bookshelf.framework.listener;

import com.pelratec.bookshelf.mapping.BookChapters;
import com.pelratec.common.listener.IBaseGetListener;

public interface IRequestCatalogListener extends IBaseGetListener {

    void onSuccess(BookChapters localData,
                   String originalData,
                   String requestUrl,
                   String postDate,
                   boolean updateDatabase);

    void onFailed(String tip, boolean showError, String reason);
}
