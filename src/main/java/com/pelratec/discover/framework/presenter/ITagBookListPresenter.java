/*
 * Presenter contract for paged book lists keyed by a string id, pushing results to registered
 * views.
 */
package com.pelratec.discover.framework.presenter;

import com.pelratec.discover.framework.view.ITagBookListView;

public interface ITagBookListPresenter {
    public void getTopListBookData(String id);
    public void requestTopListNextPage(String id);
    public void addView(ITagBookListView view);
}
