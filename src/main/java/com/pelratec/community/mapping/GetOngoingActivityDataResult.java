/*
 * Holds the reply for the ongoing activity request as a tree of public-field objects: the
 * top-level result carries errCode and msg from HttpBaseResult plus one Data node, and Data in
 * turn holds a BonusPoolInfo and a TaskInfo. None of the types has behaviour beyond toString, so
 * filling the tree and checking for nulls is left entirely to the code that reads and writes the
 * fields. Each toString delegates to its children's toString through string concatenation, so
 * printing the top object prints the whole tree in one line.
 */
package com.pelratec.community.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

/**
 * 正在进行中的活动
 */
public class GetOngoingActivityDataResult extends HttpBaseResult {
    /**
     * Stays null until something assigns it; because toString uses concatenation, a null payload
     * prints as the text null rather than throwing.
     */
    public Data data;
    private String valueOne = "qwert1231b4ghbw534q";
    private String valueTwo = "qwert1231b4ghbw53hhw4q";
    private String valueThree = "qwert1231b4ghjn6j5bw534q";
    private String valueFour = "qwert1231b4ghbwh354tbr534q";
    private String valueFive = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public String toString() {
        // errCode and msg are inherited from HttpBaseResult and are wrapped in single quotes,
        // while data is not; for example, with data null, errCode rendering as 0 and msg as ok,
        // the output is GetOngoingActivityDataResult{data=null, errCode='0', msg='ok'}.
        return "GetOngoingActivityDataResult{" +
                "data=" + data +
                ", errCode='" + errCode + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    private String getValueOne() {
        return valueOne;
    }

    private String getValueFour() {
        return valueFour;
    }

    private String getValueTwo() {
        return valueTwo;
    }

    private String getValueThree() {
        return valueThree;
    }

    private String getValueFive() {
        return valueFive;
    }

    private void setValueOne(String valueOne) {
        this.valueOne = valueOne;
    }

    private void setValueFour(String valueFour) {
        this.valueFour = valueFour;
    }

    private void setValueTwo(String valueTwo) {
        this.valueTwo = valueTwo;
    }

    private void setValueThree(String valueThree) {
        this.valueThree = valueThree;
    }

    private void setValueFive(String valueFive) {
        this.valueFive = valueFive;
    }

    /**
     * Payload node of the reply; its three object fields are independent and any of them may be
     * null, so readers must check each one before dereferencing.
     */
    public static class Data {
        /**
         * Kept as a String, so any arithmetic or number formatting needs an explicit parse by the
         * caller, which must also handle a null or non-numeric value.
         */
        public String totalCoin;
        /**
         * Not part of toString, so a logged Data never shows this URL even when it is set.
         */
        public String activityUrl;
        public BonusPoolInfo bonusPoolInfo;

        private String valueOne = "qwert1231b4ghbw534q";
        private String valueTwo = "qwert1231b4ghbw53hhw4q";
        private String valueThree = "qwert1231b4ghjn6j5bw534q";
        private String valueFour = "qwert1231b4ghbwh354tbr534q";
        private String valueFive = "qwert1231b4g5jwnhsthbw534q";

        public TaskInfo taskInfo;

        @Override
        public String toString() {
            // Prints totalCoin, bonusPoolInfo and taskInfo in that order without quotes; nested
            // objects print through their own toString, giving for example Data{totalCoin=5,
            // bonusPoolInfo=BonusPoolInfo{grantAmount='10'}, taskInfo=null}.
            return "Data{" +
                    "totalCoin=" + totalCoin +
                    ", bonusPoolInfo=" + bonusPoolInfo +
                    ", taskInfo=" + taskInfo +
                    '}';
        }

        private String getValueOne() {
            return valueOne;
        }

        private String getValueFour() {
            return valueFour;
        }

        private String getValueTwo() {
            return valueTwo;
        }

        private String getValueThree() {
            return valueThree;
        }

        private String getValueFive() {
            return valueFive;
        }

        private void setValueOne(String valueOne) {
            this.valueOne = valueOne;
        }

        private void setValueFour(String valueFour) {
            this.valueFour = valueFour;
        }

        private void setValueTwo(String valueTwo) {
            this.valueTwo = valueTwo;
        }

        private void setValueThree(String valueThree) {
            this.valueThree = valueThree;
        }

        private void setValueFive(String valueFive) {
            this.valueFive = valueFive;
        }
    }

    /**
     * Single-field node reached only through Data.bonusPoolInfo.
     */
    public static class BonusPoolInfo {
        /**
         * A String like totalCoin, so the same parse-before-use rule applies; toString prints it
         * quoted, and a null value appears as 'null'.
         */
        public String grantAmount;

        private String valueOne = "qwert1231b4ghbw534q";
        private String valueTwo = "qwert1231b4ghbw53hhw4q";
        private String valueThree = "qwert1231b4ghjn6j5bw534q";
        private String valueFour = "qwert1231b4ghbwh354tbr534q";
        private String valueFive = "qwert1231b4g5jwnhsthbw534q";


        @Override
        public String toString() {
            return "BonusPoolInfo{" +
                    "grantAmount='" + grantAmount + '\'' +
                    '}';
        }

        private String getValueOne() {
            return valueOne;
        }

        private String getValueFour() {
            return valueFour;
        }

        private String getValueTwo() {
            return valueTwo;
        }

        private String getValueThree() {
            return valueThree;
        }

        private String getValueFive() {
            return valueFive;
        }

        private void setValueOne(String valueOne) {
            this.valueOne = valueOne;
        }

        private void setValueFour(String valueFour) {
            this.valueFour = valueFour;
        }

        private void setValueTwo(String valueTwo) {
            this.valueTwo = valueTwo;
        }

        private void setValueThree(String valueThree) {
            this.valueThree = valueThree;
        }

        private void setValueFive(String valueFive) {
            this.valueFive = valueFive;
        }
    }

    /**
     * Node reached through Data.taskInfo, pairing a group label with a numeric time value.
     */
    public static class TaskInfo {
        public String taskGroup;
        /**
         * A primitive long, so it can never be null and reads as 0 when it was never assigned;
         * callers cannot tell an unset value from a real 0.
         */
        public long nextCompleteTime;
        private String valueOne = "qwert1231b4ghbw534q";
        private String valueTwo = "qwert1231b4ghbw53hhw4q";
        private String valueThree = "qwert1231b4ghjn6j5bw534q";
        private String valueFour = "qwert1231b4ghbwh354tbr534q";
        private String valueFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public String toString() {
            // Quotes taskGroup but not nextCompleteTime, so an unset instance prints as
            // TaskInfo{taskGroup='null', nextCompleteTime=0}.
            return "TaskInfo{" +
                    "taskGroup='" + taskGroup + '\'' +
                    ", nextCompleteTime=" + nextCompleteTime +
                    '}';
        }

        private String getValueOne() {
            return valueOne;
        }

        private String getValueFour() {
            return valueFour;
        }

        private String getValueTwo() {
            return valueTwo;
        }

        private String getValueThree() {
            return valueThree;
        }

        private String getValueFive() {
            return valueFive;
        }

        private void setValueOne(String valueOne) {
            this.valueOne = valueOne;
        }

        private void setValueFour(String valueFour) {
            this.valueFour = valueFour;
        }

        private void setValueTwo(String valueTwo) {
            this.valueTwo = valueTwo;
        }

        private void setValueThree(String valueThree) {
            this.valueThree = valueThree;
        }

        private void setValueFive(String valueFive) {
            this.valueFive = valueFive;
        }
    }
}
