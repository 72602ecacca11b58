/*
 * Shows the honour ranking as a single page, loaded through a DataLinker that joins the iView
 * callbacks to HonourTopListPresenter and HonourTopListModel. Each refresh resets the page number
 * and links the params again. On success the list is replaced and load-more is turned off; on
 * failure the refresh stops and the message is shown as a toast.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.common.DataLinker;
import com.pelratec.me.bean.BaseFtTopList;
import com.pelratec.me.framework.presenter.HonourTopListPresenter;
import com.pelratec.me.mapping.GetHonourTopListParams;
import com.pelratec.me.mapping.GetHonourTopListResult;
import com.pelratec.me.model.HonourTopListModel;
import com.pelratec.me.bean.FTTopListType;

import java.util.ArrayList;
import java.util.List;

public class HonourTopListPageView extends BaseFtTopListPageView {

    @Override
    protected int getTopListType() {
        return FTTopListType.TOP_LIST_TYPE_FT_HONOUR;
    }

    public HonourTopListPageView(Context context) {
        super(context);
    }

    public HonourTopListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HonourTopListPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor starts loading. The one- and two-argument constructors call super
        // directly, so they never reach startRefresh.
        startRefresh();
    }

    @Override
    protected void onPreload() {

    }

    /**
     * Declared before dataLinker because field initializers run in order, and dataLinker is built
     * from this callback.
     */
    private DataLinker.IView<GetHonourTopListResult.Data> iView = new DataLinker.IView<GetHonourTopListResult.Data>() {
        @Override
        public void success(@NonNull GetHonourTopListResult.Data data) {
            stopRefresh();
            notMore();
            if (null != ftTopListRecyclerAdapter) {
                List<BaseFtTopList> result = new ArrayList<>();
                // Copied item by item into a list of the base type that the adapter's refresh
                // accepts.
                for (int i = 0; i < data.rankList.size(); i ++) {
                    result.add(data.rankList.get(i));
                }
                ftTopListRecyclerAdapter.refresh(result);
            }
        }

        @Override
        public void failure(@NonNull String code, @NonNull String msg) {
            stopRefresh();
            ToastUtils.showToast(ReaderApplication.getContext(), msg);
        }
    };

    private DataLinker dataLinker = new DataLinker(iView, HonourTopListPresenter.class, HonourTopListModel.class);
    private GetHonourTopListParams params = new GetHonourTopListParams(100, 0);

    @Override
    protected void onRefresh() {
        // Reset so that every refresh asks for the first page. onLoadMore is empty, so the page
        // number never advances.
        params.pagenum = 0;
        dataLinker.link(params);
    }

    @Override
    protected void onLoadMore() {

    }
}
