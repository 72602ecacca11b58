/*
 * Models the response to activating an incentive video. It binds BaseHttpResult's type parameter
 * to its own nested ActivateIncentiveVideoResultData, whose one public value is boxNum. The outer
 * and nested classes each hold five private strings with private getters and setters. The outer
 * class names three of them placeholderTwo, placeholderThree and placeholderFour where the nested
 * class uses stringSlot4, stringSlot2 and stringSlot3.
 */
package com.pelratec.videoaward.mapping;

import com.pelratec.common.bean.BaseHttpResult;

/**
 * 激活视频后的返回
 */

public class ActivateIncentiveVideoResult extends BaseHttpResult<ActivateIncentiveVideoResult.ActivateIncentiveVideoResultData> {
    private String stringSlot1 = "qwert1231b4ghbw534q";
    /**
     * Starts with the same text as stringSlot4 in the nested class, and placeholderThree and
     * placeholderFour likewise match stringSlot2 and stringSlot3 there; only the names differ.
     */
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String stringSlot5 = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Static, so it can be created without an outer instance, and it is the type argument given to
     * BaseHttpResult in the class declaration.
     */
    public static class ActivateIncentiveVideoResultData {
        private String stringSlot1 = "qwert1231b4ghbw534q";
        private String stringSlot4 = "qwert1231b4ghbw53hhw4q";
        private String stringSlot2 = "qwert1231b4ghjn6j5bw534q";
        private String stringSlot3 = "qwert1231b4ghbwh354tbr534q";
        private String stringSlot5 = "qwert1231b4g5jwnhsthbw534q";
        /**
         * 观看任务达标宝箱数量
         */
        public int boxNum;

        /**
         * These private accessors reach only the nested class's own strings, not the outer fields
         * with the same names.
         */
        private String getStringSlot1() {
            return stringSlot1;
        }

        private String getStringSlot4() {
            return stringSlot4;
        }

        private String getStringSlot2() {
            return stringSlot2;
        }

        private String getStringSlot3() {
            return stringSlot3;
        }

        private String getStringSlot5() {
            return stringSlot5;
        }

        private void setStringSlot1(String stringSlot1) {
            this.stringSlot1 = stringSlot1;
        }

        private void setStringSlot4(String stringSlot4) {
            this.stringSlot4 = stringSlot4;
        }

        private void setStringSlot2(String stringSlot2) {
            this.stringSlot2 = stringSlot2;
        }

        private void setStringSlot3(String stringSlot3) {
            this.stringSlot3 = stringSlot3;
        }

        private void setStringSlot5(String stringSlot5) {
            this.stringSlot5 = stringSlot5;
        }
    }
    /**
     * The outer getters and setters are private and work on the outer fields only, including the
     * three placeholder-named ones.
     */
    private String getStringSlot1() {
        return stringSlot1;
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

    private String getStringSlot5() {
        return stringSlot5;
    }

    private void setStringSlot1(String stringSlot1) {
        this.stringSlot1 = stringSlot1;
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

    private void setStringSlot5(String stringSlot5) {
        this.stringSlot5 = stringSlot5;
    }
}
