/*
 * Renders one book review row: creates a review holder from its layout, then fills it from the
 * comment record held in the item, including counts, like icon, avatar, avatar frame and a reply
 * summary.
 */
package com.pelratec.bookshelf.bookintro.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bookintro.adapter.holder.BaseBookIntroViewHolder;
import com.pelratec.bookshelf.bookintro.adapter.holder.BookReviewViewHolder;
import com.pelratec.bookshelf.bookintro.bean.CommentData;
import com.pelratec.bookshelf.bookintro.mapping.BookIntroCommentData;
import com.pelratec.common.utils.imageload.UserHeadImageUtils;

public class BookReviewItem extends BaseIntroItem<CommentData> {

    public BookReviewItem(int itemType) {
        super(itemType);
    }

    @Override
    public BaseBookIntroViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        BaseBookIntroViewHolder holder = null;
        // Without an inflater no view is created and null is returned, so callers must handle a
        // missing holder.
        if (inflater != null) {
            View view = inflater.inflate(R.layout.item_book_comment, parent, false);
            holder = new BookReviewViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(Context context, BaseBookIntroViewHolder holder, CommentData itemData, int position) {
        // If any argument is missing, binding is skipped and the holder keeps whatever it showed
        // before.
        if (context == null || holder == null || itemData == null) {
            return;
        }
        BookIntroCommentData bookCommentData = itemData.bookCommentData;
        // The cast only succeeds for holders this item created; a holder of another row type
        // throws ClassCastException.
        BookReviewViewHolder reviewHolder = (BookReviewViewHolder) holder;
        reviewHolder.mUserName.setText(bookCommentData.userName);
        reviewHolder.mContent.setText(bookCommentData.content);
        reviewHolder.mCommentTime.setText(bookCommentData.getShortTimeDate());
        // Appending "" turns the counts into text, because passing an int to setText would be read
        // as a string resource id.
        reviewHolder.mFavourNum.setText(bookCommentData.likeCount + "");
        reviewHolder.mReplyCount.setText(bookCommentData.replyCount + "");
        reviewHolder.mReplyUserName.setText(bookCommentData.simpleReplyName);
        // A like flag of exactly 1 shows the pressed heart; any other value shows the default one.
        reviewHolder.mFavourNum.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                .getDrawable(bookCommentData.isLike == 1 ? R.drawable.icon_like_pressedsamll : R.drawable.icon_like_defaultsmall), null, null, null);
        UserHeadImageUtils.loadHead(ReaderApplication.getContext(), reviewHolder.mPendantCircleHead.getHeadImage(), bookCommentData.userImgUrl);
        UserHeadImageUtils.loadPendant(ReaderApplication.getContext(), reviewHolder.mPendantCircleHead.getPendantImage(), bookCommentData.headFrameUrl);
        // With 3 reply users this reads 等3个用户 回复了这条书评; with 0 the prefix is dropped, giving 0个用户
        // 回复了这条书评.
        reviewHolder.mReplyUserCount.setText((bookCommentData.replyUserCount == 0 ? "" : "等") +
                bookCommentData.replyUserCount + "个用户 回复了这条书评");
    }
}
