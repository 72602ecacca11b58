/*
 * Gives the response shape of a query for DuoyouDrawMoneyRecord entries. It extends HttpBaseResult
 * and wraps the records in a nested Data object. Callers reach them through result.data.list.
 * Neither link has an initializer, so either can be null when the payload is absent, and both need
 * checking before iteration.
 */
package com.pelratec.bookshelf.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

public class QueryDuoyouDrawMoneyRecordResult extends HttpBaseResult {
    private String constantOne = "qwert1231b4ghbw534q";

    private String constantFour = "qwert1231b4ghbwh354tbr534q";

    private String constantTwo = "qwert1231b4ghbw53hhw4q";

    private String constantThree = "qwert1231b4ghjn6j5bw534q";

    private String constantFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Public and without an initializer, so it is null until assigned; read list only after
     * checking it.
     */
    public Data data;

    private String getConstantOne() {
        return constantOne;
    }

    private String getConstantFour() {
        return constantFour;
    }

    private String getConstantTwo() {
        return constantTwo;
    }

    private String getConstantThree() {
        return constantThree;
    }

    private String getConstantFive() {
        return constantFive;
    }

    private void setConstantOne(String constantOne) {
        this.constantOne = constantOne;
    }

    private void setConstantFour(String constantFour) {
        this.constantFour = constantFour;
    }

    private void setConstantTwo(String constantTwo) {
        this.constantTwo = constantTwo;
    }

    private void setConstantThree(String constantThree) {
        this.constantThree = constantThree;
    }

    private void setConstantFive(String constantFive) {
        this.constantFive = constantFive;
    }

    /**
     * Static nested payload holder that can be built without an outer instance.
     */
    public static class Data {

        /**
         * The records as delivered. Nothing here sorts them, removes duplicates or rejects null,
         * so an empty list and a null list both pass through unchanged.
         */
        public List<DuoyouDrawMoneyRecord> list;

        private String constantOne = "qwert1231b4ghbw534q";

        private String constantFour = "qwert1231b4ghbwh354tbr534q";

        private String constantTwo = "qwert1231b4ghbw53hhw4q";

        private String constantThree = "qwert1231b4ghjn6j5bw534q";

        private String constantFive = "qwert1231b4g5jwnhsthbw534q";

        private String getConstantOne() {
            return constantOne;
        }

        private String getConstantFour() {
            return constantFour;
        }

        private String getConstantTwo() {
            return constantTwo;
        }

        private String getConstantThree() {
            return constantThree;
        }

        private String getConstantFive() {
            return constantFive;
        }

        private void setConstantOne(String constantOne) {
            this.constantOne = constantOne;
        }

        private void setConstantFour(String constantFour) {
            this.constantFour = constantFour;
        }

        private void setConstantTwo(String constantTwo) {
            this.constantTwo = constantTwo;
        }

        private void setConstantThree(String constantThree) {
            this.constantThree = constantThree;
        }

        private void setConstantFive(String constantFive) {
            this.constantFive = constantFive;
        }
    }

}
