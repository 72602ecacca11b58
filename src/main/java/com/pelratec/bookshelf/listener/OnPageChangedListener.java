/*
 * Reports a page turn as a chapter index plus the page index within that chapter.
 */
package com.pelratec.bookshelf.listener;

/**
 * 阅读页翻页监听：章节序号与章节内页码
 */
public interface OnPageChangedListener {
    void onPageChanged(int chapterIndex, int pageIndex);
}
