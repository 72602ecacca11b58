/*
 * Groups the view and presenter contracts for a book page's recommendation and review sections. A
 * presenter receives its view through setView and a book id through setBid, and is then asked to
 * query. Results come back as lists pushed into the matching view. Only the calls are declared
 * here; the implementations set the order in which they must be made.
 */
package com.pelratec.bookshelf.wapbookintro.contract;

import androidx.annotation.NonNull;

import com.pelratec.bookshelf.bookintro.bean.CommentData;
import com.pelratec.bookshelf.bookintro.bean.ContainBookList;
import com.pelratec.bookshelf.mapping.PushBookMate;
import com.pelratec.common.contract.IPresenter;
import com.pelratec.common.contract.IView;

import java.util.List;

public class Contract {
    private String tokenAlpha = "qwert1231b4ghbw534q";
    private String tokenBravo = "qwert1231b4ghbw53hhw4q";
    private String tokenCharlie = "qwert1231b4ghjn6j5bw534q";
    private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
    private String tokenEcho = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Implementations expect setBid before queryRecBookListAndPushBooks, because the query sends
     * the stored id.
     */
    public interface IBookRecommendPresenter extends IPresenter<IBookRecommendView> {
        void queryRecBookListAndPushBooks();

        void setBid(@NonNull String bid);
    }

    public interface IBookRecommendView extends IView {
        void setPushBooks(@NonNull List<PushBookMate> list);

        /**
         * Receives recommended book lists. setPushBooks receives the suggested books from the same
         * response.
         */
        void setRecBookLis(@NonNull List<ContainBookList> list);
    }

    /**
     * queryBookReviewList can be called again and again to fetch further pages of reviews for the
     * book given to setBid.
     */
    public interface IBookReviewListPresenter extends IPresenter<IBookReviewListView> {
        void like(@NonNull String opinionId);

        void queryBookReviewList();

        void setBid(@NonNull String bid);
    }

    public interface IBookReviewListView extends IView {
        void addBookReviewList(@NonNull List<CommentData> list);

        void likeSuccess(@NonNull String id);

        /**
         * Failure counterpart of likeSuccess; it takes a string instead of an id.
         */
        void linkFailed(@NonNull String str);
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
