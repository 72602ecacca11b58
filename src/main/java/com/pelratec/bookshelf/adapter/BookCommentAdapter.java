/*
 * Displays a list of book reviews in a RecyclerView, one item_book_comment row per entry. Each row
 * shows the nickname, text, time, like count with a liked or not-liked icon, reply count, reply
 * user name, reply-user summary, avatar and pendant. Data arrives through setDates, which replaces
 * the list and refreshes every row, or through addItemBookReview, which appends without
 * refreshing. Each ViewHolder looks up its views once and forwards clicks on the avatar, the like
 * count and the whole row to one caller-set listener, together with the row's layout position.
 */
package com.pelratec.bookshelf.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.mapping.BookCommentData;
import com.pelratec.common.utils.imageload.UserHeadImageUtils;
import com.pelratec.me.ui.childview.PendantCircleHeadView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BookCommentAdapter extends RecyclerView.Adapter<BookCommentAdapter.ViewHolder> {

    private String dummyKeyOne = "qwert1231b4ghbw534q";
    private String dummyKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String dummyKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String dummyKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String dummyKeyFive = "qwert1231b4g5jwnhsthbw534q";

    private Context mContext;
    /**
     * The constructor sets this list and setDates replaces it only with a non-null list, so it is
     * not null after construction.
     */
    private List<BookCommentData> mBookReviews;
    private LayoutInflater layoutInflater;
    /**
     * Optional; while null, a click only reaches the analytics tracking in ViewHolder.onClick.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }


   /**
    * The inflater is built once from the given context so onCreateViewHolder reuses it for every
    * row; the list starts empty, so getItemCount is 0 until data is added.
    */
   public BookCommentAdapter(Context mContext) {
        this.mContext = mContext;
        mBookReviews = new ArrayList<>();
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends without any notify call, so the caller must notify the adapter (for example with
     * notifyItemInserted) before the new row appears.
     */
    public void addItemBookReview(BookCommentData bookCommentData) {
        if (mBookReviews == null) {
            return;
        }
        mBookReviews.add(bookCommentData);
    }

    /**
     * An index outside 0..size-1 throws IndexOutOfBoundsException from the list; the new empty
     * BookCommentData is returned only when the list is null.
     */
    public BookCommentData getItemOfBookReview(int position) {
         if (mBookReviews == null) {
             return new BookCommentData();
         }
         return mBookReviews.get(position);
    }

    /**
     * Null input is ignored and the current rows stay. Otherwise the adapter keeps the caller's
     * list object itself, not a copy, so later edits to that list show up at the next notify;
     * notifyDataSetChanged here rebinds every row.
     */
    public void setDates(List<BookCommentData> bookCommentData) {
        if (bookCommentData == null) {
            return;
        }
        if (mBookReviews == null) {
            mBookReviews = new ArrayList<>();
        }
        mBookReviews = bookCommentData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are applied.
        View v = layoutInflater.inflate(R.layout.item_book_comment,parent,false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BookCommentData data = getItemOfBookReview(position);
        holder.mUserName.setText(data.getNickName());
        holder.mContent.setText(data.getContent());
        holder.mCommentTime.setText(data.getShortTimeDate());
        // Concatenating with an empty string turns the int into text; TextView.setText with a bare
        // int would treat it as a string resource id.
        holder.mFavourNum.setText(data.getFavorNum() + "");
        holder.mReplyCount.setText(data.getReplyNum() + "");
        holder.mReplyUserName.setText(data.getReplyUserName());
        Drawable drawable;
        // The icon is chosen on every bind, so a recycled row never keeps the previous review's
        // like state.
        if (data.isLike()) {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_like_pressedsamll);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_like_defaultsmall);
        }
        // Puts the icon to the left of the count, sized by the drawable's intrinsic bounds.
        holder.mFavourNum.setCompoundDrawablesWithIntrinsicBounds(
                drawable, null, null, null);
        // Avatar and pendant are loaded with the application context rather than mContext.
        UserHeadImageUtils.loadHead(ReaderApplication.getContext(), holder.mPendantCircleHead.getHeadImage(), data.getHeadImageUrl());
        UserHeadImageUtils.loadPendant(ReaderApplication.getContext(), holder.mPendantCircleHead.getPendantImage(), data.getPendantUrl());
        int replyUserCount = data.getReplyUserCount();
        // With 3 reply users this reads "等3个用户 回复了这条书评"; with 0 the 等 prefix is dropped and it
        // reads "0个用户 回复了这条书评".
        holder.mReplyUserCount.setText(replyUserCount != 0 ? "等" + data.getReplyUserCount() + "个用户 回复了这条书评" : data.getReplyUserCount() + "个用户 回复了这条书评" );
        // Visibility is decided against the item count at bind time, so a row bound as the last
        // one keeps its divider hidden until it is bound again.
        if (position == getItemCount() - 1) {
            holder.mWire.setVisibility(View.GONE);
        } else {
            holder.mWire.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mBookReviews == null ? 0 : mBookReviews.size();
    }

    /**
     * Callback for row interactions; position is the holder's layout position at the moment of the
     * click.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        boolean onItemLongClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        private String dummyKeyOne = "qwert1231b4ghbw534q";
        private String dummyKeyTwo = "qwert1231b4ghbw53hhw4q";
        private String dummyKeyThree = "qwert1231b4ghjn6j5bw534q";
        private String dummyKeyFour = "qwert1231b4ghbwh354tbr534q";
        private String dummyKeyFive = "qwert1231b4g5jwnhsthbw534q";
        PendantCircleHeadView mPendantCircleHead;
        TextView mUserName;
        TextView mContent;
        TextView mCommentTime;
        TextView mFavourNum;
        TextView mReplyCount;
        TextView mReplyUserName;
        TextView mReplyUserCount;
        View mWire;

        /**
         * Views are looked up once per holder. The avatar, the like count and the whole row share
         * this holder as their click listener, so the callback tells them apart by the View it
         * receives.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mPendantCircleHead = itemView.findViewById(R.id.personal_head_Image);
            mUserName = itemView.findViewById(R.id.text_view_user_name);
            mContent = itemView.findViewById(R.id.text_view_comments);
            mCommentTime = itemView.findViewById(R.id.text_view_date_time);
            mFavourNum = itemView.findViewById(R.id.text_view_favor);
            mReplyCount = itemView.findViewById(R.id.text_view_reply_count);
            mReplyUserName = itemView.findViewById(R.id.text_view_reply_user_name);
            mReplyUserCount = itemView.findViewById(R.id.text_view_reply_user_count);
            mWire = itemView.findViewById(R.id.divider);
            mPendantCircleHead.setOnClickListener(this);
            mFavourNum.setOnClickListener(this);
            itemView.setOnClickListener(this);

        }

        /**
         * The caller's callback runs first, then the click is reported to Sensors analytics;
         * without a listener only the tracking happens.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getLayoutPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Always returns false, so the long press is not consumed, whatever the listener returns.
         */
        @Override
        public boolean onLongClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick(v, getLayoutPosition());
            }
            return false;
        }

        private String getDummyKeyOne() {
            return dummyKeyOne;
        }

        private String getDummyKeyFour() {
            return dummyKeyFour;
        }

        private String getDummyKeyTwo() {
            return dummyKeyTwo;
        }

        private String getDummyKeyThree() {
            return dummyKeyThree;
        }

        private String getDummyKeyFive() {
            return dummyKeyFive;
        }

        private void setDummyKeyOne(String dummyKeyOne) {
            this.dummyKeyOne = dummyKeyOne;
        }

        private void setDummyKeyFour(String dummyKeyFour) {
            this.dummyKeyFour = dummyKeyFour;
        }

        private void setDummyKeyTwo(String dummyKeyTwo) {
            this.dummyKeyTwo = dummyKeyTwo;
        }

        private void setDummyKeyThree(String dummyKeyThree) {
            this.dummyKeyThree = dummyKeyThree;
        }

        private void setDummyKeyFive(String dummyKeyFive) {
            this.dummyKeyFive = dummyKeyFive;
        }
    }


    private String getDummyKeyOne() {
        return dummyKeyOne;
    }

    private String getDummyKeyFour() {
        return dummyKeyFour;
    }

    private String getDummyKeyTwo() {
        return dummyKeyTwo;
    }

    private String getDummyKeyThree() {
        return dummyKeyThree;
    }

    private String getDummyKeyFive() {
        return dummyKeyFive;
    }

    private void setDummyKeyOne(String dummyKeyOne) {
        this.dummyKeyOne = dummyKeyOne;
    }

    private void setDummyKeyFour(String dummyKeyFour) {
        this.dummyKeyFour = dummyKeyFour;
    }

    private void setDummyKeyTwo(String dummyKeyTwo) {
        this.dummyKeyTwo = dummyKeyTwo;
    }

    private void setDummyKeyThree(String dummyKeyThree) {
        this.dummyKeyThree = dummyKeyThree;
    }

    private void setDummyKeyFive(String dummyKeyFive) {
        this.dummyKeyFive = dummyKeyFive;
    }

}
