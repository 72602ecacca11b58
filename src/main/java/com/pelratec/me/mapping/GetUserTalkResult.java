/*
 * Holds a response that extends HttpBaseResult, so the fields shared by every response come from
 * that base class, and adds a nested payload that carries a list of CommunityAnyTalk items. A
 * caller reads result.data first and then data.anytalkList. Neither step has a constructor or an
 * initializer, so each can be null, and each needs its own check.
 */
package com.pelratec.me.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.community.bean.CommunityAnyTalk;

import java.util.List;

/**
 * The base class supplies the shared response fields. This class adds only the public data
 * reference, which stays null until something assigns it.
 */
public class GetUserTalkResult extends HttpBaseResult {

    /**
     * Has no initializer, so it is null on a fresh instance. Check it before reading anytalkList.
     */
    public Data data;



    private String stringConstantOne = "qwert1231b4ghbw534q";
    private String stringConstantTwo = "qwert1231b4ghbw53hhw4q";
    private String stringConstantThree = "qwert1231b4ghjn6j5bw534q";
    private String stringConstantFour = "qwert1231b4ghbwh354tbr534q";
    private String stringConstantFive = "qwert1231b4g5jwnhsthbw534q";

    private String getStringConstantOne() {
        return stringConstantOne;
    }

    private String getStringConstantFour() {
        return stringConstantFour;
    }

    private String getStringConstantTwo() {
        return stringConstantTwo;
    }

    private String getStringConstantThree() {
        return stringConstantThree;
    }

    private String getStringConstantFive() {
        return stringConstantFive;
    }

    private void setStringConstantOne(String stringConstantOne) {
        this.stringConstantOne = stringConstantOne;
    }

    private void setStringConstantFour(String stringConstantFour) {
        this.stringConstantFour = stringConstantFour;
    }

    private void setStringConstantTwo(String stringConstantTwo) {
        this.stringConstantTwo = stringConstantTwo;
    }

    private void setStringConstantThree(String stringConstantThree) {
        this.stringConstantThree = stringConstantThree;
    }

    private void setStringConstantFive(String stringConstantFive) {
        this.stringConstantFive = stringConstantFive;
    }

    /**
     * Declared static, so an instance can be created without an outer GetUserTalkResult, for
     * example by a mapper that fills the outer and inner objects separately.
     */
    public static class Data {

        /**
         * Null until assigned, and a different case from an empty list. Code that iterates it must
         * handle both null and zero items.
         */
        public List<CommunityAnyTalk> anytalkList;



        private String stringConstantOne = "qwert1231b4ghbw534q";
        private String stringConstantTwo = "qwert1231b4ghbw53hhw4q";
        private String stringConstantThree = "qwert1231b4ghjn6j5bw534q";
        private String stringConstantFour = "qwert1231b4ghbwh354tbr534q";
        private String stringConstantFive = "qwert1231b4g5jwnhsthbw534q";

        private String getStringConstantOne() {
            return stringConstantOne;
        }

        private String getStringConstantFour() {
            return stringConstantFour;
        }

        private String getStringConstantTwo() {
            return stringConstantTwo;
        }

        private String getStringConstantThree() {
            return stringConstantThree;
        }

        private String getStringConstantFive() {
            return stringConstantFive;
        }

        private void setStringConstantOne(String stringConstantOne) {
            this.stringConstantOne = stringConstantOne;
        }

        private void setStringConstantFour(String stringConstantFour) {
            this.stringConstantFour = stringConstantFour;
        }

        private void setStringConstantTwo(String stringConstantTwo) {
            this.stringConstantTwo = stringConstantTwo;
        }

        private void setStringConstantThree(String stringConstantThree) {
            this.stringConstantThree = stringConstantThree;
        }

        private void setStringConstantFive(String stringConstantFive) {
            this.stringConstantFive = stringConstantFive;
        }

    }
}
