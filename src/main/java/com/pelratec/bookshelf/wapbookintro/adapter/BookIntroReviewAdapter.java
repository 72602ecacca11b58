/*
 * Feeds a RecyclerView on the book detail screen with a mixed list of BookIntro rows: a book-list
 * row, a suggested-books row, a review title with newest/hot switches, review comments, a
 * load-more footer and an ad row. getItemViewType maps each item's class to a TYPE_ constant,
 * getLayoutId picks its layout, and onCreateViewHolder builds the matching holder. bindData fills
 * comment and footer rows, while the book-list and suggestion holders fill themselves in bindView.
 * The set and add methods keep an order in the shared item list: book list at 0, suggestions right
 * after it, then the title, the comments, and the footer last. Callers load reviews with
 * setBookReviewData, append pages with addBookReviewData and update the footer with
 * setLoadMoreStatue.
 */
package com.pelratec.bookshelf.wapbookintro.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.BaseApplication;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bookintro.bean.ADData;
import com.pelratec.bookshelf.bookintro.bean.BookIntro;
import com.pelratec.bookshelf.bookintro.bean.BookListItemData;
import com.pelratec.bookshelf.bookintro.bean.BookReviewTitleItemData;
import com.pelratec.bookshelf.bookintro.bean.CommentData;
import com.pelratec.bookshelf.bookintro.bean.ContainBookList;
import com.pelratec.bookshelf.bookintro.bean.LoadMoreItem;
import com.pelratec.bookshelf.bookintro.bean.PushBookItemData;
import com.pelratec.bookshelf.bookintro.mapping.BookIntroCommentData;
import com.pelratec.bookshelf.mapping.PushBookMate;
import com.pelratec.bookshelf.wapbookintro.ui.WapBookIntroActivity;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.ui.childview.ContainBookListView;
import com.pelratec.common.ui.childview.PushBookView;
import com.pelratec.common.utils.imageload.UserHeadImageUtils;
import com.pelratec.community.manager.UserShieldController;
import com.pelratec.me.ui.childview.PendantCircleHeadView;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍详情列表适配器
 */
public class BookIntroReviewAdapter extends BaseRecyclerAdapter<BookIntro> {
    /**
     * View type ids returned by getItemViewType and matched in getLayoutId and onCreateViewHolder;
     * each one stands for an item class.
     */
    public static final int TYPE_AD = 1;
    public static final int TYPE_REVIEW = 2;
    public static final int TYPE_LOAD_MORE = 3;
    public static final int TYPE_END = 4;
    public static final int TYPE_BOOK_LIST = 5;
    public static final int TYPE_PUSH_BOOK = 6;
    public static final int TYPE_REVIEW_TITLE = 7;

    /**
     * Receives the newest/hot choice from the review title row; while it is null, the title
     * switches do nothing.
     */
    private OnBookReviewSwitchListener onBookReviewSwitchListener;

    public BookIntroReviewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItemData(position);
        if (item instanceof ADData) {
            return TYPE_AD;
        } else if (item instanceof CommentData) {
            return TYPE_REVIEW;
        } else if (item instanceof LoadMoreItem) {
            return TYPE_LOAD_MORE;
        }else if (item instanceof BookListItemData) {
            return TYPE_BOOK_LIST;
        } else if (item instanceof PushBookItemData) {
            return TYPE_PUSH_BOOK;
        } else if(item instanceof BookReviewTitleItemData){
            return TYPE_REVIEW_TITLE;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(viewType), parent, false);

        if (viewType == TYPE_REVIEW) {
            return new BookReviewViewHolder(contentView);
        } else if (viewType == TYPE_AD) {
            return new AdViewHolder(contentView);
        } else if (viewType == TYPE_LOAD_MORE) {
            return new LoadMoreHolder(contentView);
        } else if(viewType == TYPE_REVIEW_TITLE){
            return new BookReviewTitleHolder(contentView);
        } else if (viewType == TYPE_BOOK_LIST) {
            return new BookListHolder(contentView);
        }else if(viewType == TYPE_PUSH_BOOK){
            return new PushBookHolder(contentView);
        }

