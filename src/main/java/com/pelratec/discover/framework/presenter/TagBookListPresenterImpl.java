/*
 * Loads book lists page by page for each tag id and sends them to up to six registered views.
 * Three maps keyed by id hold the shared state: the next page to fetch, the list of books loaded
 * so far, and a flag that is true while a fetch runs or once the list is finished.
 * getTopListBookData serves the cached list or starts the first fetch. requestTopListNextPage asks
 * the model for PAGE_COUNT items, converts each result to TopListBookData, appends it and sends
 * views the whole list. A short page marks the id finished, so later page requests return at once.
 */
package com.pelratec.discover.framework.presenter;

import androidx.collection.ArrayMap;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.discover.framework.model.ITagTopListModel;
import com.pelratec.discover.framework.model.TagTopListModelImpl;
import com.pelratec.discover.framework.view.ITagBookListView;
import com.pelratec.discover.mapping.TagBookData;
import com.pelratec.discover.search.bean.BaseTopListData;
import com.pelratec.discover.search.bean.TopListBookData;

import java.util.ArrayList;
import java.util.List;

public class TagBookListPresenterImpl implements ITagBookListPresenter {

    private static final String TAG = "TagBookListPresenterImpl";

    private List<ITagBookListView> mTagTopListView;
    private ITagTopListModel mTagTopListModel;
    /**
     * Pages are zero-based, and each successful response moves the stored page on by one.
     */
    protected static final int START_PAGE = 0;

    protected static final int PAGE_COUNT = 20;

    /**
     * Next page to request for each id. After an error it stays at the page that failed.
     */
    protected ArrayMap<String, Integer> mPageMap;
    /**
     * Every page loaded so far for an id, kept in one growing list that views always receive
     * whole.
     */
    protected ArrayMap<String, List<BaseTopListData>> mBookDataMap;
    // true while a request is running or once the last page has been loaded
    protected ArrayMap<String, Boolean> mPageRequestStateMap;

    public TagBookListPresenterImpl() {
        mTagTopListModel = new TagTopListModelImpl();
        mPageMap = new ArrayMap<>();
        mBookDataMap = new ArrayMap<>();
        mPageRequestStateMap = new ArrayMap<>();
    }

    /**
     * Keeps at most six views. Once six are held, the oldest is dropped before the new one is
     * added, so a seventh add leaves views two to seven.
     */
    @Override
    public void addView(ITagBookListView view) {
        if (mTagTopListView == null) {
            mTagTopListView = new ArrayList<>();
        }
        if (mTagTopListView.size() > 5) {
            mTagTopListView.remove(0);
        }
        mTagTopListView.add(view);
    }

    @Override
    public void getTopListBookData(String id) {
        // With no cached list nothing has loaded yet, so the first page is requested. With a
        // cache, views get it at once, and a true flag is then also reported to them as finished,
        // whether it comes from a pending fetch or a finished list.
        if (!mBookDataMap.containsKey(id)) {
            requestTopListNextPage(id);
            return;
        }
        setBookDataList(id, mBookDataMap.get(id));
        if (mPageRequestStateMap.containsKey(id)) {
            Boolean isLoadDialogShowing = mPageRequestStateMap.get(id);
            if (isLoadDialogShowing != null && isLoadDialogShowing) {
                requestBookListFinish(id);
                return;
            }
        }
    }
    /**
     * The three notify helpers walk the view list in order and skip null entries. Before any
     * addView call they do nothing.
     */
    protected void setBookDataList(String id, List<BaseTopListData> bookDataList) {
        if (mTagTopListView == null) {
            return;
        }
        for (int i = 0; i < mTagTopListView.size(); i++) {
            ITagBookListView tagTopListView = mTagTopListView.get(i);
            if (tagTopListView == null) {
                continue;
            }
            tagTopListView.setBookDataList(id, bookDataList);
        }
    }
    protected void requestBookListFinish(String id) {
        if (mTagTopListView == null) {
            return;
        }
        for (int i = 0; i < mTagTopListView.size(); i++) {
            ITagBookListView tagTopListView = mTagTopListView.get(i);
            if (tagTopListView == null) {
                continue;
            }
            tagTopListView.requestBookListFinish(id);
        }
    }
    protected void requestBookListError(String id) {
        if (mTagTopListView == null) {
            return;
        }
        for (int i = 0; i < mTagTopListView.size(); i++) {
            ITagBookListView tagTopListView = mTagTopListView.get(i);
            if (tagTopListView == null) {
                continue;
            }
            tagTopListView.requestBookListError(id);
        }
    }

    @Override
    public void requestTopListNextPage(String id) {
        // A true state blocks the request: either one is in flight or the last page was already
        // loaded. Otherwise the id is marked busy until its response arrives.
        if (mPageRequestStateMap.containsKey(id)) {
            Boolean isLoadDialogShowing = mPageRequestStateMap.get(id);
            if (isLoadDialogShowing != null && isLoadDialogShowing) {
                return;
            }
        }
        // The flag is set before the model call, so a second call for the same id made before the
        // callback arrives is ignored.
        mPageRequestStateMap.put(id, true);
        int page;
        if (mPageMap.containsKey(id)) {
            Integer integer = mPageMap.get(id);
            if (integer == null) {
                page = 0;
            } else {
                page = integer;
            }
        } else {
            mPageMap.put(id, 0);
            page = START_PAGE;
        }
        // Captured so both callbacks know which page this response belongs to. For example, the
        // first call uses page 0 and a success stores 1.
        final int fPage = page;
        mTagTopListModel.getTagBookListData(id, page, PAGE_COUNT, new IGetCommonListener<List<TagBookData>>() {
            @Override
            public void onSuccess(List<TagBookData> tagBookDataList) {
                // Cleared first so that any outcome, including a null list, allows another
                // request, unless a short page sets it back to true below.
                mPageRequestStateMap.put(id, false);
                if (tagBookDataList == null) {
                    requestBookListError(id);
                    return;
                }
                // With PAGE_COUNT at 20, a page of 20 items keeps paging open, while 7 or 0 items
                // end it.
                boolean catchFinish = tagBookDataList.size() < PAGE_COUNT;
                // The page moves on even when the list is empty.
                mPageMap.put(id, fPage + 1);
                if (!tagBookDataList.isEmpty()) {
                    List<BaseTopListData> bookDataList = null;
                    if (mBookDataMap.containsKey(id)) {
                        bookDataList = mBookDataMap.get(id);
                    }
                    if (bookDataList == null) {
                        bookDataList = new ArrayList<>();
                    }
                    for (int i = 0; i < tagBookDataList.size(); i++) {
                        TagBookData bookData = tagBookDataList.get(i);
                        TopListBookData data = new TopListBookData();
                        data.name = bookData.bookName;
                        data.author = bookData.author;
                        data.description = bookData.intro;
                        data.cover = bookData.imgurl;
                        data.num = bookData.num;
                        data.id = bookData.bookid;
                        bookDataList.add(data);
                    }
                    // Stored back because a new list is created when none was cached.
                    mBookDataMap.put(id, bookDataList);
                    setBookDataList(id, bookDataList);
                }
                if (catchFinish) {
                    // Left true from now on, so requestTopListNextPage returns early for this id.
                    mPageRequestStateMap.put(id, true);
                    requestBookListFinish(id);
                }
            }

            @Override
            public void onFailed(String error) {
                mPageRequestStateMap.put(id, false);
                // The page stays at the one that failed, so the next request asks for it again.
                mPageMap.put(id, fPage);
                requestBookListError(id);
            }
        });
    }
}
