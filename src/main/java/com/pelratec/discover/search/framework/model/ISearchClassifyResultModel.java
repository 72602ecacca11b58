/*
 * Declares the data source for classification and ranking book lists. It offers two paged network
 * requests, whose listeners also get a flag saying whether another page may follow, and two
 * overloads that read locally cached lists either by classification name and gender or by id.
 */
package com.pelratec.discover.search.framework.model;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.discover.mapping.LocationTopListBookDate;
import com.pelratec.discover.search.framework.model.listener.ISearchClassifyDataListener;
import com.pelratec.discover.search.mapping.GetJalvabexBookTopListResult;
import com.pelratec.discover.search.mapping.TopListSmResult;

import java.util.List;

public interface ISearchClassifyResultModel {
    void requestSmData(String classifyId, int start, int limit,
                       ISearchClassifyDataListener<TopListSmResult> dataListener);

    void requestFtData(int type, int start, int limit,
                       ISearchClassifyDataListener<GetJalvabexBookTopListResult> dataListener);

    /**
     * Looks up the id for className within the list for that gender, then behaves exactly like the
     * id overload.
     */
    void requestLocationData(String className, int gender,
                             IGetCommonListener<List<LocationTopListBookDate>> listener);

    void requestLocationData(String id, IGetCommonListener<List<LocationTopListBookDate>> listener);

}
