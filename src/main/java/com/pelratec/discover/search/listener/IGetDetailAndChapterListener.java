/*
 * Callback pair for loading a book's detail and chapters: success delivers both the book's
 * metadata and its chapter list, failure delivers only a message.
 */
package com.pelratec.discover.search.listener;

import com.pelratec.bookshelf.mapping.BookChapters;
import com.pelratec.bookshelf.mapping.DBBookMeta;

/**
 * 获取书籍信息和目录的接口
 */
public interface IGetDetailAndChapterListener {

    void onSuccess(DBBookMeta bookMeta, BookChapters chapters);

    void onFailed(String msg);
}
