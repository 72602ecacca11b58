/*
 * Root of top-list items; each subclass reports whether it is a book or an ad row, and that value
 * is cached in displayType.
 */
package com.pelratec.discover.search.bean;

public abstract class BaseTopListData {

    public static final int DISPLAY_TYPE_BOOK = 1;
    public static final int DISPLAY_TYPE_AD = 2;

    public int displayType;

    public BaseTopListData() {
        // This virtual call runs before subclass field initialisers, so overrides must return a
        // constant.
        displayType = getDisplayType();
    }

    protected abstract int getDisplayType();
}
