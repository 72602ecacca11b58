/*
 * Plain data holder for one daily reward entry, with the user, amount and date all stored as
 * longs.
 */
package com.pelratec.me.bean;

public class EverydaySalaryBean {

    /**
     * 用户ID
     */
    public long userId;

    /**
     * 奖励金额
     */
    public long rewardAmount;

    /**
     * 奖励日期
     */
    public long rewardDate;

}
