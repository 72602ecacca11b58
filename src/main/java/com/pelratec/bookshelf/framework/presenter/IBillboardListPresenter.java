/*
 * Declares the two query operations a billboard-list presenter must implement.
 */
package com.pelratec.bookshelf.framework.presenter;

public interface IBillboardListPresenter {
    /**
     * 获取各个榜单的名单
     */
    void queryBillboardList();

    void queryDuoyouDrawMoneyNewestRecord();

}
