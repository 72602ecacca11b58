/*
 * Content subclass that also implements IReadBookError, so it can be passed where chapter content
 * is expected while carrying an error code, a display message and an optional reason.
 */
package com.pelratec.bookshelf.bean.error

import com.pelratec.bookshelf.mapping.Content

/**
 * @Description:    网络图书章节内容错误类型
 */
class ContentFailureError : Content(), IReadBookError {

    /**
     * Values for errorType; since the field starts at 0, an instance whose type is never set reads
     * as ERROR_CONTENT_TRANS.
     */
    companion object {
        /**
         * 网络图书内容下载|更新错误
         */
        const val ERROR_CONTENT_DOWNLOAD = 1

        /**
         * 网络图书内容翻译错误
         */
        const val ERROR_CONTENT_TRANS = 0

        /**
         * 网络图书没有章节来源
         */
        const val ERROR_NO_SOURCE = 2

        /**
         * 网络图书没有章节来源（需要刷新自动换源）
         */
        const val ERROR_NO_SOURCE_NEED_AUTO_CHANGE = 3

        /**
         * 网络图书章节字符串化数据库信息为空
         */
        const val ERROR_NULL_ELEMENT_OF_DATABASE = 4
    }

    /**
     * 错误类型
     */
    var errorType: Int = 0

    /**
     * Stays null unless a reason is assigned.
     */
    override var extraFailedReason: String? = null

    /**
     * Starts empty until assigned.
     */
    override var displayMsg: String = ""
}
