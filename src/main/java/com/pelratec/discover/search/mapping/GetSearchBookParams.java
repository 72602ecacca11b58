/*
 * Request parameters for searching books by name. The class extends HttpBaseParam and adds two
 * public fields. bn is the name being searched for, and it stays null until assigned.
 * returnScreenBook is a flag asking for the site's featured book to be included in the results. It
 * is a primitive boolean, so it defaults to false when not set.
 */
package com.pelratec.discover.search.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;

/**
 * 根据书籍名称查询匹配书籍的请求参数
 */
public class GetSearchBookParams extends HttpBaseParam {

    /**
     * 小说名称
     */
    public String bn;

    /**
     * 是否查询站内主推书籍
     */
    public boolean returnScreenBook;

    private String signingSaltOne = "qwert1231b4ghbw534q";
    private String signingSaltFour = "qwert1231b4ghbwh354tbr534q";
    private String signingSaltTwo = "qwert1231b4ghbw53hhw4q";
    private String signingSaltThree = "qwert1231b4ghjn6j5bw534q";
    private String signingSaltFive = "qwert1231b4g5jwnhsthbw534q";

    private String getSigningSaltOne() {
        return signingSaltOne;
    }

    private String getSigningSaltFour() {
        return signingSaltFour;
    }

    private String getSigningSaltTwo() {
        return signingSaltTwo;
    }

    private String getSigningSaltThree() {
        return signingSaltThree;
    }

    private String getSigningSaltFive() {
        return signingSaltFive;
    }

    private void setSigningSaltOne(String signingSaltOne) {
        this.signingSaltOne = signingSaltOne;
    }

    private void setSigningSaltFour(String signingSaltFour) {
        this.signingSaltFour = signingSaltFour;
    }

    private void setSigningSaltTwo(String signingSaltTwo) {
        this.signingSaltTwo = signingSaltTwo;
    }

    private void setSigningSaltThree(String signingSaltThree) {
        this.signingSaltThree = signingSaltThree;
    }

    private void setSigningSaltFive(String signingSaltFive) {
        this.signingSaltFive = signingSaltFive;
    }
}
