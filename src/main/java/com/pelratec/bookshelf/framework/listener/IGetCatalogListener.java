package com.pelratec.bookshelf.framework.listener;

import com.pelratec.bookshelf.mapping.BookChapters;

/**
 * 获取目录监听器
 */
public interface IGetCatalogListener {

    /**
     * 章节目录获取成功回调
     *
     * @param chapters
     * @param isUpdate    是否是更新目录
     * @param isTurnToEnd 是否开启转到底部
     */
    void onSuccess(BookChapters chapters, boolean isUpdate, boolean isTurnToEnd);

    /**
     * 获取目录失败
     *
     * @param msg
     * @param requestUrl
     * @param isDuokan   是否是多看
     */
    void onFailed(String msg, String requestUrl, boolean isDuokan, String reason);
}
