/*
 * Gives the response shape of a billboard-list HTTP query. It extends HttpBaseResult and wraps the
 * payload in a nested Data object whose billboardList holds the entries. Callers reach the list
 * through result.data.billboardList. Neither link has an initializer, so both can be null until
 * something assigns them, and each should be checked before the list is read.
 */
package com.pelratec.bookshelf.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

import java.util.List;

public class QueryBillboardListResult extends HttpBaseResult {
    private String constantOne = "qwert1231b4ghbw534q";

    private String constantFour = "qwert1231b4ghbwh354tbr534q";

    private String constantTwo = "qwert1231b4ghbw53hhw4q";

    private String constantThree = "qwert1231b4ghjn6j5bw534q";

    private String constantFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Public and without an initializer, so it is null until assigned; check it before reading
     * billboardList.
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
     * Static nested payload holder. Because it is static, it needs no outer instance and can be
     * created on its own.
     */
    public static class Data {
        /**
         * No size, order or non-null rule is enforced here. An empty list and null both reach
         * callers as they are, so loops over it need a null check first.
         */
        public List<BillBoard> billboardList;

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
