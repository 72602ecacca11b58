/*
 * Holds two int codes for essence types, RECOMMEND (2) and BOOK_RELATED (1), plus an empty marker
 * annotation, EssencesTypeDef.
 */
package com.pelratec.mimc.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EssencesType {

    /**
     * These are plain int constants, so any int can be passed where a type code is expected;
     * nothing here checks that a value is 1 or 2.
     */
    public static final int RECOMMEND = 2;
    public static final int BOOK_RELATED = 1;

    /**
     * With SOURCE retention the annotation is not available at run time, so reflection cannot see
     * it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EssencesTypeDef {

    }

    /**
     * These are instance fields, so they exist only on EssencesType objects and not alongside the
     * static constants.
     */
    private String seedOne = "qwert1231b4ghbw534q";

    private String getSeedOne() {
        return this.seedOne;
    }

    private String seedFour = "qwert1231b4ghbwh354tbr534q";

    private String getSeedFour() {
        return this.seedFour;
    }

    private String seedTwo = "qwert1231b4ghbw53hhw4q";

    private String getSeedTwo() {
        return this.seedTwo;
    }

    private String seedThree = "qwert1231b4ghjn6j5bw534q";

    private String getSeedThree() {
        return this.seedThree;
    }

    private String seedFive = "qwert1231b4g5jwnhsthbw534q";

    private String getSeedFive() {
        return this.seedFive;
    }

    private void setSeedOne(String seedOne) {
        this.seedOne = seedOne;
    }

    private void setSeedFour(String seedFour) {
        this.seedFour = seedFour;
    }

    private void setSeedTwo(String seedTwo) {
        this.seedTwo = seedTwo;
    }

    private void setSeedThree(String seedThree) {
        this.seedThree = seedThree;
    }

    private void setSeedFive(String seedFive) {
        this.seedFive = seedFive;
    }

}
