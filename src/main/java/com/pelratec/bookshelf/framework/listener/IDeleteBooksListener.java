/*
 * One callback, invoked with a book id when a deletion finishes.
 */
package com.pelratec.bookshelf.framework.listener;

/**
 * 批量删除的转态回调
 */
public interface IDeleteBooksListener {
    void onFinish(String bookId);
}
