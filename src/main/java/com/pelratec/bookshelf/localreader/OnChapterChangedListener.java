/*
 * Callbacks that reading code uses to tell the reader screen about chapter changes and progress,
 * chapter-list and bookmark updates, toasts, and waiting dialogs.
 */
package com.pelratec.bookshelf.localreader;

import com.pelratec.bookshelf.mapping.ChapterElement;
import com.pelratec.bookshelf.mapping.Content;

public interface OnChapterChangedListener {
    void preChapterChange(ChapterElement chapterElement);
    void onChapterChanged(Content content, int progress);
    void notifyChapterListChanged();
    void showToast(String content);
    void notifyProgress(String percent);
    void onBookmarkChange();
    void showWaitingDialog(String content);
    void showWaitingDialog();
    void hideWaitingDialog();
}
