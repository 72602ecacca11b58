/*
 * Runs a paged source search for the current query through SourcesSpiderManager and shows the hits
 * in a pull-to-load-more list; tapping a row opens its URL in BrowserActivity. setSearch must come
 * first, because getSourceDates returns at once on an empty query. A call with flash true clears
 * everything and loads page 0, while later calls from load-more or the info view ask for page
 * mPage. The listener appends each progress batch to mSources, rebuilds the row beans from all of
 * them, and on finish stores the next page and updates the clear button and footer. A per-query
 * "not next" flag in BookSearchSourceSharedPreferences decides whether further pages are
 * requested.
 */
package com.pelratec.bookshelf.ui.childview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.andview.refreshview.XRefreshView;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bean.SourceDialogListBean;
import com.pelratec.bookshelf.framework.cache.BookSearchSourceSharedPreferences;
import com.pelratec.bookshelf.framework.manager.SourcesSpiderManager;
import com.pelratec.common.listener.IOnItemClickListener;
import com.pelratec.discover.search.ui.activity.BrowserActivity;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.qihoo.cn.sourcespridertrans.mapping.SearchSpiderData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SourceDialogSearchPager extends BaseSourceDialogPager {
    public final static String KEY_SEARCH_WORD = " 小说";
    private View mInfoView;
    private SourceDialogXRefreshFooterView mSourceDialogXRefreshFooterView;
    private XRefreshView mRefreshView;
    private String mQuery;
    /**
     * Stays false until a first load runs; while false, getSourceDates starts at page 0 instead of
     * continuing.
     */
    private boolean isSearchPagerShowed = false;
    /**
     * Next page to request, set to the finished page plus one in onFinish.
     */
    private int mPage = 0;

    /**
     * Holds every batch for the current query in arrival order, so list positions map one-to-one
     * onto it.
     */
    private List<SearchSpiderData> mSources = new ArrayList<>();
    private SourcesSpiderManager mSourcesSpiderManager = new SourcesSpiderManager();
    public static final String TAG = "SourcesSpiderManager";

    public SourceDialogSearchPager(@NonNull Context context, SourceListDialog parent) {
        super(context, parent);
    }

    @Override
    protected void init() {
        super.init();
        // Each block below is skipped when the base class did not provide the matching view or
        // adapter.
        if (mListView != null) {
            mRefreshView = mListView.getXRefreshView();
            mRefreshView.setPullLoadEnable(true);
            mSourceDialogXRefreshFooterView = new SourceDialogXRefreshFooterView(mContext);
            mRefreshView.setCustomFooterView(mSourceDialogXRefreshFooterView);
            mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
                @Override
                public void onLoadMore(boolean isSlience) {
                    // Load-more continues from mPage without clearing what is already shown.
                    getSourceDates(false);
                }

            });
        }
        if (mListAdapter != null) {
            mListAdapter.setOnItemClickListener(new IOnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // The position indexes mSources directly, which is valid because addDates
                    // rebuilds the adapter rows from mSources in the same order.
                    if (null == mListAdapter || null == mSources || mSources.isEmpty()) return;
                    SearchSpiderData mUrlData = mSources.get(position);
                    //跳转browser
                    if (null != mUrlData&&!TextUtils.isEmpty(mUrlData.url)) {
                        // The browser is only opened from an Activity context; with any other
                        // context the tap does nothing.
                        if (mContext instanceof Activity) {
                            BrowserActivity.openActivity((Activity) mContext, mUrlData.url);
                            UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_readingsourcese");
                        }
                    }
                }
            });
        }

        if (null != mListView && null != mListView.getInfoView()) {
            mInfoView = mListView.getInfoView();
            mInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Tapping the info view, which shows the retry message after an empty result,
                    // searches again without clearing; before any search was shown this becomes a
                    // first load.
                    getSourceDates(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * onProgress may deliver results in several batches, each appended as it comes; onFinish
     * closes the page and refreshes the UI state.
     */
    SourcesSpiderManager.ISearchSourcesListener listener = new SourcesSpiderManager.ISearchSourcesListener() {

        @Override
        public void onFinish(int page, String msg){
            // For example, finishing page 0 sets mPage to 1, so the next load-more requests page
            // 1.
            mPage = (page + 1);
            int count = 0;
            if (null != mSources) {
                count = mSources.size();
            }
            if (null != mParent) {
                if (count > 0) {
                    mParent.setClearBtnVisibility(View.VISIBLE);
                } else {
                    mParent.setClearBtnVisibility(View.GONE);
                }
            }

            // With no results at all, the list is replaced by the message plus a tap-to-retry
            // hint.
            if (count == 0) {
                showMsg(msg +"\n点击继续搜索");
            } else {
                showList();
            }
            if (mRefreshView != null) {
                int tip = R.string.reader_source_dialog_search_more_text;
                // The flag is read again when the page finishes; if it is set, the footer shows
                // the finished text, and stopLoadMore ends the loading state either way.
                boolean isNotNext = BookSearchSourceSharedPreferences.getInstance().isNotNext(mQuery);
                if (isNotNext) {
                    tip = R.string.reader_source_search_finish;
                }
                if (mSourceDialogXRefreshFooterView != null) {
                    mSourceDialogXRefreshFooterView.setTextResId(tip);
                }
                mRefreshView.stopLoadMore();
            }
        }

        @Override
        public void onProgress(float progress, List<SearchSpiderData> sources) {
            addDates(sources);
        }
    };

    public void setSearch(String query) {
        mQuery = query;
    }

    public void getSourceDates(boolean flash) {
        if (TextUtils.isEmpty(mQuery)) {
            return;
        }

        // A flash refresh resets the stored flag so the new search may load further pages.
        if (flash) {
            clearData();
            BookSearchSourceSharedPreferences.getInstance().setNotNext(mQuery, false);
        }

        boolean isNotNext = BookSearchSourceSharedPreferences.getInstance().isNotNext(mQuery);
        // A follow-up page is only requested when a search is already shown and this is not a
        // refresh, and no request is sent at all when the flag is set; otherwise the pager is
        // marked shown and page 0 is loaded.
        if (isSearchPagerShowed && !flash) {
            if (!isNotNext) {
                if (mSourcesSpiderManager != null ) {
                    mSourcesSpiderManager.secondLoadSourceDate(mQuery, mPage, listener);
                }
            }
        } else {
            setSearchPagerShowed();
            if (mSourcesSpiderManager != null ) {
                mSourcesSpiderManager.firstLoadSourceDate(mQuery, 0, listener);
            }
        }
        // When the empty-state info view is visible, its text switches to the loading message
        // while the request runs.
        if (mListView != null && mInfoView != null && mInfoView.getVisibility() == View.VISIBLE) {
            mListView.showInfo(ReaderApplication.getContext().getString(R.string.reader_source_search_loading));
        }

        if (mSourceDialogXRefreshFooterView != null) {
            // The footer follows the flag read before the request, so a query with no next page
            // shows the finished text and stops loading immediately.
            if (isNotNext) {
                mSourceDialogXRefreshFooterView.setTextResId(R.string.reader_source_search_finish);
                if (mRefreshView != null) {
                    mRefreshView.stopLoadMore();
                }
            } else {
                mSourceDialogXRefreshFooterView.setTextResId(R.string.reader_source_search_loading);
            }
        }
    }

    /**
     * An empty or null batch is ignored; otherwise the whole row list is rebuilt, e.g. 3 stored
     * plus 2 new sources gives 5 beans.
     */
    public void addDates(List<SearchSpiderData> sources) {
        if (sources == null || sources.isEmpty()) return;
        mSources.addAll(sources);

        if (mListDates == null) {
            mListDates = new ArrayList<>();
        }
        mListDates.clear();
        for (int i = 0; i < mSources.size(); i++) {
            SearchSpiderData data = mSources.get(i);
            SourceDialogListBean bean = new SourceDialogListBean();
            bean.tvChangeText = ReaderApplication.getContext().getString(R.string.book_source_btn_read_text);
            bean.tvChangeBgResId = R.drawable.background_radius_2_white_f1f2f4;
            bean.title = data.title;
            bean.subTitle  = data.url;
            // The source line stays blank when the data has no origin, otherwise it is formatted
            // through a string resource.
            bean.from = TextUtils.isEmpty(data.from)?"": ReaderApplication.getContext().getString(R.string.reader_source_dialog_from, data.from);
            mListDates.add(bean);
        }
        if (mListAdapter != null) {
            mListAdapter.setDates(mListDates);
            notifyDataSetChanged();
        }
    }

    public void setSearchPagerShowed() {
        this.isSearchPagerShowed = true;
    }

    /**
     * Resets the pager to its pre-search state; mPage is left as is, but the next getSourceDates
     * does a first load, which always passes page 0.
     */
    public void clearData() {
        if (null != mSources) {
            mSources.clear();
        }

        if (mListDates != null) {
            mListDates.clear();
        }

        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }

        if (mParent != null) {
            mParent.setClearBtnVisibility(View.GONE);
        }
        isSearchPagerShowed = false;
        showMsg("点击继续搜索");
        // Also drops the stored preferences for this query, including its not-next flag.
        BookSearchSourceSharedPreferences.getInstance().clear(mQuery);
    }

    public boolean hasSources() {
        return (null != mSources && !mSources.isEmpty());
    }

    public List<SearchSpiderData> getSources() {
        // Returns the field itself, so later appends and clears are visible to the caller.
        return mSources;
    }

    /**
     * Closing with results marks the query as having no next page, so a later non-flash
     * getSourceDates sends no follow-up request and shows the finished footer.
     */
    public void dismiss() {
        if (!TextUtils.isEmpty(mQuery) && hasSources()) {
            BookSearchSourceSharedPreferences.getInstance().setNotNext(mQuery, true);
        }
    }

    public String getQuery() {
        return mQuery;
    }

    /**
     * Only changes the footer text; it does not stop a running load-more.
     */
    public void setLoadMoreViewTextFinish() {
        if (mSourceDialogXRefreshFooterView != null) {
            mSourceDialogXRefreshFooterView.setTextResId(R.string.reader_source_search_finish);
        }
    }

}
