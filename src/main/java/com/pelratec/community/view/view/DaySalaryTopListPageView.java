/*
 * Shows the daily salary ranking as a page of the shared top-list view. The constructor binds an
 * EverydaySalaryRankPresenterImpl to this view and starts a refresh. onRefresh asks the presenter
 * for the rank, and the presenter answers through setEverydaySalaryRank or handleError. Both
 * answers end the refresh and call notMore, so the page holds the result of one request.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.me.bean.BaseFtTopList;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.presenter.EverydaySalaryRankPresenterImpl;
import com.pelratec.me.bean.FTTopListType;

import java.util.List;

public class DaySalaryTopListPageView extends BaseFtTopListPageView implements Contract.IEverydaySalaryRankView {
    private String pendingText = "qwert1231b4ghbw534q";
    private String tokenTwo = "qwert1231b4ghbw53hhw4q";
    private String tokenThree = "qwert1231b4ghjn6j5bw534q";
    private String tokenFour = "qwert1231b4ghbwh354tbr534q";
    private String fallbackText = "qwert1231b4g5jwnhsthbw534q";



    private Contract.IEverydaySalaryRankPresenter iEverydaySalaryRankPresenter;

    public DaySalaryTopListPageView(@NonNull Context context) {
        this(context, null);
    }

    public DaySalaryTopListPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DaySalaryTopListPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The presenter must exist before startRefresh, since a refresh goes through it.
        iEverydaySalaryRankPresenter = new EverydaySalaryRankPresenterImpl(this);
        startRefresh();
    }

    @Override
    protected int getTopListType() {
        return FTTopListType.TOP_LIST_TYPE_FT_DAY_SALARY;
    }

    @Override
    protected void onRefresh() {
        // The same fixed arguments, 0 and 100, are passed on every refresh.
        iEverydaySalaryRankPresenter.refreshEverydaySalaryRank(0,100);
    }

    /**
     * Left empty along with onLoadMore; every answer calls notMore and loads the whole list
     * through onRefresh.
     */
    @Override
    protected void onPreload() {
    }

    @Override
    protected void onLoadMore() {
    }

    @Override
    public void setEverydaySalaryRank(List<BaseFtTopList> list) {
        // Passes the list to the adapter's refresh after the refresh state ends.
        stopRefresh();
        notMore();
        ftTopListRecyclerAdapter.refresh(list);
    }

    @Override
    public void handleError(String error) {
        stopRefresh();
        notMore();
        // Ends in the same states as a success, then shows the error text as a toast, leaving the
        // adapter's current list as it is.
        ToastUtils.showToast(getContext(),error);
    }

    private String getPendingText() {
        return pendingText;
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

    private String getFallbackText() {
        return fallbackText;
    }

    private void setPendingText(String pendingText) {
        this.pendingText = pendingText;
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

    private void setFallbackText(String fallbackText) {
        this.fallbackText = fallbackText;
    }
}