        return null;
    }

    @Override
    protected void bindData(@NonNull BaseViewHolder holder, int position) {
        // Only comment and footer rows are filled here; the ad branch binds nothing.
        if (getItemViewType(position) == TYPE_REVIEW) {
            CommentData item = (CommentData) getItemData(position);
            if (mContext != null && holder != null && item != null) {
                final BookIntroCommentData commentData = item.bookCommentData;
                BookReviewViewHolder reviewHolder = (BookReviewViewHolder) holder;
                reviewHolder.mUserName.setText(commentData.userName);
                reviewHolder.mContent.setText(commentData.content);
                reviewHolder.mCommentTime.setText(commentData.getShortTimeDate());
                reviewHolder.mFavourNum.setText(String.valueOf(commentData.likeCount));
                reviewHolder.mReplyCount.setText(String.valueOf(commentData.replyCount));
                reviewHolder.mReplyUserName.setText(commentData.simpleReplyName);
                // The top shadow shows only on the first comment under the title row, e.g. on item
                // 3 when item 2 is a BookReviewTitleItemData.
                reviewHolder.mShadow.setVisibility(position > 0 && (getItemData(position - 1) instanceof BookReviewTitleItemData) ? View.VISIBLE : View.GONE);

                // An isLike of 1 selects the pressed heart icon and any other value selects the
                // default one, drawn to the left of the count.
                reviewHolder.mFavourNum.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(commentData.isLike == 1 ? R.drawable.icon_like_pressedsamll : R.drawable.icon_like_defaultsmall), null, null, null);
                UserHeadImageUtils.loadHead(BaseApplication.getContext(),reviewHolder.mPendantCircleHead.getHeadImage(),commentData.userImgUrl);
                //用户头像挂件加载
                UserHeadImageUtils.loadPendant(BaseApplication.getContext(),reviewHolder.mPendantCircleHead.getPendantImage(),commentData.headFrameUrl);
                // With a replyUserCount of 3 this reads 等3个用户 回复了这条书评; with 0 the 等 prefix is
                // dropped and the count 0 is still printed.
                reviewHolder.mReplyUserCount.setText(new StringBuilder().append(commentData.replyUserCount == 0 ? "" : "等").append(commentData.replyUserCount).append("个用户 回复了这条书评").toString());
            }
        } else if (getItemViewType(position) == TYPE_AD) {

        } else if (getItemViewType(position) == TYPE_LOAD_MORE) {
            LoadMoreItem item = (LoadMoreItem) getItemData(position);
            LoadMoreHolder holder1 = (LoadMoreHolder) holder;
            if (item != null) {
                // States 1 to 4 are loading (spinner shown), failed, full and loaded; any other
                // value leaves the text and spinner as they were last bound.
                switch (item.state) {
                    case 1:
                        holder1.stateText.setText(mContext.getResources().getString(R.string.refreshlayout_loadmore_loading));
                        holder1.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder1.stateText.setText(mContext.getResources().getString(R.string.refreshlayout_loadmore_failed));
                        holder1.progressBar.setVisibility(View.GONE);
                        break;
                    case 3:
                        holder1.stateText.setText(mContext.getResources().getString(R.string.refreshlayout_loadmore_full));
                        holder1.progressBar.setVisibility(View.GONE);
                        break;
                    case 4:
                        holder1.stateText.setText(mContext.getResources().getString(R.string.refreshlayout_loadmore_loaded));
                        holder1.progressBar.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * Ignores null or empty suggestion lists. Keeps the suggestion row directly after the
     * book-list row, or at the top when there is none, and updates an existing row's data instead
     * of adding a second row.
     */
    public void setPushBookData(PushBookItemData pushBookItemData) {
        if (pushBookItemData != null && pushBookItemData.suggestBooks != null && pushBookItemData.suggestBooks.size() != 0) {
            if (getItemCount() == 0) {
                addItemData(pushBookItemData);
                return;
            }
            BookIntro itemData = getItemData(0);
            // With the book list at 0, a suggestion row at index 1 is updated in place; otherwise
            // a new one is inserted there.
            if (itemData instanceof BookListItemData) {
                if (getItemCount() > 1 && getItemData(1) instanceof PushBookItemData) {
                    ((PushBookItemData) getItemData(1)).suggestBooks = pushBookItemData.suggestBooks;
                    notifyItemChanged(1);
                } else {
                    insertItemData(1, pushBookItemData);
                }
            } else if (itemData instanceof PushBookItemData) {
                ((PushBookItemData) itemData).suggestBooks = pushBookItemData.suggestBooks;
                notifyItemChanged(0);
            } else {
                insertItemData(0, pushBookItemData);
            }
        }

    }

    /**
     * The book-list row lives at index 0. An existing one gets the new list and is redrawn;
     * otherwise the new row is inserted ahead of everything, which moves a suggestion row to index
     * 1.
     */
    public void setBookListData(BookListItemData bookListItemData) {
        if (bookListItemData != null && bookListItemData.bookList != null && bookListItemData.bookList.size() != 0) {
            if (getItemCount() == 0) {
                addItemData(bookListItemData);
                return;
            }
            BookIntro itemData = getItemData(0);
            if (itemData instanceof BookListItemData) {
                ((BookListItemData) itemData).bookList = bookListItemData.bookList;
                notifyItemChanged(0);
            } else {
                insertItemData(0, bookListItemData);
            }
        }
    }

    /**
     * Scans from the top and inserts the title just before the first comment, unless a title turns
     * up first; with no comments, nothing is inserted.
     */
    private void setReviewTitleData(BookReviewTitleItemData reviewTitleItemData) {
        int size = getItemCount();
        if (size == 0 || reviewTitleItemData == null) {
            return;
        }
        for (int i = 0; i < size; i++) {
            BookIntro objectItem = getItemData(i);
            if (objectItem instanceof BookReviewTitleItemData) {
                return;
            } else if (objectItem instanceof CommentData) {
                insertItemData(i, reviewTitleItemData);
                return;
            }
        }
    }

    /**
     * Replaces the reviews. A LoadMoreItem is appended to the caller's own list, so the footer
     * arrives together with the new rows.
     */
    public void setBookReviewData(List<BookIntro> bookReviewList) {
        if (bookReviewList == null || bookReviewList.size() == 0) {
            return;
        }
        bookReviewList.add(new LoadMoreItem());
        int size = getItemCount();
        if (size == 0) {
            addAllData(bookReviewList);
        } else {
            int reviewPosition = -1;
            // Rows ahead of the first comment (book list, suggestions, title) are kept; the scan
            // finds where the reviews start.
            for (int i = 0; i < size; i++) {
                BookIntro objectItem = getItemData(i);
                if (objectItem instanceof CommentData) {
                    reviewPosition = i;
                    break;
                }
            }
            // With no comments yet, the reviews and their footer go after the existing rows.
            if (reviewPosition == -1) {
                addAllData(bookReviewList);
            } else {
                // With 10 items and the first comment at index 3, this passes position 3 and count
                // 10 - 1 - 3 = 6.
                rangeRefresh(bookReviewList, reviewPosition, getItemCount() - 1 - reviewPosition);
            }
        }
    }

    /**
     * Appends a page of reviews, keeping the footer last, then makes sure a title row sits above
     * the first comment.
     */
    public void addBookReviewData(List<BookIntro> bookReviewList) {
        if (bookReviewList == null || bookReviewList.size() == 0) {
            return;
        }
        int size = getItemCount();
        if (size == 0) {
            addAllData(bookReviewList);
            // There is no footer to insert before, so the page is appended and a footer is then
            // added with state 4 (loaded).
            setLoadMoreStatue(4);
        } else {
            int loadMorePosition = size - 1;
            BookIntro bookIntro = getItemData(loadMorePosition);
            if (bookIntro instanceof LoadMoreItem) {
                // Inserting at the footer's index pushes the footer down, so it stays the last
                // item.
                insertAllItemData(loadMorePosition, bookReviewList);
            } else {
                addAllData(bookReviewList);
                setLoadMoreStatue(4);
            }
        }

        // Runs after every non-empty add, but it inserts at most one title, since it stops at any
        // title it finds.
        setReviewTitleData(new BookReviewTitleItemData());
    }

    /**
     * Sets the footer's state and appends a footer first when the last item isn't a LoadMoreItem;
     * with no items it does nothing, so a footer is never added to an empty list.
     */
    public void setLoadMoreStatue(int statue) {
        int size = getItemCount();
        if (size == 0) {
            return;
        }
        BookIntro item = getItemData(size - 1);
        if (!(item instanceof LoadMoreItem)) {
            item = new LoadMoreItem();
            addItemData(item, false);
        }
        ((LoadMoreItem) item).state = statue;
        // The count is read again because a footer may just have been appended.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getLayoutId(int viewType) {
        // The two if chains test distinct types, so at most one assignment runs; a type that
        // matches neither chain returns 0.
        int layoutId = 0;
        if (viewType == TYPE_AD) {
            layoutId = R.layout.layout_item_book_intro_ad;
        } else if (viewType == TYPE_REVIEW) {
            layoutId = R.layout.item_book_comment;
        } else if (viewType == TYPE_LOAD_MORE) {
            layoutId = R.layout.layout_load_more;
        } if (viewType == TYPE_BOOK_LIST) {
            layoutId = R.layout.layout_item_wap_book_intro_book_list;
        } else if(viewType == TYPE_PUSH_BOOK){
            layoutId = R.layout.layout_item_wap_book_intro_push_book;
        }else if(viewType == TYPE_REVIEW_TITLE){
            layoutId = R.layout.layout_item_wap_book_intro_review_title;
        }
        return layoutId;
    }

    /**
     * The listener is read at each check change rather than captured, so it can be replaced at any
     * time.
     */
    public void setOnBookReviewSwitchListener(OnBookReviewSwitchListener listener) {
        this.onBookReviewSwitchListener = listener;
    }

    /**
     * Called when the newest or hot switch on the review title row becomes checked.
     */
    public interface OnBookReviewSwitchListener {
        void onNewest();

        void onHot();
    }

    /**
     * Row showing suggested books; tapping a valid one opens that book's detail screen and reports
     * the click.
     */
    public class PushBookHolder extends BaseRecyclerAdapter<BookIntro>.BaseViewHolder {
        PushBookView mPushBook;

        public PushBookHolder(View itemView) {
            super(itemView);
            mPushBook = itemView.findViewById(R.id.push_book);
        }

        @Override
        public void bindView(@NonNull BookIntro data) {
            super.bindView(data);
            PushBookItemData bookData = (PushBookItemData) data;
            List<PushBookMate> pushBookData = bookData.suggestBooks;
            // Missing or empty suggestions leave the view as it was.
            if (pushBookData == null || mPushBook == null || pushBookData.size() <= 0) {
                return;
            }
            mPushBook.setPushBookDatas(pushBookData);
            mPushBook.setItemClickListener((view, position, pushBookMate) -> {
                if (pushBookMate.isValid()) {
                    // The adapter's context is cast to Activity without a check.
                    WapBookIntroActivity.openActivity((Activity) getAdapter().mContext,pushBookMate.id);
                    UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_inforeview");
                    // position + 1 reports a 1-based slot, so the first book is sent as 1.
                    SensorsStatHelper.sensorsCommend(getAdapter().mContext,pushBookMate.id,pushBookMate.recommendType,"书籍详情",pushBookMate.id,pushBookMate.recommendValue,position+1);
                }
            });
        }

        private BookIntroReviewAdapter getAdapter() {
            return BookIntroReviewAdapter.this;
        }
    }

    /**
     * Row showing the book lists in BookListItemData, minus lists by shielded users and lists that
     * are shielded themselves.
     */
    public class BookListHolder extends BaseRecyclerAdapter<BookIntro>.BaseViewHolder {

        ContainBookListView mBookList;

        public BookListHolder(View itemView) {
            super(itemView);
            mBookList = itemView.findViewById(R.id.book_list);
            // Hides the divider in this row's layout.
            itemView.findViewById(R.id.line).setVisibility(View.GONE);
        }

        @Override
        public void bindView(@NonNull BookIntro data) {
            super.bindView(data);
            BookListItemData bookListItemData = (BookListItemData) data;
            List<ContainBookList> bookLists = bookListItemData.bookList;
            List<ContainBookList> showBookLists = new ArrayList<>();
            for (ContainBookList curBooklist : bookLists) {
                // Shielded entries are left out of the shown list and have isShield set on the
                // item object itself.
                if (UserShieldController.getInstance().isShieldUser(curBooklist.userid) || UserShieldController.getInstance().isShieldBookList(curBooklist.id)) {
                    curBooklist.isShield = true;
                } else {
                    showBookLists.add(curBooklist);
                }
            }
            // When every list is shielded, the view is not given any data.
            if (mBookList == null || showBookLists.isEmpty()) {
                return;
            }
            mBookList.setBookListDatas(showBookLists);
            mBookList.setItemClickListener((itemView, position, item) -> {
                if (item != null) {
                    // The detail URL is built by formatting the list id into
                    // WEB_BOOK_LIST_DETAILS, and it opens only when the context is an Activity.
                    String url = String.format(HttpRequestConstants.WEB_BOOK_LIST_DETAILS, item.id);
                    if (getAdapter().mContext instanceof Activity) {
                        WebViewActivity.openActivity(getAdapter().mContext, url);
                        UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_booklistinfo");
                    }
                }
            });
        }

        private BookIntroReviewAdapter getAdapter() {
            return BookIntroReviewAdapter.this;
        }
    }

    /**
     * Holds the views of one comment row, which bindData fills.
     */
    public class BookReviewViewHolder extends BaseRecyclerAdapter<BookIntro>.BaseViewHolder {
        public PendantCircleHeadView mPendantCircleHead;
        public TextView mUserName;
        public TextView mContent;
        public TextView mCommentTime;
        public TextView mFavourNum;
        public TextView mReplyCount;
        public TextView mReplyUserName;
        public TextView mReplyUserCount;
        public View mShadow;

        public BookReviewViewHolder(View itemView) {
            super(itemView);
            mPendantCircleHead = (PendantCircleHeadView) itemView.findViewById(R.id.personal_head_Image);
            mUserName = (TextView) itemView.findViewById(R.id.text_view_user_name);
            mContent = (TextView) itemView.findViewById(R.id.text_view_comments);
            mCommentTime = (TextView) itemView.findViewById(R.id.text_view_date_time);
            mFavourNum = (TextView) itemView.findViewById(R.id.text_view_favor);
            mReplyCount = (TextView) itemView.findViewById(R.id.text_view_reply_count);
            mReplyUserName = (TextView) itemView.findViewById(R.id.text_view_reply_user_name);
            mReplyUserCount = (TextView) itemView.findViewById(R.id.text_view_reply_user_count);
            mShadow = itemView.findViewById(R.id.top_shadow);

            // Taps on the like count, the avatar or the row itself go through the base holder's
            // click handling.
            bindClickListener(mFavourNum);
            bindClickListener(mPendantCircleHead);
            bindClickListener(itemView);
        }
    }

    public class AdViewHolder extends BaseRecyclerAdapter<BookIntro>.BaseViewHolder {
        public ViewGroup adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (ViewGroup) itemView.findViewById(R.id.infomation_ad_container);
        }
    }

    /**
     * Footer row whose text and spinner bindData sets from LoadMoreItem.state.
     */
    public class LoadMoreHolder extends BaseRecyclerAdapter<BookIntro>.BaseViewHolder {
        public TextView stateText;
        public ProgressBar progressBar;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            stateText = (TextView) itemView.findViewById(R.id.state_text);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
        }
    }

    /**
     * Title row with newest and hot radio buttons that tell onBookReviewSwitchListener which
     * ordering to load.
     */
    public class BookReviewTitleHolder extends BaseRecyclerAdapter<BookIntro>.BaseViewHolder {
        RadioButton mRbNewest;
        RadioButton mRbHot;

        public BookReviewTitleHolder(View itemView) {
            super(itemView);
            ((RadioButton) itemView.findViewById(R.id.btn_check_hot))
                    .setOnCheckedChangeListener((buttonView, isChecked) -> {
                        // A switch fires change events on both buttons, one unchecking and one
                        // checking; hot() and newest() pass on only the checked one, while
                        // tracking runs for both.
                        hot();
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    });
            ((RadioButton) itemView.findViewById(R.id.btn_check_newest))
                    .setOnCheckedChangeListener((buttonView, isChecked) -> {
                        newest();
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    });

            // Assigned after the listeners are set; the listeners read these fields only on later
            // check changes.
            mRbNewest = (RadioButton) itemView.findViewById(R.id.btn_check_newest);
            mRbHot = (RadioButton) itemView.findViewById(R.id.btn_check_hot);
        }

        /**
         * Forwards to onNewest only while the newest button is checked and a listener is set.
         */
        void newest() {
            boolean isChecked = mRbNewest.isChecked();
            if (!isChecked || onBookReviewSwitchListener == null) {
                return;
            }
            onBookReviewSwitchListener.onNewest();
        }

        /**
         * Forwards to onHot only while the hot button is checked and a listener is set, so
         * unchecking hot sends nothing.
         */
        void hot() {
            boolean isChecked = mRbHot.isChecked();
            if (!isChecked || onBookReviewSwitchListener == null) {
                return;
            }
            onBookReviewSwitchListener.onHot();
        }
    }
}
