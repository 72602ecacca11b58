/*
 * Pages book lists for a classified search screen from three request paths: a text query
 * (requestClassifyData to getSmData), a tag position (requestJalvabexTopListData to getFtData),
 * and a location query with a caller-given page (requestLocationTopListData). Each response is
 * mapped into TopListBookData items that carry a running rank number, handed to the view through
 * addDates, and followed by finishRequest when loading stops. getSmData and getFtData share
 * mStart, mCount and the isFinish flag. That flag blocks a second request while one is pending,
 * and mStart advances after a page that the model reports with true.
 */
package com.pelratec.discover.search.framework.presenter;

import android.text.TextUtils;

import com.jalvabex.webcache.NetworkUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.discover.mapping.LocationTopListBookDate;
import com.pelratec.discover.search.bean.BaseTopListData;
import com.pelratec.discover.search.bean.TopListBookData;
import com.pelratec.discover.search.framework.model.ISearchClassifyResultModel;
import com.pelratec.discover.search.framework.model.SearchClassifyResultModelImpl;
import com.pelratec.discover.search.framework.model.listener.ISearchClassifyDataListener;
import com.pelratec.discover.search.framework.view.ISearchClassifyResultView;
import com.pelratec.discover.search.mapping.GetJalvabexBookTopListResult;
import com.pelratec.discover.search.mapping.TopListFtData;
import com.pelratec.discover.search.mapping.TopListSmData;
import com.pelratec.discover.search.mapping.TopListSmResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the classified search result list. It pages through either the search source
 * (getSmData) or the jalvabex list (getFtData), mCount items per page, with mStart as the 1-based
 * page number shared by both sources.
 */
public class SearchClassifyResultPresenterImpl implements ISearchClassifyResultPresenter{
    public static final String TAG = SearchClassifyResultPresenterImpl.class.getSimpleName();

    private ISearchClassifyResultView mSearchEngineView;
    private ISearchClassifyResultModel mSearchEngineModel;

    /**
     * Page size sent to the model and also used in the rank arithmetic, so changing it shifts
     * every rank number after the first page.
     */
    private final int mCount = 20;//请求数据条数
    private String mQuery = null;
    private int mType = 0;
    /**
     * One-based page counter shared by both paged sources; nothing in this class resets it, so
     * switching from query to tag paging continues from the current page.
     */
    private int mStart = 1;
    /**
     * True when no paged request is pending; getSmData and getFtData return immediately while it
     * is false.
     */
    private boolean isFinish = true;

    /**
     * Throws on a null view, but the callbacks below still null-check the view before each use.
     */
    public SearchClassifyResultPresenterImpl(ISearchClassifyResultView mSearchEngineView) {
        this.mSearchEngineView = mSearchEngineView;
        if ( null == this.mSearchEngineView){
            throw new RuntimeException("SearchClassifyResultPresenterImpl constructor error: ISearchEngineView is null");
        }

        mSearchEngineModel = new SearchClassifyResultModelImpl();
    }

    @Override
    public void requestClassifyData(String query) {
        // An empty or null query is never sent; the view is just told loading has ended.
        if (TextUtils.isEmpty(query)){
            mSearchEngineView.finishRequest();
            return;
        }

        // Normalised and stored so later calls to getSmData reuse the same query for the next
        // pages.
        mQuery = setRealQuery(query);
        getSmData();
    }

    @Override
    public void requestJalvabexTopListData(int tagPosition) {
        // Position 0 sends no request and only ends loading.
        if (tagPosition == 0) {
            mSearchEngineView.finishRequest();
            return;
        }
        mType = tagPosition;
        getFtData();
    }

