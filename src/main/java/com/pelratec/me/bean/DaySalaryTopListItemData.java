/*
 * Daily salary top list row pairing a reward record with a user profile record.
 */
package com.pelratec.me.bean;

public class DaySalaryTopListItemData extends BaseFtTopList {


    public EverydaySalaryBean everydaySalaryBean;

    public EverydaySalaryUserBean everydaySalaryUserBean;
}
