/*
 * Wraps a list of domain strings behind a getter and a setter and prints it through toString. The
 * list is stored and returned as the same reference, so a change made through either holder is
 * seen by the other.
 */
package com.pelratec.bookshelf.mapping;

import java.util.List;

public class ShowDomainData {

    /**
     * Null until setDomainList is called.
     */
    private List<String> domainList;

    private String constantOne = "qwert1231b4ghbw534q";

    private String constantFour = "qwert1231b4ghbwh354tbr534q";

    private String constantTwo = "qwert1231b4ghbw53hhw4q";

    private String constantThree = "qwert1231b4ghjn6j5bw534q";

    private String constantFive = "qwert1231b4g5jwnhsthbw534q";

    public List<String> getDomainList() {
        return domainList;
    }

    /**
     * Accepts null, which getDomainList then returns as it is.
     */
    public void setDomainList(List<String> domainList) {
        this.domainList = domainList;
    }

    /**
     * The label printed here is GetShowDomainData, not the class name, so logs show that text.
     */
    @Override
    public String toString() {
        return "GetShowDomainData{" +
                "domainList=" + domainList +
                '}';
    }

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
