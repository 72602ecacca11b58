/*
 * Callback set for loading chapter content: success with a page mode, success served from cache,
 * an in-progress notice, and a failure that carries the chapter, request URL, cache flag and
 * reason.
 */
package com.pelratec.bookshelf.framework.listener;

import com.pelratec.bookshelf.mapping.ChapterElement;
import com.pelratec.bookshelf.mapping.Content;

/**
 * 获取内容监听器
 */
public interface IGetContentListener {
    void onSuccess(Content content, int pageMode, boolean hasNextPageLoaded);

    /**
     * @param content
     * @param execType 0 代表 显示 1 代标 加载
     */
    void onLoadingContent(Content content, int execType);

    void onFailed(String msg, String requestUrl, boolean isDuokan, ChapterElement chapterInfo, boolean isUpdateCache,
                  String reason);

    void onSuccessFromCache(Content content, int pageMode);
}
