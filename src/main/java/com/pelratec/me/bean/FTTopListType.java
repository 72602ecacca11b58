/*
 * Integer codes that pick which top list is requested or shown, numbered one through nine.
 */
package com.pelratec.me.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FTTopListType {

    public static final int TOP_LIST_TYPE_INVITE_TOTAL = 1;

    public static final int TOP_LIST_TYPE_INVITE_MONTH = 2;

    public static final int TOP_LIST_TYPE_FT_RICH = 3;

    public static final int TOP_LIST_TYPE_FT_HONOUR = 4;

    public static final int TOP_LIST_TYPE_FT_DAY_SALARY = 5;

    public static final int TOP_LIST_TYPE_INVITE_LAST_MONTY = 6;

    public static final int TOP_LIST_TYPE_FT_GRATUITY = 7;

    public static final int TOP_LIST_TYPE_FT_PERSONAL_GRATUITY = 8;

    public static final int TOP_LIST_TYPE_FT_PERSONAL_GRATUITY_BY_WAY = 9;

    /**
     * Has source retention, so it leaves no trace in class files, and it declares no allowed
     * values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TopListType {

    }
}
