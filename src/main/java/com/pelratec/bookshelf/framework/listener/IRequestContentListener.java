/*
 * Callbacks for fetching one chapter's text: a start notice, the text with an image flag, or a
 * failure tip with its domain.
 */
package com.pelratec.bookshelf.framework.listener;

import com.pelratec.common.listener.IBaseGetListener;

public interface IRequestContentListener extends IBaseGetListener {
    void onSuccess(String chapterContent, boolean hasPic);

    void onFailed(String tip, String domain);

    /**
     * 请求内容转态开始
     */
    void onLoading();
}
