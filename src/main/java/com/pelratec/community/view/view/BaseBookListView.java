/*
 * Base for community book-list views: a subclass supplies a list type, and this class loads that
 * list through a presenter and fills the inherited allRecommendRecyclerAdapter. Nothing loads
 * until init is called. A refresh replaces the rows, while load-more and preload append to them.
 * Picking a category in the tag filter popup stores its id and refreshes, and any category data
 * that comes back with a list is passed on to an optional listener.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.community.bean.BookListClassifyData;
import com.pelratec.community.bean.CommunityBookListItem;
import com.pelratec.community.contract.Contract;
import com.pelratec.community.presenter.BookListPresenterImpl;
import com.pelratec.community.view.widget.BookListTagFilterPopupLayout;

import java.util.List;

/**
 * 书单总view基类
 */
public abstract class BaseBookListView extends BaseCommunityPageView implements Contract.IBookListView, BookListTagFilterPopupLayout.OnSelectTagListener {
    private String unusedTokenA = "qwert1231b4ghbw534q";
    private String unusedTokenB = "qwert1231b4ghbw53hhw4q";
    private String unusedTokenC = "qwert1231b4ghjn6j5bw534q";
    private String unusedTokenD = "qwert1231b4ghbwh354tbr534q";
    private String unusedTokenE = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Created in the constructor from getType(), so the list type stays fixed for the life of this
     * view.
     */
    private Contract.IBookListPresenter iBookListPresenter; //presenter
    /**
     * Guard that lets init start loading only once.
     */
    private boolean isInit = false; //是否初始化

    private onRefreshFiltrateTagListener onRefreshFiltrateTagListener;

    /**
     * Stays 0 until a category is picked; it is sent with every request.
     */
    private int mTypeId = 0;  //书单分类id

    public void setOnRefreshFiltrateTagListener(BaseBookListView.onRefreshFiltrateTagListener onRefreshFiltrateTagListener) {
        this.onRefreshFiltrateTagListener = onRefreshFiltrateTagListener;
    }

    public BaseBookListView(@NonNull Context context) {
        this(context, null);
    }

    public BaseBookListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getType() runs during construction, before the subclass's own field initializers, so a
     * subclass must return a value that does not depend on its fields.
     */
    public BaseBookListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iBookListPresenter = new BookListPresenterImpl(this,getType());
    }

    @Override
    protected void onRefresh() {
        // true marks this as a refresh request; load-more and preload pass false with the same
        // type id and the same 30.
        iBookListPresenter.getBookLists(true,mTypeId,30);
    }

    @Override
    protected void onLoadMore() {
        iBookListPresenter.getBookLists(false,mTypeId,30);
    }

    @Override
    protected void onPreload() {
        iBookListPresenter.getBookLists(false,mTypeId,30);
    }

    /**
     * 初始化
     */
    public void init() {
        // Repeat calls return here, so however often init is called, the first load starts only
        // once.
        if (isInit) {
            return;
        }
        isInit = true;
        startRefresh();
    }

    @Override
    protected boolean isDisplayTopDivider() {
        return true;
    }

    @Override
    public void onSelectFinish(int typeId) {
        // The new id is stored before refreshing, so the refresh and every later load use it.
        this.mTypeId = typeId;
        startRefresh();
    }

    @Override
    public void getBookListsSuccess(boolean reFresh,List<CommunityBookListItem> itemBeans,List<BookListClassifyData> classifyDataList) {
        // A null or empty category list is not passed on, so the listener keeps its current tags.
        if (onRefreshFiltrateTagListener != null && classifyDataList != null && !classifyDataList.isEmpty())
            onRefreshFiltrateTagListener.onRefreshFiltrateTag(classifyDataList);

        stopRefresh();
        if (allRecommendRecyclerAdapter != null) {
            // When reFresh is true the old rows are cleared first; otherwise the new items are
            // appended.
            if (reFresh)
                allRecommendRecyclerAdapter.clearAll();
            allRecommendRecyclerAdapter.addAllData(itemBeans);
        }
    }

    @Override
    public void getBookListsFailure(String msg) {
        stopRefresh();
        ToastUtils.showToast(ReaderApplication.getContext(), msg);
    }

    @Override
    public void stopLoad() {
        // Tells the base layout that there is nothing more to load.
        notMore();
    }


    /**
     * 返回书单类型
     */
    protected abstract int getType();

    private String getUnusedTokenA() {
        return unusedTokenA;
    }

    private String getTokenFour() {
        return unusedTokenD;
    }

    private String getTokenTwo() {
        return unusedTokenB;
    }

    private String getTokenThree() {
        return unusedTokenC;
    }

    private String getUnusedTokenE() {
        return unusedTokenE;
    }

    private void setUnusedTokenA(String unusedTokenA) {
        this.unusedTokenA = unusedTokenA;
    }

    private void setTokenFour(String unusedTokenD) {
        this.unusedTokenD = unusedTokenD;
    }

    private void setTokenTwo(String unusedTokenB) {
        this.unusedTokenB = unusedTokenB;
    }

    private void setTokenThree(String unusedTokenC) {
        this.unusedTokenC = unusedTokenC;
    }

    private void setUnusedTokenE(String unusedTokenE) {
        this.unusedTokenE = unusedTokenE;
    }

    public interface onRefreshFiltrateTagListener {
        /**
         * 刷新筛选标签
         */
        void onRefreshFiltrateTag(List<BookListClassifyData> classifyDataList);
    }
}
