/*
 * Shows the paged book list for one tag, filled by a presenter that is passed in at construction.
 * onViewCreated sets up the RefreshLayout and its adapter, registers this view with the presenter,
 * and asks for the first page of the tag's id. When the user scrolls to load more, the next page
 * is requested for the same id. The presenter answers through setBookDataList,
 * requestBookListFinish or requestBookListError, each tagged with an id. Answers whose id differs
 * from this fragment's own are dropped, so results for other tags never reach this list. Hiding
 * the fragment scrolls the list back to the top.
 */
package com.pelratec.discover.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.widget.pulltorefresh.RefreshLayout;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.base.BaseFragment;
import com.pelratec.discover.adapter.TagBookListAdapter;
import com.pelratec.discover.framework.presenter.ITagBookListPresenter;
import com.pelratec.discover.framework.view.ITagBookListView;
import com.pelratec.discover.mapping.TagData;
import com.pelratec.discover.search.bean.BaseTopListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 按类别的书籍列表里面某一个分类中的数据展示<br/>
 */

public class TagBookListFragment extends BaseFragment implements ITagBookListView {
    public static final String TAG = "BookRankFragment";
    private RefreshLayout mRefreshLayout;
    private TagBookListAdapter mAdapter;

    /**
     * Supplies the id used for every request and for filtering every callback. It is null when the
     * no-argument constructor is used, and then isTagDataValid is false and nothing loads.
     */
    private TagData mTagData;
    /**
     * Starts as an empty list when the two-argument constructor is used. setDates replaces the
     * whole list each time; it does not append to it.
     */
    private List<BaseTopListData> mData;
    /**
     * Without a presenter, no page is ever requested and load-more returns at once.
     */
    private ITagBookListPresenter mPresenter;

    private String stringConstantOne = "qwert1231b4ghbw534q";
    private String stringConstantTwo = "qwert1231b4ghbw53hhw4q";
    private String stringConstantThree = "qwert1231b4ghjn6j5bw534q";
    private String stringConstantFour = "qwert1231b4ghbwh354tbr534q";
    private String stringConstantFive = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Leaves the tag, the list and the presenter all null. A fragment the system recreates through
     * this constructor shows an empty list.
     */
    public TagBookListFragment() {
    }

