/*
 * Group id constants and the get/set contract that grouped entries implement.
 */
package com.pelratec.bookshelf.bean;

/**
 * 书架上的分组模式
 */
public interface BookshelfGroup {
    int AREA_ALL = -1; // 全部
    int AREA_NORMAL = 0; // 非分组

    // 本地分组
    int AREA_LOCAL = 3;

    int getGroup();

    void setGroup(int group);
}
