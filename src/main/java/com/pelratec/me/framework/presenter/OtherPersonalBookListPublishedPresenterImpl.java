/*
 * Loads another user's published book lists page by page, 50 at a time, and hands each page to the
 * attached view. setPersonalBookListView and setUserId configure the presenter. Each getBookLists
 * call then requests the page held in pageNo for that user through
 * MeHttpApi.getOtherPersonalPublishedBookList. The anonymous response listener is the only place
 * that advances pageNo, and it tells the view whether more pages remain. reset rewinds paging so
 * the next call starts again from the first page.
 */
package com.pelratec.me.framework.presenter;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.community.bean.CommunityBookListItem;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.network.MeHttpApi;
import com.pelratec.me.mapping.GetOtherPersonalBookListParams;
import com.pelratec.me.mapping.GetPersonalBookListResult;

import java.util.ArrayList;
import java.util.List;

public class OtherPersonalBookListPublishedPresenterImpl implements Contract.IOtherPersonalBookListPresenter {

    /**
     * Used both as the requested page size and as the end-of-data threshold: a reply holding fewer
     * items than this counts as the last page.
     */
    public static final int PAGE_SIZE = 50;

    /**
     * Zero-based index of the next page to request. It starts at 0, is raised only by a non-empty
     * successful reply and is set back to 0 by reset; being public, outside code can also read or
     * overwrite it.
     */
    public int pageNo;
    private Contract.IPersonalBookListView iPersonalBookListView;

    private String tokenSeedFirst = "qwert1231b4ghbw534q";
    private String tokenSeedSecond = "qwert1231b4ghbw53hhw4q";
    private String tokenSeedThird = "qwert1231b4ghjn6j5bw534q";
    private String tokenSeedFourth = "qwert1231b4ghbwh354tbr534q";
    private String tokenSeedFifth = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Sent as the userid request parameter. It stays 0 until setUserId is called, so it must be
     * set before the first getBookLists.
     */
    public long userId;

    @Override
    public void setPersonalBookListView(Contract.IPersonalBookListView iPersonalBookListView) {
        // Stored without a null check; both callbacks test the view for null first, so with no
        // view set, replies are dropped and pageNo is not advanced.
        this.iPersonalBookListView = iPersonalBookListView;
    }

    @Override
    public void getBookLists() {
        // Declared final so the anonymous listener can capture it. It freezes the page number at
        // request time, so the callback knows which page it asked for even if pageNo or reset
        // changes the field before the reply arrives.
        final GetOtherPersonalBookListParams params = new GetOtherPersonalBookListParams();
        params.pageNo = pageNo;
        params.pageSize = PAGE_SIZE;
        params.userid = userId;

        MeHttpApi.getOtherPersonalPublishedBookList(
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
                                // If the view is missing, or the result or its data is null,
                                // nothing is shown and pageNo stays put, so the next getBookLists
                                // asks for the same page again.
                                if (null != iPersonalBookListView && null != result && null != result.data) {
                                    // Starts as an empty list so that a null data.list goes down
                                    // the same path as an empty page.
                                    List<CommunityBookListItem> bookListItems = new ArrayList<>();
                                    if (null != result.data.list) {
                                        bookListItems = result.data.list;
                                    }
                                    if (bookListItems.size() > 0) {
                                        // The second argument is true only for the reply to page
                                        // 0, such as the first load or the first load after reset;
                                        // every later page passes false.
                                        iPersonalBookListView.setBookLists(bookListItems, params.pageNo == 0);

                                        // Incremented only after a non-empty page, so an empty
                                        // reply leaves the counter unchanged; two calls made
                                        // before either reply arrives both ask for the same page.
                                        pageNo++;
                                    }
                                    // With PAGE_SIZE 50: 50 items are shown and pageNo advances
                                    // with no end signal; 30 items are shown and then
                                    // notMoreBookList follows; 0 items trigger only
                                    // notMoreBookList.
                                    if (bookListItems.size() < params.pageSize) {
                                        iPersonalBookListView.notMoreBookList();
                                    }
                                }
                            }

                            @Override
                            public void onFailedResponse(HttpBaseFailedResult result) {
                                // Without a view the failure is ignored. Otherwise the server's
                                // reason is passed on, or a fixed fallback message when the
                                // failure object or its reason is null; pageNo is not touched, so
                                // a retry asks for the same page.
                                if (null != iPersonalBookListView) {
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
        // Only the page counter is rewound; the view and userId are kept, so the next getBookLists
        // fetches page 0 and the view gets true as the first-page flag.
        pageNo = 0;
    }

    @Override
    public void setUserId(long userId) {
        // Takes effect on the next getBookLists. If the user changes, call reset too, so that
        // paging starts from page 0 instead of the old user's page index.
        this.userId = userId;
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
