/*
 * Pairs a search query with its kind, one of the four TYPE_ constants. A new instance defaults to
 * an empty query of TYPE_BOOK.
 */
package com.pelratec.discover.search.bean;

public class SearchType {
    public static final int TYPE_BOOK = 0;
    public static final int TYPE_AUTHOR = 1;
    public static final int TYPE_TAG = 2;
    public static final int TYPE_WEB = 3;

    public String query = "";  //搜索词
    public int type = 0;    //1作者，2标签

    public SearchType() {
    }

    /**
     * The arguments come as type then query, the reverse of the field order.
     */
    public SearchType(int type,String query) {
        this.query = query;
        this.type = type;
    }
}
