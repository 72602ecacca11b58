/*
 * Fetches the current user's published book lists from MeHttpApi.getPersonalPublishedBookList in
 * pages of 50 and feeds them to the attached view. getBookLists builds the request from pageNo.
 * The anonymous listener hands non-empty pages to setBookLists, increments pageNo, and calls
 * notMoreBookList once a page comes back shorter than the page size. Failures reach the view
 * through handleBookListFail, and reset puts pageNo back to 0 for a fresh load.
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

public class PersonalBookListPublishedPresenterImpl implements Contract.IPersonalBookListPresenter {

    /**
     * Requested per page and compared with the reply's item count; a count below it means no
     * further pages.
     */
    public static final int PAGE_SIZE = 50;

    /**
     * Index of the next page, starting at 0. It grows by one after each non-empty successful reply
     * and returns to 0 through reset; other code may also set it directly because it is public.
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
        // A null view is accepted; callbacks check it before use, so results that arrive while it
        // is null are lost and paging does not advance.
        this.iPersonalBookListView = iPersonalBookListView;
    }

    @Override
    public void getBookLists() {
        // Final local captured by the anonymous listener. It keeps the requested page number, so
        // the first-page check stays correct even if pageNo changes while the request is in
        // flight.
        final GetPersonalBookListParams params = new GetPersonalBookListParams();
        params.pageNo = pageNo;
        params.pageSize = PAGE_SIZE;

        MeHttpApi.getPersonalPublishedBookList(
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
                                // A null view, result or data means the reply is dropped and
                                // pageNo is not advanced.
                                if (null != iPersonalBookListView && null != result && null != result.data) {
                                    // Default empty list, so a null data.list is counted as zero
                                    // items.
                                    List<CommunityBookListItem> bookListItems = new ArrayList<>();
                                    if (null != result.data.list) {
                                        bookListItems = result.data.list;
                                    }
                                    if (bookListItems.size() > 0) {
                                        // Passes true only when this reply answers a page-0
                                        // request; every other page passes false.
                                        iPersonalBookListView.setBookLists(bookListItems, params.pageNo == 0);

                                        // Skipped for empty replies, so an empty page does not
                                        // move the index forward.
                                        pageNo++;
                                    }
                                    // Example: 50 items leave the list open for another call; 49
                                    // items are shown and then close it; 0 items close it without
                                    // calling setBookLists.
                                    if (bookListItems.size() < params.pageSize) {
                                        iPersonalBookListView.notMoreBookList();
                                    }
                                }
                            }

                            @Override
                            public void onFailedResponse(HttpBaseFailedResult result) {
                                if (null != iPersonalBookListView) {
                                    // Falls back to a fixed message when the failure or its reason
                                    // is null, and otherwise forwards the reason unchanged; a
                                    // later retry uses the same pageNo.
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
        // Does not detach the view; the next getBookLists starts again at page 0 with the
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
