/*
 * Connects the search view to SearchModelImpl. Saving and clearing history pass straight through
 * to the model, while loaded data is filtered and routed to the view's list or empty-state
 * callbacks. getHistory starts two separate model reads, one keeping entries of type 0 and one
 * keeping SearchType.TYPE_TAG entries, and each shows its own list or empty view. Association-word
 * lookups end in either a success call with the key list or a failure call with a message.
 */
package com.pelratec.discover.search.framework.presenter;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.listener.OnResultCallback;
import com.pelratec.discover.search.bean.SearchType;
import com.pelratec.discover.search.framework.model.ISearchModel;
import com.pelratec.discover.search.framework.model.SearchModelImpl;
import com.pelratec.discover.search.framework.view.ISearchView;
import com.pelratec.discover.search.mapping.GetAssociationalWordParams;
import com.pelratec.discover.search.mapping.GetAssociationalWordResult;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenterImpl implements ISearchPresenter{
    private ISearchView mSearchView = null;
    private ISearchModel mSearchModel = null;

    /**
     * Throws on a null view, which is why the callbacks below call mSearchView without null
     * checks.
     */
    public SearchPresenterImpl(ISearchView iSearchView) {
        mSearchView = iSearchView;
        if (null == mSearchView){
            throw new RuntimeException("SearchPresenterImpl constructor error: ISearchView is null");
        }
        mSearchModel = new SearchModelImpl();
    }

    @Override
    public void saveHistory(String query, int type) {
        mSearchModel.saveHistory(query, type);
    }

    @Override
    public void clearHistory(int type) {
        mSearchModel.clearHistory(type);
    }

    @Override
    public void getAssociationalWord(GetAssociationalWordParams params) {
        mSearchModel.getAssociationalWord(params, new OnResultCallback<GetAssociationalWordResult>() {
            @Override
            public void onResult(GetAssociationalWordResult result) {
                // There are three outcomes. A full result with a key list succeeds, a non-null
                // result missing data or keys fails with its own msg, and a null result fails with
                // the data-format-error constant.
                if (result != null && result.data != null && result.data.searchKeyList != null) {
                    mSearchView.getAssociationalWordSuccess(result.data.searchKeyList);
                } else if (result != null) {
                    mSearchView.getAssociationalWordFailure(result.msg);
                } else {
                    mSearchView.getAssociationalWordFailure(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                }
            }
        });
    }

    @Override
    public void getHistory() {
        // The two reads fill separate parts of the view, so neither depends on the other finishing
        // first.
        refreshHistory();
        refreshTagHistory();
    }

    private void refreshTagHistory(){
        mSearchModel.refreshTagHistory(new IGetCommonListener<SearchType[]>() {
            @Override
            public void onSuccess(SearchType[] result) {
                if (result != null && result.length > 0){
                    // The list is created lazily, so it stays null when no entry has the tag type,
                    // and that null selects the empty tag view.
                    List<String> list = null;
                    for (int i = 0; i < result.length; i++) {
                        SearchType searchType = result[i];
                        if (searchType.type == SearchType.TYPE_TAG){
                            if (null == list) {
                                list = new ArrayList<>();
                            }
                            list.add(searchType.query);
                        }
                    }

                    if (null != list) {
                        mSearchView.refreshTagHistory(list);
                    } else {
                        mSearchView.showEmptyTagView();
                    }

                } else {
                    // A null or empty array takes the failure path, which shows the empty tag
                    // view; the code string passed is ignored there.
                    onFailed("40000205");
                }
            }

            @Override
            public void onFailed(String error) {
                mSearchView.showEmptyTagView();
            }
        });
    }

    private void refreshHistory(){
        mSearchModel.refreshHistory(new IGetCommonListener<SearchType[]>() {
            @Override
            public void onSuccess(SearchType[] result) {
                if (result != null && result.length > 0){
                    List<String> list = null;
                    for (int i = 0; i < result.length; i++) {
                        SearchType searchType = result[i];
                        // Only entries of type 0 count as plain query history; tag entries are
                        // shown by refreshTagHistory instead.
                        if (searchType.type == 0){
                            if (null == list) {
                                list = new ArrayList<>();
                            }
                            list.add(searchType.query);
                        }
                    }

                    if (null != list) {
                        mSearchView.refreshHistory(list);
                    } else {
                        mSearchView.showEmptyHistoryView();
                    }

                } else {
                    // A null or empty array ends in the empty history view through onFailed.
                    onFailed("40000205");
                }
            }

            @Override
            public void onFailed(String error) {
                mSearchView.showEmptyHistoryView();
            }
        });
    }
}
