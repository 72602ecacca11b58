/*
 * View contract for classified search results, letting a caller append top-list entries, end a
 * request, or show empty or waiting states.
 */
package com.pelratec.discover.search.framework.view;

import android.content.Context;

import com.pelratec.discover.search.bean.BaseTopListData;

import java.util.List;

public interface ISearchClassifyResultView {
    public Context getContext();

    public void addDates(List<BaseTopListData> topListDataList);

    public void finishRequest();

    public void showEmptyView();

    public void showWaitingDialog();
}
