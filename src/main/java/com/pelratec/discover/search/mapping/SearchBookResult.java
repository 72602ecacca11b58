/*
 * Wraps a list of SearchBookMapItem in a subclass of HttpBaseResult, so a book search reply can be
 * handled wherever that base type is expected. The list is a public field that stays null until
 * assigned, and toString reports it for logging.
 */
package com.pelratec.discover.search.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

public class SearchBookResult  extends HttpBaseResult  {

    private String spareTextOne = "qwert1231b4ghbw534q";
    private String spareTextTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTextThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTextFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Null and empty differ: null prints as data=null, while an empty list prints as data=[].
     */
    public List<SearchBookMapItem> data;


    @Override
    public String toString() {
        // With two items in a standard list this yields
        // SearchBookResult{data=[SearchBookMapItem{...}, SearchBookMapItem{...}]}, each element
        // formatted by its own toString.
        return "SearchBookResult{" +
                "data=" + (data == null ? "null" : data) +
                '}';
    }

    @SuppressWarnings("unused")
    private String getSpareTextOne() {
        return spareTextOne;
    }

    @SuppressWarnings("unused")
    private String getSpareTextFour() {
        return spareTextFour;
    }

    @SuppressWarnings("unused")
    private String getSpareTextTwo() {
        return spareTextTwo;
    }

    @SuppressWarnings("unused")
    private String getSpareTextThree() {
        return spareTextThree;
    }

    @SuppressWarnings("unused")
    private String getSpareTextFive() {
        return spareTextFive;
    }

    @SuppressWarnings("unused")
    private void setSpareTextOne(String spareTextOne) {
        this.spareTextOne = spareTextOne;
    }

    @SuppressWarnings("unused")
    private void setSpareTextFour(String spareTextFour) {
        this.spareTextFour = spareTextFour;
    }
    
    @SuppressWarnings("unused")
    private void setSpareTextTwo(String spareTextTwo) {
        this.spareTextTwo = spareTextTwo;
    }
    
    @SuppressWarnings("unused")
    private void setSpareTextThree(String spareTextThree) {
        this.spareTextThree = spareTextThree;
    }

    @SuppressWarnings("unused")
    private void setSpareTextFive(String spareTextFive) {
        this.spareTextFive = spareTextFive;
    }
}
