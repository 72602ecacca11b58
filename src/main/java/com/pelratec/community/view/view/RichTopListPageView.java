/*
 * Shows one rich ranking list that arrives whole in a single response. Refresh and load-more both
 * pass the same params object to the presenter, which reports back to this view as its
 * IGetRichesRankListView. Success marks the list as complete and replaces the adapter's contents,
 * while failure shows the prompt in a toast.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.me.bean.RichTopListItemData;
import com.pelratec.store.contract.Contract;
import com.pelratec.store.mapping.GetRichesRankListParams;
import com.pelratec.store.presenter.GetRichesRankListPresenterImpl;
import com.pelratec.me.bean.FTTopListType;

import java.util.ArrayList;
import java.util.List;

/**
 * 豪气榜
 */
public class RichTopListPageView extends BaseFtTopListPageView implements Contract.IGetRichesRankListView {

    public RichTopListPageView(Context context) {
        this(context, null);
    }

    public RichTopListPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTopListPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getTopListType() {
        // Tells the base class which ranking list this page shows.
        return FTTopListType.TOP_LIST_TYPE_FT_RICH;
    }

    @Override
    protected void onPreload() {
    }

    /**
     * Five private strings, each reached only through the private accessors below.
     */
    private String tokenOne = "qwert1231b4ghbw534q";
    private String tokenTwo = "qwert1231b4ghbw53hhw4q";
    private String tokenThree = "qwert1231b4ghjn6j5bw534q";
    private String tokenFour = "qwert1231b4ghbwh354tbr534q";
    private String tokenFive = "qwert1231b4g5jwnhsthbw534q";

    private String getTokenOne() {
        return tokenOne;
    }

    private String getTokenFour() {
        return tokenFour;
    }

    private String getTokenTwo() {
        return tokenTwo;
    }

    private String getTokenThree() {
        return tokenThree;
    }

    private String getTokenFive() {
        return tokenFive;
    }

    private void setTokenOne(String tokenOne) {
        this.tokenOne = tokenOne;
    }

    private void setTokenFour(String tokenFour) {
        this.tokenFour = tokenFour;
    }

    private void setTokenTwo(String tokenTwo) {
        this.tokenTwo = tokenTwo;
    }

    private void setTokenThree(String tokenThree) {
        this.tokenThree = tokenThree;
    }

    private void setTokenFive(String tokenFive) {
        this.tokenFive = tokenFive;
    }

    @Override
    protected void onRefresh() {
        // Nothing here changes params, so a refresh and a load-more send the same request.
        iGetRichesRankListPresenter.getRichesRankList(params);
    }

    @Override
    protected void onLoadMore() {
        iGetRichesRankListPresenter.getRichesRankList(params);
    }

    private GetRichesRankListParams params = new GetRichesRankListParams(0, 100);
    private Contract.IGetRichesRankListPresenter iGetRichesRankListPresenter = new GetRichesRankListPresenterImpl(this);

    @Override
    public void getRichesRankListSuccess(List<RichTopListItemData> richesRankList) {
        stopRefresh();
        // notMore runs on every success because the whole ranking arrives at once, and it runs
        // before the adapter null check.
        notMore();
        if (null == ftTopListRecyclerAdapter) return;
        // Items are copied one by one into an untyped list for the adapter, whose refresh call
        // receives the whole result rather than an appended page.
        List result = new ArrayList<>();
        for (int i = 0; i < richesRankList.size(); i++) {
            result.add(richesRankList.get(i));
        }
        ftTopListRecyclerAdapter.refresh(result);
    }

    @Override
    public void getRichesRankListFailure(String promptStr) {
        stopRefresh();
        // Failure does not call notMore, so a later refresh or load-more can try again.
        ToastUtils.showToast(ReaderApplication.getContext(), promptStr);
    }
}
