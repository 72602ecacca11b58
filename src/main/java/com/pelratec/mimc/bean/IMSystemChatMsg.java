/*
 * A system chat message built on IMChatMsg that redeclares the int type field.
 */
package com.pelratec.mimc.bean;

public class IMSystemChatMsg extends IMChatMsg {

    /**
     * This hides IMChatMsg.type rather than replacing it. Code holding an IMChatMsg reference
     * reads and writes the parent's field, so the two values can differ, and the inherited
     * toString prints the parent's value.
     */
    public int type;

    /**
     * These are separate from the parent's private fields of the same names, which also remain in
     * the object.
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
