/*
 * Shows a book's reviews in a RecyclerView and pages them in through a presenter that calls back
 * into this view. On view creation it reads the book id, author and name from its arguments, then
 * builds the adapter and presenter. It then asks the presenter to init and to fetch the first
 * comment page. Each page arrives through onCommentDataChange, is wrapped as CommentData and
 * appended both to originBookIntros and to the adapter. mLoadMoreState mirrors the footer: it is 1
 * while a request is pending, 4 after a page arrives and 3 once comments end. Scrolling onto a
 * footer in state 2 or 4 requests the next page.
 */
package com.pelratec.bookshelf.wapbookintro.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.bookshelf.bookintro.bean.BookIntro;
import com.pelratec.bookshelf.bookintro.bean.BookListItemData;
import com.pelratec.bookshelf.bookintro.bean.CommentData;
import com.pelratec.bookshelf.bookintro.bean.ContainBookList;
import com.pelratec.bookshelf.bookintro.bean.LoadMoreItem;
import com.pelratec.bookshelf.bookintro.bean.PushBookItemData;
import com.pelratec.bookshelf.bookintro.framwork.presenter.BookRelevancePresenterImpl;
import com.pelratec.bookshelf.bookintro.framwork.presenter.IBookRelevancePresenter;
import com.pelratec.bookshelf.bookintro.framwork.view.IBookRelevanceView;
import com.pelratec.bookshelf.bookintro.mapping.BookIntroCommentData;
import com.pelratec.bookshelf.framework.network.CommentHttpUtils;
import com.pelratec.bookshelf.mapping.PushBookMate;
import com.pelratec.bookshelf.ui.activity.EditorBookReviewActivity;
import com.pelratec.bookshelf.wapbookintro.adapter.BookIntroReviewAdapter;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseFragment;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.ui.dialog.DialogHelper;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.me.ui.activity.OtherPersonDetailActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.utils.config.UrlConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 书评
 */
public class BookReviewFragment extends BaseFragment implements IBookRelevanceView {

    private static final String TAG = "BookReviewFragment";

    /**
     * Argument key for the book id; the author and book name keys below are read from the same
     * Bundle in onCreateView.
     */
    public static final String KEY_BID = "key_bid";

    public static final String KEY_COVER = "cover";

    public static final String KEY_AUTHOR = "author";

    public static final String KEY_BOOK_NAME = "book_name";

    RecyclerView mBookReviewRecyclerView;

    String mBid;

    String mAuthor;

    String mBookname;

    // 加载更多状态
    private int mLoadMoreState = 1;

    // 书评数据
    private final List<BookIntro> originBookIntros = new ArrayList<>();

    BookIntroReviewAdapter bookCommentAdapter;

    private IBookRelevancePresenter iBookIntroPresenter;

    public static final int ITEMS_PER_AD = 4;

