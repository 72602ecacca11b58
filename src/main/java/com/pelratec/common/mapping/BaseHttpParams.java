/*
 * Abstract base whose state is five private string fields, each set to a fixed literal and paired
 * with private getters and setters; since every member is private, neither subclasses nor outside
 * code can reach any of it.
 */
package com.pelratec.common.mapping;

public abstract class BaseHttpParams {
    private String filler1 = "qwert1231b4ghbw534q";

    /**
     * The accessors named PaddingTwo, PaddingThree and PaddingFour read and write filler2, filler3
     * and filler4, while filler1 and filler5 keep Filler in their accessor names.
     */
    private String getPaddingFour() {
        return filler4;
    }

    private void setPaddingFour(String filler4) {
        this.filler4 = filler4;
    }

    private String getFiller1() {
        return filler1;
    }

    private String filler4 = "qwert1231b4ghbwh354tbr534q";

    private String getPaddingTwo() {
        return filler2;
    }

    private void setFiller1(String filler1) {
        this.filler1 = filler1;
    }

    private String filler2 = "qwert1231b4ghbw53hhw4q";

    private void setPaddingTwo(String filler2) {
        this.filler2 = filler2;
    }

    private String getPaddingThree() {
        return filler3;
    }

    private void setPaddingThree(String filler3) {
        this.filler3 = filler3;
    }

    private String filler3 = "qwert1231b4ghjn6j5bw534q";
    private String filler5 = "qwert1231b4g5jwnhsthbw534q";

    private String getFiller5() {
        return filler5;
    }

    private void setFiller5(String filler5) {
        this.filler5 = filler5;
    }


}
