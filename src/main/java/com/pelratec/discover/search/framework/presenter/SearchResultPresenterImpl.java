/*
 * Presenter that asks a search model for associational words and passes the outcome to a result
 * view. The constructor stores the view and builds its own SearchModelImpl. getAssociationalWord
 * hands the params to that model, and its callback picks success or failure for the view.
 */
package com.pelratec.discover.search.framework.presenter;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.common.listener.OnResultCallback;
import com.pelratec.discover.search.framework.model.ISearchModel;
import com.pelratec.discover.search.framework.model.SearchModelImpl;
import com.pelratec.discover.search.framework.view.ISearchResultView;
import com.pelratec.discover.search.mapping.GetAssociationalWordParams;
import com.pelratec.discover.search.mapping.GetAssociationalWordResult;

/**
 * 用途：
 * Presenter
 */

public class SearchResultPresenterImpl implements ISearchResultPresenter {
    private ISearchResultView mSearchResultView = null;
    //Models
    private ISearchModel      mSearchModel      = null;

    public SearchResultPresenterImpl(ISearchResultView searchResultView) {
        mSearchResultView = searchResultView;
        // Rejecting a null view here lets the callback call the view without checking it.
        if (mSearchResultView == null) {
            throw new RuntimeException("SearchResultPresenterImpl constructor error: ISearchResultView is null");
        }
        mSearchModel = new SearchModelImpl();
    }

    @Override
    public void getAssociationalWord(GetAssociationalWordParams params) {
        mSearchModel.getAssociationalWord(params, new OnResultCallback<GetAssociationalWordResult>() {
            @Override
            public void onResult(GetAssociationalWordResult result) {
                // Success needs result, data and searchKeyList all non-null. An empty list still
                // counts as success.
                if (result != null && result.data != null && result.data.searchKeyList != null) {
                    mSearchResultView.getAssociationalWordSuccess(result.data.searchKeyList);
                } else if (result != null) {
                    // A result that lacks data or a key list passes its own msg to the view as the
                    // failure reason.
                    mSearchResultView.getAssociationalWordFailure(result.msg);
                } else {
                    // A null result is reported as a data format error.
                    mSearchResultView.getAssociationalWordFailure(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                }
            }
        });
    }



}
