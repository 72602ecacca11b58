/*
 * Shows a paged, refreshable list of book reviews fetched through a BookReviewPresenterImpl, which
 * reports back via getBookReviewSuccess or getBookReviewFailure. One GetBookReviewParams instance
 * is reused for every request, and its pageindex tracks the page. Refresh resets it to 1,
 * load-more and preload advance it, and a failure rolls it back. A success while pageindex is 1
 * replaces the adapter contents, and later pages are appended.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.community.bean.CommunityBookBookItem;
import com.pelratec.community.contract.Contract;
import com.pelratec.community.mapping.GetBookReviewParams;
import com.pelratec.community.presenter.BookReviewPresenterImpl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class BaseTabBookReviewPageView extends BaseCommunityPageView implements Contract.IBookReviewView {
    public static final int NEWEST = 1;
    public static final int HOT = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {
    }

    /**
     * Shared and changed by every load hook; the callbacks read its pageindex to decide whether to
     * clear the list or roll the page back.
     */
    private GetBookReviewParams params = new GetBookReviewParams(10, 1);
    private Contract.IBookReviewPresenter iBookReviewPresenter;

    public BaseTabBookReviewPageView(Context context) {
        this(context, null);
    }

    public BaseTabBookReviewPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTabBookReviewPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iBookReviewPresenter = new BookReviewPresenterImpl(this);
        // Starts the first load once the presenter exists; the presenter null checks cover hooks
        // called during the super constructor.
        startRefresh();
    }

    @Override
    protected boolean isDisplayTopDivider() {
        return false;
    }

    // 由子类实现具体的模块类型
    protected abstract @TabType
    int getTabType();

    @Override
    protected void onRefresh() {
        if (iBookReviewPresenter != null) {
            params.pageindex = 1;
            iBookReviewPresenter.getBookReview(params);
        }
    }

    @Override
    protected void onLoadMore() {
        if (iBookReviewPresenter != null) {
            params.pageindex += 1;
            iBookReviewPresenter.getBookReview(params);
        }
    }

    @Override
    protected void onPreload() {
        if (iBookReviewPresenter != null) {
            // Preload advances the page exactly as load-more does, so either path requests the
            // next page in order.
            params.pageindex += 1;
            iBookReviewPresenter.getBookReview(params);
        }
    }


    @Override
    public void getBookReviewSuccess(List<CommunityBookBookItem> list) {
        stopRefresh();
        if (allRecommendRecyclerAdapter != null) {
            // The callback carries no page number, so the shared pageindex decides: a value of 1
            // means a refresh, and the list is replaced.
            if (params.pageindex == 1) {
                allRecommendRecyclerAdapter.clearAll();
            }
            allRecommendRecyclerAdapter.addAllData(list);
        }
    }

    @Override
    public void getBookReviewFailure(String failed) {
        stopRefresh();
        // Undoes the advance from a failed load-more; for example at page 2, load-more asks for 3,
        // the failure returns the index to 2, and the next pull asks for page 3 again. A failed
        // refresh stays at 1.
        if (params.pageindex > 1) {
            params.pageindex -= 1;
        }
        ToastUtils.showToast(ReaderApplication.getContext(), failed);
    }

}
