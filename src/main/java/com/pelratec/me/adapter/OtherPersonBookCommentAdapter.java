/*
 * Shows a list of book comments, with a status footer such as loading, failed or no-more as the
 * last row. The list holds plain Objects: getItemViewType picks a view type from each item's
 * class, onCreateViewHolder inflates the matching holder, and each holder's bindView casts the
 * item back to its own type. addComments inserts new comments before a trailing footer, so the
 * footer stays last while pages are added. The four status setters reuse that footer in place, or
 * append one if the last item is not a footer.
 */
package com.pelratec.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.DateUtils;
import com.pelratec.R;
import com.pelratec.bookshelf.mapping.BookCommentData;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.me.ui.childview.PendantCircleHeadView;
import com.utils.ReaderImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic type is Object so comments and the footer item can share one data list.
 */
public class OtherPersonBookCommentAdapter extends BaseRecyclerAdapter<Object> {

    private static final int TYPE_ITEM=1;
    private static final int TYPE_LOADING=2;
    public OtherPersonBookCommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        Object itemData = getItemData(position);
        if (itemData instanceof BookCommentData) {
            return TYPE_ITEM;
        } else if (itemData instanceof LoadingItem) {
            return TYPE_LOADING;
        } else {
            // Items that are neither a comment nor a footer fall back to the base adapter's view
            // type.
            return super.getItemViewType(position);
        }


    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_ITEM) {
            return R.layout.layout_item_other_person_book_comment;
        } else if (viewType == TYPE_LOADING) {
            return R.layout.layout_loading_text;
        } else {
            // 0 means no layout; onCreateViewHolder sends such types to the base class before this
            // is used.
            return 0;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {

            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
        } else if (viewType == TYPE_LOADING) {
            return new LoadingItemViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Counts comments only, leaving out a trailing footer: 5 items whose last is a LoadingItem
     * gives 4. An empty list gives 0 without reading any item.
     */
    public int getCommentCount() {
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return itemCount;
        }
        if (getItemData(itemCount - 1) instanceof LoadingItem) {
            return itemCount - 1;
        } else {
            return itemCount;
        }
    }

    /**
     * Comments are copied into a List<Object> so they can go into the adapter's Object-typed data.
     */
    public void addComments(List<BookCommentData> comments) {

        int itemCount = getItemCount();
        List<Object> datas = new ArrayList<>();
        datas.addAll(comments);
        if (itemCount == 0) {
            addAllData(datas);
        } else {
            // With a footer last, the new comments go in at its index so it moves down. Example: 2
            // comments plus footer gives a count of 3, two new comments are inserted at index 2,
            // and the footer ends at index 4.
            if (getItemData(itemCount - 1) instanceof LoadingItem) {
                insertAllItemData(itemCount - 1, datas);
            } else {
                addAllData(datas);
            }
        }
    }

    /**
     * Marks the footer as loading. An existing last-row footer is changed in place and
     * notifyItemChanged makes its holder rebind. Otherwise a new footer is appended, which also
     * covers an empty list. setComplete, setLoadFail and setLoaded follow the same steps with
     * their own status.
     */
    public void setLoading() {

        int itemCount = getItemCount();
        if (itemCount == 0) {
            addItemData(new LoadingItem(LoadingItem.LOADING));
        } else {
            Object itemData = getItemData(itemCount - 1);
            if (itemData instanceof LoadingItem) {
                ((LoadingItem) itemData).statue = LoadingItem.LOADING;
                notifyItemChanged(itemCount - 1);
            } else {
                addItemData(new LoadingItem(LoadingItem.LOADING));
            }
        }
    }

    public void setComplete() {
        int itemCount = getItemCount();
        if (itemCount == 0) {
            addItemData(new LoadingItem(LoadingItem.COMPLETE));
        } else {
            Object itemData = getItemData(itemCount - 1);
            if (itemData instanceof LoadingItem) {
                ((LoadingItem) itemData).statue = LoadingItem.COMPLETE;
                notifyItemChanged(itemCount - 1);
            } else {
                addItemData(new LoadingItem(LoadingItem.COMPLETE));
            }
        }
    }

    public void setLoadFail() {
        int itemCount = getItemCount();
        if (itemCount == 0) {
            addItemData(new LoadingItem(LoadingItem.LOAD_FAIL));
        } else {
            Object itemData = getItemData(itemCount - 1);
            if (itemData instanceof LoadingItem) {
                ((LoadingItem) itemData).statue = LoadingItem.LOAD_FAIL;
                notifyItemChanged(itemCount - 1);
            } else {
                addItemData(new LoadingItem(LoadingItem.LOAD_FAIL));
            }
        }
    }

    public void setLoaded() {
        int itemCount = getItemCount();
        if (itemCount == 0) {
            addItemData(new LoadingItem(LoadingItem.LOADED));
        } else {
            Object itemData = getItemData(itemCount - 1);
            if (itemData instanceof LoadingItem) {
                ((LoadingItem) itemData).statue = LoadingItem.LOADED;
                notifyItemChanged(itemCount - 1);
            } else {
                addItemData(new LoadingItem(LoadingItem.LOADED));
            }
        }
    }

    /**
     * Holds the views of one comment row, including its short book card.
     */
    class ItemViewHolder extends BaseViewHolder {
        TextView mContent;
        TextView mCommentTime;
        TextView mFavourNum;
        TextView mReplyCount;
        View mLayoutBook;
        TextView mBookName;
        TextView mBookAuthor;
        ImageView mBookCover;
        PendantCircleHeadView mPendantCircleHead;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.text_view_comments);
            mCommentTime = itemView.findViewById(R.id.text_view_date_time);
            mFavourNum = itemView.findViewById(R.id.text_view_favor);
            mReplyCount = itemView.findViewById(R.id.text_view_reply_count);
            mLayoutBook=itemView.findViewById(R.id.layout_simple_book);
            mBookName=itemView.findViewById(R.id.text_view_simple_book_name);
            mBookCover= itemView.findViewById(R.id.image_simple_cover);
            mBookAuthor=itemView.findViewById(R.id.text_view_simple_book_author);
            // The same holder is registered as click listener for the whole row, the time, the
            // like count, the reply count and the book card.
            itemView.setOnClickListener(this);
            mCommentTime.setOnClickListener(this);
            mFavourNum.setOnClickListener(this);
            mReplyCount.setOnClickListener(this);
            mLayoutBook.setOnClickListener(this);

        }

        /**
         * Expects a BookCommentData; getItemViewType only sends that type to this holder.
         */
        @Override
        public void bindView(@NonNull Object o) {
            super.bindView(o);
            BookCommentData data= (BookCommentData) o;
            mContent.setText(data.getContent());
            mCommentTime.setText(DateUtils.toShortDateString(data.getCreateTime()));
            // Concatenating with an empty string turns the counts into text.
            mFavourNum.setText(""+ data.getFavorNum());
            mReplyCount.setText(""+data.getReplyNum());
            mBookName.setText(data.getBookName());
            mBookAuthor. setText(data.getBookAuthor());
            // The like icon sits on the left of the count, using the pressed image when the
            // comment is liked and the default image when it is not.
            mFavourNum.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(data.isLike()?R.drawable.icon_like_pressedsamll:R.drawable.icon_like_defaultsmall),null,null,null
            );
            ReaderImageLoader.getInstance().displayImage(data.getBookCover(), mBookCover, ImageDisplayOptions.bookCoverImageOptions);

        }
    }

    /**
     * Shows the footer text for the current status of a LoadingItem.
     */
    class LoadingItemViewHolder extends BaseViewHolder {
        TextView text;
        public LoadingItemViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text_view_loading);
        }

        @Override
        public void bindView(@NonNull Object o) {
            super.bindView(o);
            LoadingItem item = (LoadingItem) o;
            // Each of the four status constants has its own message; any other value leaves the
            // text as it was, which may be a recycled holder's earlier text.
            if (item.statue == LoadingItem.LOADING) {
                text.setText("加载中...");
            } else if (item.statue == LoadingItem.COMPLETE) {
                text.setText("没有更多了");
            } else if (item.statue == LoadingItem.LOADED) {
                text.setText("加载完成");
            } else if (item.statue == LoadingItem.LOAD_FAIL) {
                text.setText("加载失败");
            }

        }
    }

    /**
     * Footer row item; its status field is public and mutable so the setters can change it in
     * place.
     */
    public class LoadingItem {
        /**
         * Holds one of the four constants below, compared by value in LoadingItemViewHolder.
         */
        public int statue;
        public static final int LOADING = 1;
        public static final int COMPLETE = 2;
        public static final int LOADED = 3;
        public static final int LOAD_FAIL = 4;

        public LoadingItem(int statue) {
            this.statue = statue;
        }
    }

}
