/*
 * Container for one search advertisement entry. Its only state is a single untyped tag, which can
 * hold any extra data the caller needs, read and written through a plain getter and setter.
 */
package com.pelratec.discover.search.mapping;

public class SearchAdItem {

    /**
     * 可以存放一些需要的额外的数据
     */
    private Object tag;

    /**
     * The tag comes back typed only as Object, so the caller must cast it to whatever type was
     * stored. If nothing has been set, it returns null.
     */
    public Object getTag() {
        return tag;
    }

    /**
     * Overwrites any earlier tag without checking it. Passing null is accepted and clears the
     * stored value.
     */
    public void setTag(Object tag) {
        this.tag = tag;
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
