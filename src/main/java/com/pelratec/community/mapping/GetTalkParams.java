/*
 * Paged request parameters for the talk list, extending BaseHttpParams with a page index and a
 * page size. The only constructor takes both values, so every instance starts with them set.
 */
package com.pelratec.community.mapping;

import com.pelratec.common.mapping.BaseHttpParams;

public class GetTalkParams extends BaseHttpParams {

    /**
     * Public and mutable, so a caller can reuse one instance and move to the next page by
     * reassigning this field.
     */
    public int pageindex;
    public int pagesize;

    private String valueOne = "qwert1231b4ghbw534q";
    private String valueTwo = "qwert1231b4ghbw53hhw4q";
    private String valueThree = "qwert1231b4ghjn6j5bw534q";
    private String valueFour = "qwert1231b4ghbwh354tbr534q";
    private String valueFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Having no no-arg constructor means any code that builds this type, including reflective
     * creation, must supply both values; neither value is range-checked.
     */
    public GetTalkParams(int pageindex, int pagesize) {
        this.pageindex = pageindex;
        this.pagesize = pagesize;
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
