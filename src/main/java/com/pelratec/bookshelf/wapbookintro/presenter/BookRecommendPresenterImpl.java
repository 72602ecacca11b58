/*
 * Loads recommendation data for one book and passes it to the attached view. The caller sets the
 * view and the book id, then calls queryRecBookListAndPushBooks. The asynchronous callback writes
 * into the view through the outer instance's mIView. A null result or a failure leaves the view
 * unchanged.
 */
package com.pelratec.bookshelf.wapbookintro.presenter;

import androidx.annotation.NonNull;

import com.pelratec.bookshelf.bookintro.framwork.network.BookIntroGetter;
import com.pelratec.bookshelf.mapping.BookRecommendData;
import com.pelratec.bookshelf.wapbookintro.contract.Contract;
import com.pelratec.common.listener.IGetCommonListener;

public class BookRecommendPresenterImpl implements Contract.IBookRecommendPresenter {
    /**
     * Book id sent with the request; null until setBid is called.
     */
    private String mBid;
    /**
     * Read only when the callback fires. The view set at that moment receives the data, which may
     * differ from the view set when the query started.
     */
    private Contract.IBookRecommendView mIView;
    private String tokenAlpha = "qwert1231b4ghbw534q";
    private String tokenBravo = "qwert1231b4ghbw53hhw4q";
    private String tokenCharlie = "qwert1231b4ghjn6j5bw534q";
    private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
    private String tokenEcho = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public void setBid(@NonNull String bid) {
        this.mBid = bid;
    }

    @Override
    public void queryRecBookListAndPushBooks() {
        // The request runs asynchronously and this method returns at once. Each call sends a new
        // request, and each success delivers both lists again.
        BookIntroGetter.getInstance().asyncBookRecommend(this.mBid, new IGetCommonListener<BookRecommendData>() {
            private String tokenAlpha = "qwert1231b4ghbw534q";
            private String tokenBravo = "qwert1231b4ghbw53hhw4q";
            private String tokenCharlie = "qwert1231b4ghjn6j5bw534q";
            private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
            private String tokenEcho = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onSuccess(BookRecommendData result) {
                // A null result skips the update, so the view keeps whatever lists it already
                // shows.
                if (result == null) {
                    return;
                }
                // Book lists are delivered before suggested books. setView must have been called
                // before the response arrives, because mIView is used directly here.
                BookRecommendPresenterImpl.this.mIView.setRecBookLis(result.getPushBooklistList());
                BookRecommendPresenterImpl.this.mIView.setPushBooks(result.getSuggestDatas());
            }

            @Override
            public void onFailed(String info) {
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
        });
    }

    @Override
    public void setView(@NonNull Contract.IBookRecommendView view) {
        // Stores the view that any later or still-pending callback will write to.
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
