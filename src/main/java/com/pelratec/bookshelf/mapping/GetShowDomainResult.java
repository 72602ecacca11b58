/*
 * Wraps a ShowDomainData reply in an HttpBaseResult. Unlike the other result classes, it keeps
 * data private behind a public getter and setter. Five extra private strings are set by the
 * constructor to literals and are reachable only through private accessors in the class.
 */
package com.pelratec.bookshelf.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

public class GetShowDomainResult extends HttpBaseResult {
    private String paddingOne;
    private String paddingFour;
    private String paddingTwo;
    private String paddingThree;
    private String paddingFive;

    /**
     * Sets only the five private strings; data is not created here and starts null.
     */
    public GetShowDomainResult() {
        paddingOne = "qwert1231b4ghbw534q";
        paddingTwo = "qwert1231b4ghbw53hhw4q";
        paddingThree = "qwert1231b4ghjn6j5bw534q";
        paddingFour = "qwert1231b4ghbwh354tbr534q";
        paddingFive = "qwert1231b4g5jwnhsthbw534q";
    }

    /**
     * Private, so callers must go through getData and setData rather than reading a field.
     */
    private ShowDomainData data;

    /**
     * Returns the stored reference as is, which may be null if nothing has been set.
     */
    public ShowDomainData getData() {
        return data;
    }

    /**
     * Stores the reference without copying or null checks; a later setData call replaces it.
     */
    public void setData(ShowDomainData data) {
        this.data = data;
    }

    /**
     * Reports only data, so two results whose base-class fields differ print alike.
     */
    @Override
    public String toString() {
        return "GetShowDomainResult{" +
                "data=" + data +
                '}';
    }
    private String getPaddingOne() {
        return paddingOne;
    }

    private String getPaddingFour() {
        return paddingFour;
    }

    private String getPaddingTwo() {
        return paddingTwo;
    }

    private String getPaddingThree() {
        return paddingThree;
    }

    private String getPaddingFive() {
        return paddingFive;
    }

    private void setPaddingOne(String paddingOne) {
        this.paddingOne = paddingOne;
    }

    private void setPaddingFour(String paddingFour) {
        this.paddingFour = paddingFour;
    }

    private void setPaddingTwo(String paddingTwo) {
        this.paddingTwo = paddingTwo;
    }

    private void setPaddingThree(String paddingThree) {
        this.paddingThree = paddingThree;
    }

    private void setPaddingFive(String paddingFive) {
        this.paddingFive = paddingFive;
    }
}
