/*
 * Declares loading of book sources from a rule URL, delivered as a list through a listener, and
 * two upload calls for engine sources; only the first reports its outcome through a listener.
 */
package com.pelratec.discover.search.framework.model;

import com.pelratec.bookshelf.mapping.BookSourceInfo;
import com.pelratec.common.listener.IGetCommonListener;

import java.util.List;

public interface ISearchEngineModel {
    void getSourceList(String ruleUrl, IGetCommonListener<List<BookSourceInfo>> iGetCommonListener);

    void uploadSourcesFrom360(String appId, String appKey, String sign, IGetCommonListener<String> iGetCommonListener);

    void uploadSourcesFromSm(String appKey, String uid);
}
