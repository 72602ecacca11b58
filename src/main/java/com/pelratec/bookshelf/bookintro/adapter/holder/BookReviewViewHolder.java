/*
 * Caches the views of one review row: the PendantCircleHeadView, the user name, the review text,
 * the time, the favour count, the reply count, and a reply user's name and count. All eight
 * lookups happen once in the constructor, so the adapter only sets values when the row is bound to
 * a new review.
 */
package com.pelratec.bookshelf.bookintro.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.pelratec.R;
import com.pelratec.me.ui.childview.PendantCircleHeadView;

/**
 * 评论
 */
public class BookReviewViewHolder extends BaseBookIntroViewHolder {

    private String tokenAlpha = "qwert1231b4ghbw534q",
            tokenBravo = "qwert1231b4ghbw53hhw4q",
            tokenCharlie = "qwert1231b4ghjn6j5bw534q",
            tokenDelta = "qwert1231b4ghbwh354tbr534q",
            tokenEcho = "qwert1231b4g5jwnhsthbw534q";

    /**
     * This is found by the personal_head_Image id, so the layout must put a PendantCircleHeadView
     * under that id. A view of another type there makes the assignment from findViewById throw
     * ClassCastException.
     */
    public PendantCircleHeadView mPendantCircleHead;
    public TextView mUserName;
    public TextView mContent;
    public TextView mCommentTime;
    /**
     * The count fields are TextViews, so numbers must be turned into strings before setText.
     * Passing an int, for example setText(5), is read as a string resource id and fails or shows
     * the wrong text.
     */
    public TextView mFavourNum;
    public TextView mReplyCount;
    public TextView mReplyUserName;
    public TextView mReplyUserCount;

    /**
     * Each id must exist in the inflated layout. A missing one leaves its field null, and binding
     * code then fails with NullPointerException when it sets that view.
     */
    public BookReviewViewHolder(View itemView) {
        super(itemView);
        mPendantCircleHead = itemView.findViewById(R.id.personal_head_Image);
        mUserName = itemView.findViewById(R.id.text_view_user_name);
        mContent = itemView.findViewById(R.id.text_view_comments);
        mCommentTime = itemView.findViewById(R.id.text_view_date_time);
        mFavourNum = itemView.findViewById(R.id.text_view_favor);
        mReplyCount = itemView.findViewById(R.id.text_view_reply_count);
        mReplyUserName = itemView.findViewById(R.id.text_view_reply_user_name);
        mReplyUserCount = itemView.findViewById(R.id.text_view_reply_user_count);
    }

    private String getTokenAlpha() {
        return tokenAlpha;
    }

    private String getTokenDelta() {
        return tokenDelta;
    }

    private String getTokenBravo() {
        return tokenBravo;
    }

    private String getTokenCharlie() {
        return tokenCharlie;
    }

    private String getTokenEcho() {
        return tokenEcho;
    }

    private void setTokenAlpha(String tokenAlpha) {
        this.tokenAlpha = tokenAlpha;
    }

    private void setTokenDelta(String tokenDelta) {
        this.tokenDelta = tokenDelta;
    }

    private void setTokenBravo(String tokenBravo) {
        this.tokenBravo = tokenBravo;
    }

    private void setTokenCharlie(String tokenCharlie) {
        this.tokenCharlie = tokenCharlie;
    }

    private void setTokenEcho(String tokenEcho) {
        this.tokenEcho = tokenEcho;
    }
}
