/*
 * Response shape for keyword suggestions. The outer result extends HttpBaseResult and holds a data
 * object, and that object's searchKeyList carries the suggested KeyWord entries. Reaching the list
 * takes two steps, result.data.searchKeyList, and either step may be null when it has not been
 * filled, so a reader must check both. The nested data class defines a toString that prints the
 * list. The outer class declares no toString of its own, so whatever it prints comes from its
 * parent.
 */
package com.pelratec.discover.search.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.discover.search.bean.KeyWord;

import java.util.List;

/**
 * 搜索联想词的返回结果
 */
public class GetAssociationalWordResult extends HttpBaseResult {

    /**
     * Static nested class: its instances do not depend on an enclosing GetAssociationalWordResult,
     * and it can be created on its own. It holds only the public searchKeyList, which is null
     * until assigned.
     */
    public static class GetAssociationalWordResultData {
        /**
         * 关键字列表
         */
        public List<KeyWord> searchKeyList;

        @Override
        public String toString() {
            // The list is printed through List's own toString, which calls toString on each
            // KeyWord in order. A list holding two entries renders as searchKeyList=[first,
            // second], an empty list renders as [], and an unset one renders as null.
            return "GetAssociationalWordResultData{" +
                    "searchKeyList=" + searchKeyList +
                    '}';
        }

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

    /**
     * 搜索联想词列表
     */
    public GetAssociationalWordResultData data;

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
