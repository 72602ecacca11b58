/*
 * Contract for asynchronously loading a book's intro, sources, recommendations and paged comments
 * through IGetCommonListener callbacks, plus a tag upload that returns nothing to the caller.
 */
package com.pelratec.bookshelf.bookintro.framwork.model;

import com.pelratec.bookshelf.bookintro.mapping.BookIntroCommentData;
import com.pelratec.bookshelf.bookintro.mapping.BookIntroData;
import com.pelratec.bookshelf.mapping.BookRecommendData;
import com.pelratec.bookshelf.mapping.BookSourceInfo;
import com.pelratec.common.listener.IGetCommonListener;

import java.util.List;

public interface IBookIntroModel {
    void asyncBookIntro(String bookId, IGetCommonListener<BookIntroData> listener);
    void asyncBookSources(String bookId, IGetCommonListener<List<BookSourceInfo>> listener);
    void asyncBookRecommend(String bookId, IGetCommonListener<BookRecommendData> listener);
    /**
     * page and pageSize are sent as the request's index and pagesize values.
     */
    void asyncBookComment(String bookId, int page, int pageSize, IGetCommonListener<List<BookIntroCommentData>> listener);
    void uploadTag(String bookId, String tag);
}
