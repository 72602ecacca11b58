/*
 * Declares search history access and suggestion lookup. The two refresh calls deliver stored
 * entries to a listener, saveHistory and clearHistory pick a history list by the from code, and
 * getAssociationalWord returns suggestions through a result callback.
 */
package com.pelratec.discover.search.framework.model;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.listener.OnResultCallback;
import com.pelratec.discover.search.bean.SearchType;
import com.pelratec.discover.search.mapping.GetAssociationalWordParams;
import com.pelratec.discover.search.mapping.GetAssociationalWordResult;

public interface ISearchModel {
    void refreshHistory(IGetCommonListener<SearchType[]> listener);

    void refreshTagHistory(IGetCommonListener<SearchType[]> listener);

    void saveHistory(String keyWord, int from);

    void clearHistory(int from);

    void getAssociationalWord(GetAssociationalWordParams params,
                              OnResultCallback<GetAssociationalWordResult> resultCallback);
}
