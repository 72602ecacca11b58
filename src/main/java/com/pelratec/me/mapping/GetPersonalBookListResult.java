/*
 * Carries the response for the current user's published books. It extends the shared HTTP base
 * result and adds a nested Data object that holds the list of community book items. A caller reads
 * data first and then data.list, and either can be null if the response left it out. Data is its
 * own static class, so it can be created without an outer instance.
 */
package com.pelratec.me.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.community.bean.CommunityBookListItem;

import java.util.List;

/**
 * 获取自己发布的书籍列表响应数据
 */
public class GetPersonalBookListResult extends HttpBaseResult {
    /**
     * Null until it is assigned, so check it before reading list from it.
     */
    public Data data;

    /**
     * Static, so a Data object needs no enclosing GetPersonalBookListResult to exist.
     */
    public static class Data {
        /**
         * The items are CommunityBookListItem objects. The list may be null or empty, and nothing
         * here tells those two cases apart or fills in a default.
         */
        public List<CommunityBookListItem> list;

        /**
         * The nested class has its own five private strings and accessors. They are separate from
         * the outer class's copies of the same names.
         */
        private String placeholderOne = "qwert1231b4ghbw534q";
        private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
        private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
        private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
        private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

        private String getPlaceholderOne() {
            return placeholderOne;
        }

        private String getPlaceholderFour() {
            return placeholderFour;
        }

        private String getPlaceholderTwo() {
            return placeholderTwo;
        }

        private String getPlaceholderThree() {
            return placeholderThree;
        }

        private String getPlaceholderFive() {
            return placeholderFive;
        }

        private void setPlaceholderOne(String placeholderOne) {
            this.placeholderOne = placeholderOne;
        }

        private void setPlaceholderFour(String placeholderFour) {
            this.placeholderFour = placeholderFour;
        }

        private void setPlaceholderTwo(String placeholderTwo) {
            this.placeholderTwo = placeholderTwo;
        }

        private void setPlaceholderThree(String placeholderThree) {
            this.placeholderThree = placeholderThree;
        }

        private void setPlaceholderFive(String placeholderFive) {
            this.placeholderFive = placeholderFive;
        }
    }

    /**
     * These belong to each outer result instance, and only the private setters below can change
     * them.
     */
    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setPlaceholderFour(String placeholderFour) {
        this.placeholderFour = placeholderFour;
    }

    private void setPlaceholderTwo(String placeholderTwo) {
        this.placeholderTwo = placeholderTwo;
    }

    private void setPlaceholderThree(String placeholderThree) {
        this.placeholderThree = placeholderThree;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }
}
