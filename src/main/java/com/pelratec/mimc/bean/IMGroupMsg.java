/*
 * A class with no public members: five private string fields preset to fixed values, each with a
 * private getter and setter.
 */
package com.pelratec.mimc.bean;

public class IMGroupMsg {

    /**
     * Set on each construction. Because every accessor is private, only code inside this class can
     * read or change these values.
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

    /**
     * The setters replace the value without checks, so null is accepted.
     */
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
