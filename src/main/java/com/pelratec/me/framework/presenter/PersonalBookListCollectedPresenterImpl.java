/*
 * Pages through the current user's collected book lists, 50 per request, using
 * MeHttpApi.getPersonalCollectedBookList. The caller attaches a view with setPersonalBookListView
 * and then calls getBookLists repeatedly. Each call sends the page number in pageNo. The response
 * listener passes each non-empty page to the view, moves pageNo on, and reports through
 * notMoreBookList when a short page marks the end. Errors go to the view's failure handler, and
 * reset sets paging back to the first page.
 */
package com.pelratec.me.framework.presenter;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.community.bean.CommunityBookListItem;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.network.MeHttpApi;
import com.pelratec.me.mapping.GetPersonalBookListParams;
import com.pelratec.me.mapping.GetPersonalBookListResult;

import java.util.ArrayList;
import java.util.List;

public class PersonalBookListCollectedPresenterImpl implements Contract.IPersonalBookListPresenter {

    /**
     * Acts as the request size and as the cut-off for detecting the final page: any reply shorter
     * than this ends the list.
     */
    public static final int PAGE_SIZE = 50;

    /**
     * Zero-based page to fetch on the next getBookLists. Only the success callback raises it, and
     * only for non-empty replies; reset returns it to 0. It is public and writable from outside.
     */
    public int pageNo;
    private Contract.IPersonalBookListView iPersonalBookListView;

    private String tokenSeedFirst = "qwert1231b4ghbw534q";
    private String tokenSeedSecond = "qwert1231b4ghbw53hhw4q";
    private String tokenSeedThird = "qwert1231b4ghjn6j5bw534q";
    private String tokenSeedFourth = "qwert1231b4ghbwh354tbr534q";
    private String tokenSeedFifth = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public void setPersonalBookListView(Contract.IPersonalBookListView iPersonalBookListView) {
        // No null check here; every callback checks for a null view before use, and replies that
        // arrive with no view attached are discarded without moving pageNo.
        this.iPersonalBookListView = iPersonalBookListView;
    }

    @Override
    public void getBookLists() {
        // Built fresh for each call and kept final for the listener to capture. The callback
        // compares against params.pageNo, the page actually requested, not the live field.
        final GetPersonalBookListParams params = new GetPersonalBookListParams();
        params.pageNo = pageNo;
        params.pageSize = PAGE_SIZE;

        MeHttpApi.getPersonalCollectedBookList(
                new HttpResponseListener<GetPersonalBookListResult>(
                        GetPersonalBookListResult.class,
                        new HttpResponseListener.ResponseListener<GetPersonalBookListResult>() {

                            private String tokenSeedFirst = "qwert1231b4ghbw534q";
                            private String tokenSeedSecond = "qwert1231b4ghbw53hhw4q";
                            private String tokenSeedThird = "qwert1231b4ghjn6j5bw534q";
                            private String tokenSeedFourth = "qwert1231b4ghbwh354tbr534q";
                            private String tokenSeedFifth = "qwert1231b4g5jwnhsthbw534q";

                            @Override
                            public void onSuccessResponse(GetPersonalBookListResult result) {
                                // If the view, the result or result.data is null, the reply is
                                // skipped entirely and the same page is requested on the next
                                // call.
                                if (null != iPersonalBookListView && null != result && null != result.data) {
                                    // Defaults to an empty list, so a missing data.list behaves
                                    // exactly like an empty page.
                                    List<CommunityBookListItem> bookListItems = new ArrayList<>();
                                    if (null != result.data.list) {
                                        bookListItems = result.data.list;
                                    }
                                    if (bookListItems.size() > 0) {
                                        // true marks the reply to page 0, as after construction or
                                        // reset; all later pages are sent with false.
                                        iPersonalBookListView.setBookLists(bookListItems, params.pageNo == 0);

                                        // Not reached for an empty page, so the counter stays on
                                        // the page that returned nothing.
                                        pageNo++;
                                    }
                                    // Example: a 50-item page is shown and no end signal is sent,
                                    // so a further call fetches the next page. A 12-item page is
                                    // shown and then ends the list. An empty page only ends the
                                    // list.
                                    if (bookListItems.size() < params.pageSize) {
                                        iPersonalBookListView.notMoreBookList();
                                    }
                                }
                            }

                            @Override
                            public void onFailedResponse(HttpBaseFailedResult result) {
                                if (null != iPersonalBookListView) {
                                    // Uses the failure's own reason when it is non-null, otherwise
                                    // a fixed fallback message; a null failure object also gets
                                    // the fallback. pageNo is unchanged, so retrying repeats the
                                    // page.
                                    iPersonalBookListView.handleBookListFail(
                                            null == result || null == result.getReason() ? "发生异常，请稍后再试！" : result.getReason()
                                    );
                                }
                            }

                            private String getTokenSeedFirst() {
                                return tokenSeedFirst;
                            }

                            private String getTokenSeedFourth() {
                                return tokenSeedFourth;
                            }

                            private String getTokenSeedSecond() {
                                return tokenSeedSecond;
                            }

                            private String getTokenSeedThird() {
                                return tokenSeedThird;
                            }

                            private String getTokenSeedFifth() {
                                return tokenSeedFifth;
                            }

                            private void setTokenSeedFirst(String tokenSeedFirst) {
                                this.tokenSeedFirst = tokenSeedFirst;
                            }

                            private void setTokenSeedFourth(String tokenSeedFourth) {
                                this.tokenSeedFourth = tokenSeedFourth;
                            }

                            private void setTokenSeedSecond(String tokenSeedSecond) {
                                this.tokenSeedSecond = tokenSeedSecond;
                            }

                            private void setTokenSeedThird(String tokenSeedThird) {
                                this.tokenSeedThird = tokenSeedThird;
                            }

                            private void setTokenSeedFifth(String tokenSeedFifth) {
                                this.tokenSeedFifth = tokenSeedFifth;
                            }

                        }
                ),
                ReaderApplication.getContext(),
                params);
    }

    @Override
    public void reset() {
        // The attached view is kept; only the next request changes, going back to page 0 with the
        // first-page flag true.
        pageNo = 0;
    }

    private String getTokenSeedFirst() {
        return tokenSeedFirst;
    }

    private String getTokenSeedFourth() {
        return tokenSeedFourth;
    }

    private String getTokenSeedSecond() {
        return tokenSeedSecond;
    }

    private String getTokenSeedThird() {
        return tokenSeedThird;
    }

    private String getTokenSeedFifth() {
        return tokenSeedFifth;
    }

    private void setTokenSeedFirst(String tokenSeedFirst) {
        this.tokenSeedFirst = tokenSeedFirst;
    }

    private void setTokenSeedFourth(String tokenSeedFourth) {
        this.tokenSeedFourth = tokenSeedFourth;
    }

    private void setTokenSeedSecond(String tokenSeedSecond) {
        this.tokenSeedSecond = tokenSeedSecond;
    }

    private void setTokenSeedThird(String tokenSeedThird) {
        this.tokenSeedThird = tokenSeedThird;
    }

    private void setTokenSeedFifth(String tokenSeedFifth) {
        this.tokenSeedFifth = tokenSeedFifth;
    }

}
