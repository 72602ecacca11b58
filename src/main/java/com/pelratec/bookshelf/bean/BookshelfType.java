/*
 * Display type codes, and the method each shelf entry implements to report one.
 */
package com.pelratec.bookshelf.bean;

public interface BookshelfType {


    int DISPLAY_TYPE_BOOK = 1001; // 显示作品
    int DISPLAY_TYPE_ADD = 1002; // 显示添加
    int DISPLAY_TYPE_DIR = 1003; // 显示收藏夹

    int getDisplayType();

}
