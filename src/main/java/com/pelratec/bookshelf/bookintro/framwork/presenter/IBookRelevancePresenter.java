/*
 * Contract for a book's related-content presenter: load by name, page comments, tear down, and
 * sort a list by type.
 */
package com.pelratec.bookshelf.bookintro.framwork.presenter;

import com.pelratec.bookshelf.bookintro.bean.BookIntro;

import java.util.List;

public interface IBookRelevancePresenter {
    void init(String name);

    void requestNextPageComment(String name);

    void onDestroy();

    List<BookIntro> commentDataSort(List<BookIntro> data, int type);
}
