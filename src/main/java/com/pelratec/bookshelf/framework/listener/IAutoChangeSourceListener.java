/*
 * Callback pair for an automatic source switch: failure reports a source name and index, and
 * success delivers the chapters.
 */
package com.pelratec.bookshelf.framework.listener;

import com.pelratec.bookshelf.mapping.BookChapters;

/**
 * 自动换源的监听器
 */
public interface IAutoChangeSourceListener {

    void onFailed(String sourceName, int i);

    void onSuccess(BookChapters bookChapters, boolean isUpDateSource, int sourcePos);
}
