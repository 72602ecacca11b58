/*
 * Carries the response that reports how many rename cards the user holds. Unlike most results
 * here, the payload is private and is reached through getData and setData. The nested
 * RenameCardNumData keeps the count the same way. Both classes override toString, and the outer
 * one builds its text from the inner one.
 */
package com.pelratec.me.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

/**
 * 获取改名卡数量
 */
public class GetRenameCardNumResult extends HttpBaseResult {
    /**
     * Null until setData is called, and getData returns it without a null check.
     */
    private RenameCardNumData data;

    /**
     * Static nested holder for the count, so it can be created on its own.
     */
    public static class RenameCardNumData {
        /**
         * An int defaults to 0, so a count the response never set reads the same as a real count
         * of zero.
         */
        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * With num 3, this returns "RenameCardNumData{num=3}". The private strings below are left
         * out.
         */
        @Override
        public String toString() {
            return "RenameCardNumData{" +
                    "num=" + num +
                    '}';
        }

        /**
         * These are per-instance private strings, separate from the outer class's set. toString
         * does not include them.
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
     * Returns the held object itself, so changes made through it also show up in this result.
     */
    public RenameCardNumData getData() {
        return data;
    }

    public void setData(RenameCardNumData data) {
        this.data = data;
    }

    /**
     * String concatenation prints a null data as "null", so this never fails on a missing payload.
     * With num 3, it gives "GetRenameCardNumResult{data=RenameCardNumData{num=3}}". Fields from
     * HttpBaseResult are not included.
     */
    @Override
    public String toString() {
        return "GetRenameCardNumResult{" +
                "data=" + data +
                '}';
    }

    /**
     * Private strings set from literals for each outer instance, and changed only through the
     * private setters below.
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
