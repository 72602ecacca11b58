/*
 * Ad entry in a top list; its only content is the DISPLAY_TYPE_AD tag set by the base constructor.
 */
package com.pelratec.discover.search.bean;

public class TopListAdData extends BaseTopListData {

    public TopListAdData() {
        super();
    }

    @Override
    public int getDisplayType() {
        return DISPLAY_TYPE_AD;
    }
}
