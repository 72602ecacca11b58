/*
 * Pages through a book's reviews and wraps each returned review for the view. setBid fills a
 * request parameter map that is kept across calls. Each queryBookReviewList sends that map. Every
 * successful response with non-null data moves the page index in the map forward, so the next call
 * fetches the following page. Requests and callbacks share the index and params fields, so calls
 * made before a response returns send the same page number.
 */
package com.pelratec.bookshelf.wapbookintro.presenter;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.security.SecurityList;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bookintro.bean.CommentData;
import com.pelratec.bookshelf.bookintro.mapping.BookIntroCommentData;
import com.pelratec.bookshelf.bookintro.mapping.GetBookCommentResult;
import com.pelratec.bookshelf.framework.network.BookshelfHttpApi;
import com.pelratec.bookshelf.wapbookintro.contract.Contract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookReviewListPresenterImpl implements Contract.IBookReviewListPresenter {
    private static final int PAGE_SIZE = 20;
    /**
     * Starts at 0 and goes up by one for each successful response with non-null data.
     */
    private int index;
    private Contract.IBookReviewListView mIView;
    private String tokenAlpha = "qwert1231b4ghbw534q";
    private String tokenBravo = "qwert1231b4ghbw53hhw4q";
    private String tokenCharlie = "qwert1231b4ghjn6j5bw534q";
    private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
    private String tokenEcho = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Sent with every request; the success callback updates its index entry.
     */
    private final Map<String, String> params = new HashMap<>();

    /**
     * Does not reset index. For example, calling setBid after two successful pages writes index
     * "2", not "0".
     */
    @Override
    public void setBid(@NonNull String bid) {
        this.params.put("bookid", bid);
        this.params.put("isHTML", "1");
        // Page size goes out as the string "20".
        this.params.put("pagesize", String.valueOf(20));
        this.params.put("index", String.valueOf(this.index));
    }

    @Override
    public void queryBookReviewList() {
        // Sends the map as it is now. The response is parsed into GetBookCommentResult and handled
        // asynchronously by the listener below.
        BookshelfHttpApi.getBookComment(new HttpResponseListener<>(GetBookCommentResult.class, new HttpResponseListener.ResponseListener<GetBookCommentResult>() {
            private String tokenAlpha = "qwert1231b4ghbw534q";
            private String tokenBravo = "qwert1231b4ghbw53hhw4q";
            private String tokenCharlie = "qwert1231b4ghjn6j5bw534q";
            private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String tokenEcho = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onSuccessResponse(GetBookCommentResult response) {
                // With a missing response or missing data, the index stays put, so the next query
                // asks for the same page again, and the view is not called.
                if (response == null || response.data == null) {
                    return;
                }
                // Advances the page before building the list, so the next query asks for the next
                // page, for example index 0 becomes 1 after the first page. An empty data list
                // still advances the index.
                BookReviewListPresenterImpl.this.index++;
                BookReviewListPresenterImpl.this.params.put("index", String.valueOf(BookReviewListPresenterImpl.this.index));
                List<CommentData> commentDatas = new ArrayList<>();
                int size = response.data.size();
                for (int i = 0; i < size; i++) {
                    // Entries returned as null are skipped, so the list handed to the view can be
                    // shorter than the response.
                    BookIntroCommentData commentData = SecurityList.get(response.data, i);
                    if (commentData != null) {
                        CommentData data = new CommentData();
                        data.bookCommentData = commentData;
                        commentDatas.add(data);
                    }
                }
                // The view receives only this page's items. Earlier pages are not sent again.
                BookReviewListPresenterImpl.this.mIView.addBookReviewList(commentDatas);
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {
            }

            private String getTokenAlpha() {
                return this.tokenAlpha;
            }

            private String getTokenDelta() {
                return this.tokenDelta;
            }

            private String getTokenBravo() {
                return this.tokenBravo;
            }

            private String getTokenCharlie() {
                return this.tokenCharlie;
            }

            private String getTokenEcho() {
                return this.tokenEcho;
            }

            private void setTokenAlpha(String token1) {
                this.tokenAlpha = token1;
            }

            private void setTokenDelta(String token1) {
                this.tokenDelta = token1;
            }

            private void setTokenBravo(String token1) {
                this.tokenBravo = token1;
            }

            private void setTokenCharlie(String token1) {
                this.tokenCharlie = token1;
            }

            private void setTokenEcho(String token1) {
                this.tokenEcho = token1;
            }
        }), ReaderApplication.getContext(), this.params);
    }

    @Override
    public void like(@NonNull String opinionId) {
    }

    @Override
    public void setView(@NonNull Contract.IBookReviewListView view) {
        // Must be set before the first successful response, because the callback uses mIView
        // directly.
        this.mIView = view;
    }

    private String getTokenAlpha() {
        return this.tokenAlpha;
    }

    private String getTokenDelta() {
        return this.tokenDelta;
    }

    private String getTokenBravo() {
        return this.tokenBravo;
    }

    private String getTokenCharlie() {
        return this.tokenCharlie;
    }

    private String getTokenEcho() {
        return this.tokenEcho;
    }

    private void setTokenAlpha(String token1) {
        this.tokenAlpha = token1;
    }

    private void setTokenDelta(String token1) {
        this.tokenDelta = token1;
    }

    private void setTokenBravo(String token1) {
        this.tokenBravo = token1;
    }

    private void setTokenCharlie(String token1) {
        this.tokenCharlie = token1;
    }

    private void setTokenEcho(String token1) {
        this.tokenEcho = token1;
    }
}
