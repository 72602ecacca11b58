/*
 * Loads pages of community book lists of one fixed type and hands them to a book-list view.
 * getBookLists sends a request through the community model with the current page counter. The
 * callback advances the counter, drops shielded entries, prepends an "all" category and a
 * book-count tag, then reports success or failure to the view. A busy flag means a call made while
 * a request is in flight is ignored, not queued.
 */
package com.pelratec.community.presenter;

import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.community.bean.BookListClassifyData;
import com.pelratec.community.bean.BookListTag;
import com.pelratec.community.bean.CommunityBookListItem;
import com.pelratec.community.contract.Contract;
import com.pelratec.community.mapping.GetBookListsParams;
import com.pelratec.community.mapping.GetBookListsResult;
import com.pelratec.community.model.CommunityModelImpl;

import java.util.ArrayList;
import java.util.List;

public class BookListPresenterImpl implements Contract.IBookListPresenter {
    public static final String TAG = "BookListPresenterImpl";
    /**
     * Set before each request and cleared in both callbacks; while it is true, getBookLists
     * returns at once.
     */
    private boolean isLoading = false;
    private Contract.IBookListView iBookListView;
    private Contract.ICommunityModel iCommunityModel;
    /**
     * Zero-based page index for the next request; it advances only after a successful response
     * that has a non-null list.
     */
    private int mPage = 0;
    /**
     * Set once at construction and sent as the type of every request.
     */
    private int mType;

    public BookListPresenterImpl(Contract.IBookListView iBookListView, int type) {
        this.iBookListView = iBookListView;
        this.iCommunityModel = new CommunityModelImpl();
        mType = type;
    }

    @Override
    public void getBookLists(final boolean getType, int typeid, int pagesize) {
        if(isLoading) {
            LogUtils.i(TAG, "正在加载中");
            return;
        }
        isLoading = true;
        // Passing getType true restarts from page zero; otherwise the request continues from the
        // last page that loaded.
        if(getType) {
            mPage = 0;
        }
        GetBookListsParams params = new GetBookListsParams();
        params.pagesize = pagesize;
        params.type = mType;
        params.typeid = typeid;
        params.getType = getType;
        params.pagenum = mPage;
        iCommunityModel.asyncGetBookLists(params, new IGetCommonListener<GetBookListsResult.Data>() {
            @Override
            public void onSuccess(GetBookListsResult.Data result) {
                isLoading = false;
                if(result != null && result.booklistList != null) {
                    mPage++;
                    List<CommunityBookListItem> list = result.booklistList;
                    int size = list.size();
                    boolean nomore = false;
                    // Judged on the raw count before shielded items are removed, so with pagesize
                    // 20 and 12 items returned, nomore is true even if some of the 12 are dropped.
                    if(size < params.pagesize) {
                        // 没有更多了
                        nomore = true;
                    }
                    // The added category has id 0 and is only added when the server sent at least
                    // one category.
                    if(result.typeList != null && !result.typeList.isEmpty()) {
                        // 插入一个全部分类
                        result.typeList.add(0, new BookListClassifyData(0, "全部"));
                    }
                    List<CommunityBookListItem> finalList = new ArrayList<>();
                    if(size > 0) {
                        for(CommunityBookListItem data : list) {
                            if(data != null && !data.isShield) {
                                if(data.typeList == null) {
                                    data.typeList = new ArrayList<>();
                                }
                                // Each kept item gets a leading tag with its book count, for
                                // example bookCount 5 gives "  5本  ".
                                data.typeList.add(0, new BookListTag(0,
                                        String.format("  %d本  ", data.bookCount)));
                                finalList.add(data);
                            }
                        }
                    }
                    // The first argument is true only when this response is for page zero.
                    iBookListView.getBookListsSuccess(params.pagenum == 0, finalList, result.typeList);
                    if(nomore) {
                        iBookListView.stopLoad();
                    }

                }else {
                    // A missing result or list counts as failure, and the page counter is not
                    // advanced, so the next call asks for the same page again.
                    iBookListView.getBookListsFailure(ErrCode.getErrString("40000000"));
                }
            }

            @Override
            public void onFailed(String errMsg) {
                isLoading = false;
                iBookListView.getBookListsFailure(errMsg);
            }
        });
    }
}