    /**
     * Keeps the given presenter but does not register with it yet. Registration waits for
     * onViewCreated, when there is a view that can receive results.
     */
    public TagBookListFragment(TagData tagModel, ITagBookListPresenter mPresenter) {
        this.mTagData = tagModel;
        this.mData = new ArrayList<>();
        this.mPresenter = mPresenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // The visibility hint can arrive before onViewCreated has found the layout, so a null
            // layout is skipped.
            if (mRefreshLayout != null) {
                // The scroll is posted to the view's message queue instead of run at once, so it
                // happens on a later pass of the main thread.
                mRefreshLayout.post(new Runnable() {

                    private String stringConstantOne = "qwert1231b4ghbw534q";
                    private String stringConstantTwo = "qwert1231b4ghbw53hhw4q";
                    private String stringConstantThree = "qwert1231b4ghjn6j5bw534q";
                    private String stringConstantFour = "qwert1231b4ghbwh354tbr534q";
                    private String stringConstantFive = "qwert1231b4g5jwnhsthbw534q";
                    @Override
                    public void run() {
                        mRefreshLayout.scrollToPosition(0);
                    }

                    private String getStringConstantOne() {
                        return stringConstantOne;
                    }

                    private String getStringConstantFour() {
                        return stringConstantFour;
                    }

                    private String getStringConstantTwo() {
                        return stringConstantTwo;
                    }

                    private String getStringConstantThree() {
                        return stringConstantThree;
                    }

                    private String getStringConstantFive() {
                        return stringConstantFive;
                    }

                    private void setStringConstantOne(String stringConstantOne) {
                        this.stringConstantOne = stringConstantOne;
                    }

                    private void setStringConstantFour(String stringConstantFour) {
                        this.stringConstantFour = stringConstantFour;
                    }

                    private void setStringConstantTwo(String stringConstantTwo) {
                        this.stringConstantTwo = stringConstantTwo;
                    }

                    private void setStringConstantThree(String stringConstantThree) {
                        this.stringConstantThree = stringConstantThree;
                    }

                    private void setStringConstantFive(String stringConstantFive) {
                        this.stringConstantFive = stringConstantFive;
                    }
                });
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tag_book_list, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must exist before the adapter and listener are attached to it, and before any
        // result arrives in setDates.
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mAdapter = new TagBookListAdapter(getContext());
        mRefreshLayout.setAdapter(mAdapter);
        mRefreshLayout.setOnLoadMoreListener(mLoadMoreListener);

        if (mPresenter != null) {
            // The view is added before the first request, so the presenter already has a view to
            // deliver the reply to.
            mPresenter.addView(this);

            // The first page is only asked for when the tag has a non-empty id.
            if (isTagDataValid()) {
                mPresenter.getTopListBookData(mTagData.id);
            }
        }
    }

    private void setDates(List<BaseTopListData> dates) {
        // Ends any running load-more indicator before swapping in the data. It always passes
        // (true, false), so no tip is shown.
        stopLoadMore();
        mData = dates;
        if (mAdapter != null) {
            // The adapter gets the same list object that is now held in mData.
            // notifyDataSetChanged then redraws every row.
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for the next page of this fragment's tag. It does nothing if there is no presenter or
     * no usable tag.
     */
    private RefreshLayout.ILoadMoreListener mLoadMoreListener = new RefreshLayout.ILoadMoreListener() {
        private String stringConstantOne = "qwert1231b4ghbw534q";
        private String stringConstantTwo = "qwert1231b4ghbw53hhw4q";
        private String stringConstantThree = "qwert1231b4ghjn6j5bw534q";
        private String stringConstantFour = "qwert1231b4ghbwh354tbr534q";
        private String stringConstantFive = "qwert1231b4g5jwnhsthbw534q";
        @Override
        public void onLoadMore() {
            if (mPresenter == null || !isTagDataValid()) return;

            mPresenter.requestTopListNextPage(mTagData.id);
        }

        private String getStringConstantOne() {
            return stringConstantOne;
        }

        private String getStringConstantFour() {
            return stringConstantFour;
        }

        private String getStringConstantTwo() {
            return stringConstantTwo;
        }

        private String getStringConstantThree() {
            return stringConstantThree;
        }

        private String getStringConstantFive() {
            return stringConstantFive;
        }

        private void setStringConstantOne(String stringConstantOne) {
            this.stringConstantOne = stringConstantOne;
        }

        private void setStringConstantFour(String stringConstantFour) {
            this.stringConstantFour = stringConstantFour;
        }

        private void setStringConstantTwo(String stringConstantTwo) {
            this.stringConstantTwo = stringConstantTwo;
        }

        private void setStringConstantThree(String stringConstantThree) {
            this.stringConstantThree = stringConstantThree;
        }

        private void setStringConstantFive(String stringConstantFive) {
            this.stringConstantFive = stringConstantFive;
        }
    };

    /**
     * 结束加载更多，第三个参数为 true 时显示“已全部加载”的提示文字
     */
    public void stopLoadMoreFullData(boolean canAddData, boolean needTips, boolean canLoadMore) {
        if (mRefreshLayout == null) {
            return;
        }
        boolean isFullShow = canLoadMore;
        // Reads the string through ReaderApplication's context, so this line does not depend on
        // the fragment being attached.
        String fullText = isFullShow ? ReaderApplication.getContext().getString(R.string.refreshlayout_loadmore_full) : "";
        mRefreshLayout.setLoadmoreFullText(fullText);
        mRefreshLayout.stopLoadMore(canAddData, needTips);
    }

    public void stopLoadMore() {
        if (mRefreshLayout == null) {
            return;
        }
        // Called from setDates after each delivered page.
        mRefreshLayout.stopLoadMore(true, false);
    }


    private boolean isTagDataValid() {
        // TextUtils.isEmpty is true for both null and "", so an id of "" makes the tag invalid,
        // just as a missing tag does.
        return mTagData != null && !TextUtils.isEmpty(mTagData.id);
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void showLoadFailed() {

    }

    @Override
    public void setBookDataList(String tagId, List<BaseTopListData> dataList) {
        // Only a list tagged with this fragment's id replaces the shown data. For example, with id
        // "7", a call for "8" is ignored.
        if (isTagDataValid() && mTagData.id.equals(tagId)) {
            setDates(dataList);
        }
    }

    @Override
    public void requestBookListFinish(String tagId) {
        if (isTagDataValid() && mTagData.id.equals(tagId)) {
            // Once the presenter reports that the list is finished, the "all loaded" text is
            // shown.
            stopLoadMoreFullData(true, true, true);
        }
    }

    @Override
    public void requestBookListError(String tagId) {
        if (isTagDataValid() && mTagData.id.equals(tagId)) {
            if (mRefreshLayout == null) return;
            // On an error, loading stops with both flags false. The full text is not touched, so
            // it keeps whatever was set last.
            mRefreshLayout.stopLoadMore(false, false);
        }
    }
}
