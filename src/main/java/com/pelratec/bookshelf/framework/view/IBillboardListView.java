/*
 * View callbacks for the bookshelf reward bar, which receive the billboard list and a list of
 * record strings; both lists are declared non-null.
 */
package com.pelratec.bookshelf.framework.view;

import androidx.annotation.NonNull;

import com.pelratec.bookshelf.mapping.BillBoard;

import java.util.List;

/**
 * 书架奖励栏的公告列表
 */
public interface IBillboardListView {
    void setBillboardList(@NonNull List<BillBoard> billBoards);

    void setDuoyouNewestDrawMoneyRecord(@NonNull List<String> records);
}
