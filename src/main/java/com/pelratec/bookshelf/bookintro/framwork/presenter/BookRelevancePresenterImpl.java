/*
 * Presents the related-content section for a book: init shows a waiting dialog and starts two
 * model requests by name, one for recommendations and one for the first page of comments, and
 * results are pushed back to the IBookRelevanceView. Comment paging is driven by shared state: the
 * current page, an in-flight flag that blocks overlapping requests, and a finished flag set once a
 * short page arrives. requestNextPageComment reuses the same request path for later pages.
 * commentDataSort is a separate helper that reorders a mixed BookIntro list in place.
 */
package com.pelratec.bookshelf.bookintro.framwork.presenter;

import android.text.TextUtils;

import com.pelratec.bookshelf.bookintro.bean.BookIntro;
import com.pelratec.bookshelf.bookintro.bean.CommentData;
import com.pelratec.bookshelf.bookintro.framwork.model.BookIntroModelImpl;
import com.pelratec.bookshelf.bookintro.framwork.model.IBookIntroModel;
import com.pelratec.bookshelf.bookintro.framwork.view.IBookRelevanceView;
import com.pelratec.bookshelf.bookintro.mapping.BookIntroCommentData;
import com.pelratec.bookshelf.mapping.BookRecommendData;
import com.pelratec.common.listener.IGetCommonListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BookRelevancePresenterImpl implements IBookRelevancePresenter{
    private String spareText1 = "qwert1231b4ghbw534q";
    private String spareText2 = "qwert1231b4ghbw53hhw4q";
    private String spareText3 = "qwert1231b4ghjn6j5bw534q";
    private String spareText4 = "qwert1231b4ghbwh354tbr534q";
    private String spareText5 = "qwert1231b4g5jwnhsthbw534q";
    private static final String TAG = "BookIntroPresenterImpl";

    private IBookRelevanceView mBookIntroView;
    private IBookIntroModel mBookIntroModel;

    private BookRecommendData mBookRecommendData = null;
    private List<BookIntroCommentData> mBookCommentList = null;

    /**
     * Page size sent with each comment request; a result with at least this many entries is taken
     * to mean more pages may follow.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * One-based page to request next; it advances only after a full page succeeds, so a failed
     * request retries the same page.
     */
    private int mBookCommentPage = 1;
    /**
     * True while a comment request is outstanding; asyncBookComment ignores calls while it is set,
     * and both callbacks clear it.
     */
    private boolean isRequestBookComment = false;
    /**
     * Set once a page returns fewer than PAGE_SIZE entries or null; after that
     * requestNextPageComment does nothing.
     */
    private boolean isRequestFinishBookComment = false;

    public BookRelevancePresenterImpl(IBookRelevanceView BookIntroView) {
        this.mBookIntroView = BookIntroView;
        mBookIntroModel = new BookIntroModelImpl();
    }

    /**
     * 初始化
     * @param name
     */
    @Override
    public void init(String name) {
        if (TextUtils.isEmpty(name))
            return;

        // The dialog is hidden only by the comment callbacks, so the recommendation result does
        // not dismiss it.
        showDialog();
        asyncBookRecommend(name);
        asyncBookComment(name, mBookCommentPage);
    }

    private void asyncBookRecommend(String name) {
        if (TextUtils.isEmpty(name))
            return;

        // A failed or null recommendation result is dropped without telling the view.
        mBookIntroModel.asyncBookRecommend(name, new IGetCommonListener<BookRecommendData>() {
            @Override
            public void onSuccess(BookRecommendData data) {
                if (data == null)
                    return;
                onRecommendDataChange(data);
            }

            @Override
            public void onFailed(String errCode) {

            }
        });
    }

    /**
     * 加载书评下一页
     */
    @Override
    public void requestNextPageComment(String name) {
        if (isRequestFinishBookComment)
            return;
        asyncBookComment(name, mBookCommentPage);
    }

    private void asyncBookComment(String name, int page) {
        // Dropping the call while a request is in flight keeps two responses from both advancing
        // mBookCommentPage.
        if (TextUtils.isEmpty(name) || isRequestBookComment)
            return;

        isRequestBookComment = true;
        mBookIntroModel.asyncBookComment(name, page, PAGE_SIZE, new IGetCommonListener<List<BookIntroCommentData>>() {
            @Override
            public void onSuccess(List<BookIntroCommentData> dataList) {
                isRequestBookComment = false;
                hideDialog();

                onGetBookCommentSuccess(dataList);
            }

            @Override
            public void onFailed(String errCode) {
                // Clearing the flag without setting the finished flag leaves paging open, so the
                // next requestNextPageComment asks for the same page again.
                isRequestBookComment = false;
                hideDialog();

                if (mBookIntroView != null) {
                    mBookIntroView.onCommentDataEnd(false);
                }
            }
        });
    }

    private void onGetBookCommentSuccess(List<BookIntroCommentData> dataList) {
        if ((dataList != null) && (!dataList.isEmpty())) {
            List<BookIntroCommentData> mBookCommentList = new ArrayList<>();
            for (BookIntroCommentData data : dataList) {
                // Shielded comments are left out of what the view receives, but the page-full
                // check below still counts the unfiltered list.
                if (data.isShield)
                    continue;

                mBookCommentList.add(data);
            }
            if (mBookIntroView != null) {
                mBookIntroView.onCommentDataChange(mBookCommentList);
            }
        }

        // Example: 20 entries returned moves page 1 to page 2; 7 entries, an empty list or null
        // ends paging and tells the view with onCommentDataEnd(true).
        if ((dataList != null) && (dataList.size() >= PAGE_SIZE)) {
            mBookCommentPage++;
        } else {
            isRequestFinishBookComment = true;
            if (mBookIntroView != null) {
                mBookIntroView.onCommentDataEnd(true);
            }
        }
    }

    private void onRecommendDataChange(BookRecommendData data) {
        if (data != null) {
            if (mBookIntroView != null) {
                mBookIntroView.onRecommendDataChange(data.getPushBooklistList(), data.getSuggestDatas());
            }
        }
    }

    private void showDialog() {
        if (mBookIntroView != null) {
            mBookIntroView.showWaitingDialog();
        }
    }

    private void hideDialog() {
        if (mBookIntroView != null) {
            mBookIntroView.hideWaitingDialog();
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Sorts the given list in place and returns the same list object. Entries that are CommentData
     * with non-null bookCommentData come before all other entries; among two such entries, type 2
     * orders by likeCount plus replyUserCount descending, type 1 by createTime descending, and any
     * other type by number ascending. Two entries without comment data compare equal and keep
     * their relative order, since Collections.sort is stable.
     */
    @Override
    public List<BookIntro> commentDataSort(List<BookIntro> data, int type) {
        // 2 按点赞数加回复数倒序，1 按创建时间倒序，其他按 number 正序
        Collections.sort(data, new Comparator<BookIntro>() {
            @Override
            public int compare(BookIntro book1, BookIntro book2) {
                if (book1 instanceof  CommentData && ((CommentData) book1).bookCommentData != null) {
                    if (book2 instanceof  CommentData && ((CommentData) book2).bookCommentData != null) {
                        if (type == 2) {
                            CommentData commentData1 = (CommentData) book1;
                            CommentData commentData2 = (CommentData) book2;
                            // Example: 3 likes and 2 replies give 5, 4 likes and 0 replies give 4,
                            // so the first entry sorts ahead.
                            int number1 = commentData1.bookCommentData.likeCount + commentData1.bookCommentData.replyUserCount;
                            int number2 = commentData2.bookCommentData.likeCount + commentData2.bookCommentData.replyUserCount;
                            return Integer.compare(number2, number1);
                        } else if (type == 1){
                            CommentData commentData1 = (CommentData) book1;
                            CommentData commentData2 = (CommentData) book2;
                            return Integer.compare(commentData2.bookCommentData.createTime, commentData1.bookCommentData.createTime);
                        } else {
                            CommentData commentData1 = (CommentData) book1;
                            CommentData commentData2 = (CommentData) book2;
                            return Integer.compare(commentData1.number, commentData2.number);
                        }
                    } else {
                        // Only book1 has comment data, so it sorts ahead of book2.
                        return -1;
                    }
                } else {
                    // book1 has no comment data, so it is ordered after book2 when book2 holds
                    // comment data.
                    return (book2 instanceof CommentData && ((CommentData) book2).bookCommentData != null) ? 1 : 0;
                }
            }
        });

        return data;
    }
}
