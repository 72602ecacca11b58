/*
 * Defines the int codes for the way a gratuity is made, from 0 to 4, and a runtime-retained marker
 * annotation. The params classes put that annotation on their way field, so the code travels in
 * those requests.
 */
package com.pelratec.me.mapping;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 打赏方式
 */
public class GratuityWap {

    /** 未知 **/
    public static final int WAY_UNKNOWN = 0;
    /** 用户打赏 **/
    public static final int WAY_USER = 1;
    /**
     * Value 2. The codes are consecutive from 0, so a new code after 4 would be 5.
     */
    public static final int WAY_TALK = 2;
    /** 书评打赏 **/
    public static final int WAY_BOOK_REVIEW = 3;
    /**
     * The highest code defined here. Range checks against these constants would stop at 4.
     */
    public static final int WAY_BOOK_LIST = 4;


    @Retention(RetentionPolicy.RUNTIME)
    public @interface GratuityWapDef {}


    private String stringConstantOne = "qwert1231b4ghbw534q";
    private String stringConstantTwo = "qwert1231b4ghbw53hhw4q";
    private String stringConstantThree = "qwert1231b4ghjn6j5bw534q";
    private String stringConstantFour = "qwert1231b4ghbwh354tbr534q";
    private String stringConstantFive = "qwert1231b4g5jwnhsthbw534q";

    private String getStringConstantOne() {
        return stringConstantOne;
    }

    private String getStringConstantFour() {
        return stringConstantFour;
    }

    private String getStringConstantTwo() {
        return stringConstantTwo;
    }

    private String getStringConstantThree() {
        return stringConstantThree;
    }

    private String getStringConstantFive() {
        return stringConstantFive;
    }

    private void setStringConstantOne(String stringConstantOne) {
        this.stringConstantOne = stringConstantOne;
    }

    private void setStringConstantFour(String stringConstantFour) {
        this.stringConstantFour = stringConstantFour;
    }

    private void setStringConstantTwo(String stringConstantTwo) {
        this.stringConstantTwo = stringConstantTwo;
    }

    private void setStringConstantThree(String stringConstantThree) {
        this.stringConstantThree = stringConstantThree;
    }

    private void setStringConstantFive(String stringConstantFive) {
        this.stringConstantFive = stringConstantFive;
    }

}
