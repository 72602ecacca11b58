/*
 * Callback contract a book detail screen implements to receive comment lists, recommendation
 * lists, an end-of-comments status, toast text and requests to show or hide a waiting dialog.
 */
package com.pelratec.bookshelf.bookintro.framwork.view;

import com.pelratec.bookshelf.bookintro.bean.ContainBookList;
import com.pelratec.bookshelf.bookintro.mapping.BookIntroCommentData;
import com.pelratec.bookshelf.mapping.PushBookMate;

import java.util.List;

public interface IBookRelevanceView {

    void onCommentDataChange(List<BookIntroCommentData> mCommentData);

    void onCommentDataEnd(boolean status);

    void onRecommendDataChange(List<ContainBookList> mRecommendData, List<PushBookMate> mPushBookData);

    void showToast(String msg);

    void showWaitingDialog();

    void hideWaitingDialog();
}