    /**
     * Only lasts until onCreateView runs with arguments, which then replace mBid even when the key
     * is absent (null).
     */
    public void setBookId(String bid) {
        mBid = bid;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Arguments win over setBookId; without a Bundle, the id from setBookId is kept.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBid = bundle.getString(KEY_BID);
            mAuthor = bundle.getString(KEY_AUTHOR);
            mBookname = bundle.getString(KEY_BOOK_NAME);
        }
        View parent = inflater.inflate(R.layout.fragment_book_review, container, false);
        mBookReviewRecyclerView = parent.findViewById(R.id.book_review_recycler_view);
        iBookIntroPresenter = new BookRelevancePresenterImpl(this);
        // The list is a field that outlives the view, so it is emptied here to avoid keeping
        // entries from an earlier view when comments are requested again.
        originBookIntros.clear();
        // Must run before any presenter call, since onCommentDataChange and onCommentDataEnd use
        // bookCommentAdapter without a null check.
        initViews();
        iBookIntroPresenter.init(mBid);
        // 进入页面时自动加载第一页数据
        iBookIntroPresenter.requestNextPageComment(mBid);
        return parent;
    }

    private void initViews() {
        // The adapter mixes row types (comments, load-more footer, book lists, pushed books), so
        // click and scroll handling check the item type first.
        bookCommentAdapter = new BookIntroReviewAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mBookReviewRecyclerView.setLayoutManager(linearLayoutManager);
        mBookReviewRecyclerView.setAdapter(bookCommentAdapter);
        // 条目点击
        bookCommentAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View v, int pos) {
                int resId = v.getId();
                // Only comment rows handle like, avatar and comment clicks; other rows fall
                // through to the edit_msg check below.
                if (bookCommentAdapter.getItemData(pos) instanceof CommentData) {
                    CommentData commentData = (CommentData) bookCommentAdapter.getItemData(pos);
                    if (commentData != null) {
                        BookIntroCommentData bookCommentData = commentData.bookCommentData;
                        if (resId == R.id.text_view_favor) {//点赞
                            if (UCManager.ins().isLogin()) {
                                // The server answer toggles the like. 1 means now liked, so
                                // likeCount goes up by one (5 becomes 6). 0 means unliked, so it
                                // goes down by one. Any other value changes nothing.
                                CommentHttpUtils.asyncCommentIsLike(bookCommentData.commentId + "", new IGetCommonListener<Integer>() {
                                    @Override
                                    public void onSuccess(Integer data) {
                                        if (data == 1) {
                                            bookCommentData.likeCount++;
                                            bookCommentData.isLike = 1;
                                            bookCommentAdapter.notifyDataSetChanged();
                                        } else if (data == 0) {
                                            bookCommentData.likeCount--;
                                            bookCommentData.isLike = 0;
                                            bookCommentAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onFailed(String alert) {
                                        showToast(alert);
                                    }
                                });
                            } else {
                                // Logged-out users get a dialog whose confirm button opens the
                                // login screen.
                                DialogHelper.showMessageDialog(getActivity(), R.string.err_num_no_login, v12 -> {
                                    LoginActivity.openLoginActivity(getActivity());
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v12);
                                });
                            }
                        } else if (resId == R.id.personal_head_Image) {//点击头像
                            if (bookCommentData != null) {
                                OtherPersonDetailActivity.openActivity(getActivity(), bookCommentData.userId);
                            }
                        } else if (resId == R.id.layout_comment) {//点评论
                            if (bookCommentData != null) {
                                openBookReview(bookCommentData);
                            }
                        } else {
                            // Any other view in a comment row also opens the review;
                            // openBookReview does its own null checks.
                            openBookReview(bookCommentData);
                        }
                    }
                }
                // Checked for every row type; opens the review editor for this book with comment
                // id 0 and score 0.0.
                if (resId == R.id.edit_msg) {
                    EditorBookReviewActivity.openActivity(getPVTitle(), getActivity(), 0, mBid, "", mBookname, mAuthor, 0.0F);
                }
            }

            @Override
            public boolean onRecyclerItemLongClick(View v, int pos) {
                // Long clicks are not consumed.
                return false;
            }
        });

        mBookReviewRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取最后一个可见视图的位置
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // 判断位置是否在列表范围内
                if (bookCommentAdapter == null || lastVisibleItemPosition < 0 || lastVisibleItemPosition >= bookCommentAdapter.getItemCount()) {
                    return;
                }
                // Only the last visible item matters, since the load-more footer sits at the end
                // of the list.
                Object object = bookCommentAdapter.getItemData(lastVisibleItemPosition);
                if (object instanceof LoadMoreItem) {
                    LoadMoreItem loadMoreItem = (LoadMoreItem) object;
                    // The footer is set back to 1 before requesting, so later scroll events on the
                    // same footer do nothing until a callback moves it to 4 again.
                    if (loadMoreItem.state == 2 || loadMoreItem.state == 4) {
                        mLoadMoreState = 1;
                        bookCommentAdapter.setLoadMoreStatue(1);
                        iBookIntroPresenter.requestNextPageComment(mBid);
                    }
                }
            }
        });
        // 选择评论类型
        bookCommentAdapter.setOnBookReviewSwitchListener(new BookIntroReviewAdapter.OnBookReviewSwitchListener() {
            @Override
            public void onNewest() {
                // Mode 1 is newest and mode 2 is hot; the sorted master list is then pushed to the
                // adapter again.
                iBookIntroPresenter.commentDataSort(originBookIntros, 1);
                setCommentDates(true);
            }

            @Override
            public void onHot() {
                iBookIntroPresenter.commentDataSort(originBookIntros, 2);
                setCommentDates(true);
            }
        });
        // Starts the footer in the loading state, matching the initial mLoadMoreState of 1 and the
        // first-page request made after this.
        bookCommentAdapter.setLoadMoreStatue(1);
        getActivity();
    }

    /**
     * Returns without action on null data, an empty book id or comment id -1; otherwise fills the
     * comment page URL template with the comment id and book id.
     */
    final void openBookReview(BookIntroCommentData commentData) {
        if (commentData == null || TextUtils.isEmpty(mBid) || -1 == commentData.commentId) {
            return;
        }

        String url = UrlConfigManager.getInstance().getFormatUrl(HttpRequestConstants.WEB_COMMENT_INFO_INDEX, commentData.commentId, mBid);
        WebViewActivity.openActivity(getActivity(), url);
    }

    /**
     * Gives the adapter its own copy of the list, so later appends to originBookIntros do not
     * reach it directly. The footer is then restored from mLoadMoreState, since resetting the data
     * does not keep it.
     */
    private void setCommentDates(boolean isPush) {
        List<BookIntro> newList = new ArrayList<>();
        newList.addAll(originBookIntros);
        bookCommentAdapter.setBookReviewData(newList);
        bookCommentAdapter.setLoadMoreStatue(mLoadMoreState);
    }

    @Override
    public String getPVTitle() {
        // The page title is sent as the source label when opening the review editor.
        return getResources().getString(R.string.wap_intro_tab_book_club_circle);
    }

    @Override
    public void onRecommendDataChange(List<ContainBookList> result, List<PushBookMate> suggestBooks) {
        // Skipped if the adapter is not built yet; each list is wrapped in its own item object for
        // the adapter.
        if (bookCommentAdapter != null) {
            BookListItemData bookList = new BookListItemData();
            PushBookItemData pushBooks = new PushBookItemData();
            bookList.bookList = result;
            pushBooks.suggestBooks = suggestBooks;
            bookCommentAdapter.setBookListData(bookList);
            bookCommentAdapter.setPushBookData(pushBooks);
        }
    }

    @Override
    public void onCommentDataChange(List<BookIntroCommentData> result) {
        // number is the index within this page only, so it restarts at 0 each page: a second page
        // of three comments gets 0, 1, 2.
        List<BookIntro> tempDates = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            CommentData commentData = new CommentData();
            commentData.bookCommentData = result.get(i);
            commentData.number = i;
            tempDates.add(commentData);
        }
        // Appended to the master list first, so a later sort covers every page loaded so far.
        originBookIntros.addAll(tempDates);
        // State 4 lets the scroll listener request the next page once the footer is shown.
        bookCommentAdapter.setLoadMoreStatue(mLoadMoreState = 4);
        bookCommentAdapter.addBookReviewData(tempDates);
    }

    @Override
    public void onCommentDataEnd(boolean isHide) {
        // State 3 ends paging, because the scroll listener only reacts to states 2 and 4; isHide
        // is not used.
        bookCommentAdapter.setLoadMoreStatue(mLoadMoreState = 3);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(getContext(), message);
    }

    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void hideWaitingDialog() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
