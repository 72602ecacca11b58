/*
 * Holds the decoded server reply for a group-count request: the base result fields come from
 * HttpBaseResult, and the payload sits in data as a GroupNum. Both classes keep their reply values
 * in public fields, which a field-based JSON mapper can fill without setters. Each toString prints
 * only those public fields, so the private text fields never show up in the output.
 */
package com.pelratec.QQqun.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

public class GetGroupNumResult extends HttpBaseResult {
    /**
     * The reply payload stays null unless it is set, for example when the reply has no data
     * object; toString then prints data=null.
     */
    public GroupNum data;
    private String textOne = "qwert1231b4ghbw534q";
    private String textTwo = "qwert1231b4ghbw53hhw4q";
    private String textThree = "qwert1231b4ghjn6j5bw534q";
    private String textFour = "qwert1231b4ghbwh354tbr534q";
    private String textFive = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public String toString() {
        // The concatenation calls data.toString, so a filled reply prints nested, e.g.
        // GetGroupNumResult{data=GroupNum{createNum=3, create=true, state=0, groupid=42}}.
        return "GetGroupNumResult{data=" + this.data + '}';
    }

    private String getTextOne() {
        return this.textOne;
    }

    private String getTextFour() {
        return this.textFour;
    }

    private String getTextTwo() {
        return this.textTwo;
    }

    private String getTextThree() {
        return this.textThree;
    }

    private String getTextFive() {
        return this.textFive;
    }

    private void setTextOne(String textOne) {
        this.textOne = textOne;
    }

    private void setTextFour(String textFour) {
        this.textFour = textFour;
    }

    private void setTextTwo(String textTwo) {
        this.textTwo = textTwo;
    }

    private void setTextThree(String textThree) {
        this.textThree = textThree;
    }

    private void setTextFive(String textFive) {
        this.textFive = textFive;
    }

    /**
     * Static nested, so it can be created without an outer GetGroupNumResult instance.
     */
    public static class GroupNum {
        /**
         * These primitive fields default to 0 or false, so a reply that leaves a key out reads the
         * same as one that sends 0 or false.
         */
        public int createNum;
        public boolean create;
        public int state;
        public int groupid;
        private String textOne = "qwert1231b4ghbw534q";
        private String textTwo = "qwert1231b4ghbw53hhw4q";
        private String textThree = "qwert1231b4ghjn6j5bw534q";
        private String textFour = "qwert1231b4ghbwh354tbr534q";
        private String textFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public String toString() {
            return "GroupNum{createNum=" + this.createNum + ", create=" + this.create + ", state=" + this.state + ", groupid=" + this.groupid + '}';
        }

        private String getTextOne() {
            return this.textOne;
        }

        private String getTextFour() {
            return this.textFour;
        }

        private String getTextTwo() {
            return this.textTwo;
        }

        private String getTextThree() {
            return this.textThree;
        }

        private String getTextFive() {
            return this.textFive;
        }

        private void setTextOne(String textOne) {
            this.textOne = textOne;
        }

        private void setTextFour(String textFour) {
            this.textFour = textFour;
        }

        private void setTextTwo(String textTwo) {
            this.textTwo = textTwo;
        }

        private void setTextThree(String textThree) {
            this.textThree = textThree;
        }

        private void setTextFive(String textFive) {
            this.textFive = textFive;
        }
    }

}