    @Override
    public void requestLocationTopListData(final String query, int currentPager) {
        // Without a network the model is never called, so the view only gets finishRequest.
        if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getContext())){
            if (null != mSearchEngineView){
                mSearchEngineView.finishRequest();
            }
            return;
        }

        mSearchEngineModel.requestLocationData(query, currentPager, new IGetCommonListener<List<LocationTopListBookDate>>() {
            @Override
            public void onSuccess(List<LocationTopListBookDate> result) {
                // A null or empty list is routed to onFailed, which ignores the message text and
                // only ends loading.
                if (result == null || result.isEmpty()) {
                    onFailed(ReaderApplication.getContext().getString(R.string.error_no_data));
                    return;
                }

                if (null != mSearchEngineView) {
                    List<BaseTopListData> topListData = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        LocationTopListBookDate bookDate = result.get(i);
                        TopListBookData bookData = new TopListBookData();
                        bookData.name = bookDate.bookName;
                        bookData.author = bookDate.author;
                        bookData.description = bookDate.intro;
                        bookData.cover = getBookCoverUrl(bookDate.imgurl);
                        // The rank uses the shared mStart rather than currentPager; with mStart 1
                        // the items are numbered 1 to result.size().
                        bookData.num = (mStart - 1) * mCount + i + 1;
                        topListData.add(bookData);
                    }
                    mSearchEngineView.addDates(topListData);
                }

                if (null != mSearchEngineView) {
                    mSearchEngineView.finishRequest();
                }
            }

            @Override
            public void onFailed(String error) {
                if (null != mSearchEngineView){
                    mSearchEngineView.finishRequest();
                }
            }
        });
    }

    //从搜索接口联网请求分类数据
    private void getSmData(){
        // Drops the call while a previous page is still pending, so rapid scroll triggers do not
        // fetch the same page twice.
        if (!isFinish){
            return;
        }
        isFinish = false;
        mSearchEngineModel.requestSmData(mQuery, mStart, mCount, new ISearchClassifyDataListener<TopListSmResult>() {
            @Override
            public void onSuccess(TopListSmResult topListSmResult, boolean isFinish) {
                // A null result goes through onFailed so isFinish is reset to true and a later
                // call can retry.
                if (topListSmResult == null){
                    onFailed("40000205");
                    return;
                }

                // The outer flag takes the model's value, which decides below whether the page
                // counter moves on.
                SearchClassifyResultPresenterImpl.this.isFinish = isFinish;

                List<TopListSmData> topBookList = topListSmResult.list;
                if (null != mSearchEngineView && null != topBookList) {
                    List<BaseTopListData> topListData = new ArrayList<>();
                    for (int i = 0; i < topBookList.size(); i++) {
                        TopListSmData bookData = topBookList.get(i);
                        TopListBookData tempData = new TopListBookData();
                        tempData.name = bookData.title;
                        tempData.author = bookData.author;
                        tempData.description = bookData.description;
                        tempData.cover = bookData.icon;
                        // Rank continues across pages: with mStart 3 and mCount 20, the first item
                        // of the page gets 41.
                        tempData.num = (mStart - 1) * mCount + i + 1;
                        tempData.monthuv = bookData.monthuv;
                        tempData.readuv = bookData.readuv;
                        topListData.add(tempData);
                    }
                    mSearchEngineView.addDates(topListData);
                }

                // When the model reports true, only the page counter advances and no finishRequest
                // is sent. When it reports false, the view is finished and isFinish stays false,
                // so later calls stop at the guard until onFailed resets it.
                if (SearchClassifyResultPresenterImpl.this.isFinish) {
                    mStart++;
                } else {
                    if (null != mSearchEngineView){
                        mSearchEngineView.finishRequest();
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                // Clearing the guard here lets the same page be requested again, since mStart was
                // not advanced.
                SearchClassifyResultPresenterImpl.this.isFinish = true;
                if (null != mSearchEngineView){
                    mSearchEngineView.finishRequest();
                }
            }
        });

    }

    //从粉团接口请求数据
    private void getFtData(){
        if (!isFinish){
            return;
        }
        isFinish = false;
        // mType comes from the last non-zero tag position passed to requestJalvabexTopListData.
        mSearchEngineModel.requestFtData(mType, mStart, mCount, new ISearchClassifyDataListener<GetJalvabexBookTopListResult>() {
            @Override
            public void onSuccess(GetJalvabexBookTopListResult getJalvabexBookTopListResult, boolean isFinish) {
                if (getJalvabexBookTopListResult == null){
                    onFailed("40000205");
                    return;
                }
                SearchClassifyResultPresenterImpl.this.isFinish = isFinish;

                List<TopListFtData> dataList = getJalvabexBookTopListResult.data;
                if (null != mSearchEngineView && null != dataList) {
                    List<BaseTopListData> topListData = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        TopListFtData itemData = dataList.get(i);
                        TopListBookData bookData = new TopListBookData();
                        bookData.id = itemData.bookid;
                        bookData.name = itemData.bookName;
                        bookData.author = itemData.author;
                        bookData.description = itemData.intro;
                        bookData.cover = itemData.imgurl;
                        // Same rank formula as the query source; for example, mStart 2 and index 4
                        // give 25.
                        bookData.num = (mStart - 1) * mCount + i + 1;
                        topListData.add(bookData);
                    }
                    mSearchEngineView.addDates(topListData);
                }
                // Same page-advance and finish rule as in getSmData, applied to the shared
                // counter.
                if (SearchClassifyResultPresenterImpl.this.isFinish) {
                    mStart++;
                } else {
                    if (null != mSearchEngineView){
                        mSearchEngineView.finishRequest();
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                SearchClassifyResultPresenterImpl.this.isFinish = true;
                if (null != mSearchEngineView){
                    mSearchEngineView.finishRequest();
                }
            }
        });
    }

    /**
     * Returns an empty string for empty input and replaces one exact query string with another.
     * The comparison runs before trimming, so a padded copy of that query is only trimmed, not
     * replaced.
     */
    private String setRealQuery(String query){
        if (TextUtils.isEmpty(query)){
            return "";
        }

        if (query.equals("仙侠情缘")){
            query = "仙侠言情";
        }
        return query.trim();
    }

    /**
     * Empty or null values and values starting with "http", which also covers https, are returned
     * unchanged. Otherwise the relative path is joined to the host constant, e.g. "a/b.jpg"
     * becomes QINIU_HOST_ONLINE + "/a/b.jpg".
     */
    private String getBookCoverUrl(String url){
        if (TextUtils.isEmpty(url))
            return url;

        if (url.startsWith("http"))
            return url;

        return HttpRequestConstants.QINIU_HOST_ONLINE + "/" + url;
    }

}
