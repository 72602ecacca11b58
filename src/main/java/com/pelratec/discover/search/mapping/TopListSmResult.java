/*
 * Bundles a ranking list of TopListSmData with its TopListSmInfo paging figures under the
 * HttpBaseResult type. Callers that need the reply's outcome must read error and status on this
 * class, not on the base type. toString prints the list alone.
 */
package com.pelratec.discover.search.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

/**
 * The ranking site's reply: it carries its own error and status, not the app server's codes.
 */
public class TopListSmResult extends HttpBaseResult {
    /**
     * Null when not assigned; toString then prints list=null.
     */
    public List<TopListSmData> list;
    /**
     * May be null independently of list, so reading its fields needs a null check.
     */
    public TopListSmInfo info;
    /**
     * Null unless set; an empty string and null are distinct, so a check for failure must decide
     * how to treat each.
     */
    public String error;
    /**
     * Defaults to 0, so an unset status cannot be told apart from a reply whose status is 0.
     */
    public int status;

    private String spareTextOne = "qwert1231b4ghbw534q";
    private String spareTextTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTextThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTextFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public String toString() {
        // Leaves out info, error and status, so a log line built from this shows no failure
        // details.
        return "TopListSmResult{" +
                "list=" + list +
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
