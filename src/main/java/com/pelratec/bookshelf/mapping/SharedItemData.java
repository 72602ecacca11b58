/*
 * Describes one entry in a list of sharing options: a day icon value, a night icon value, a title
 * resource id and an optional platform string. The three constructors set nothing, the three int
 * fields, or all four fields. Any field left out keeps 0 or null.
 */
package com.pelratec.bookshelf.mapping;

public class SharedItemData {
    public int dayIcon;

    public int nightIcon;

    public int titleResId;

    public String platform;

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

    /**
     * Leaves every int at 0 and platform null, so the public fields can be filled in afterward.
     */
    public SharedItemData() {
    }

    /**
     * Leaves platform null, so code that reads it must allow null.
     */
    public SharedItemData(int dayIcon, int nightIcon, int titleResId) {
        this.dayIcon = dayIcon;
        this.nightIcon = nightIcon;
        this.titleResId = titleResId;
    }

    /**
     * Sets all four fields, including platform.
     */
    public SharedItemData(int dayIcon, int nightIcon, int titleResId, String platform) {
        this.dayIcon = dayIcon;
        this.nightIcon = nightIcon;
        this.titleResId = titleResId;
        this.platform = platform;
    }
}
