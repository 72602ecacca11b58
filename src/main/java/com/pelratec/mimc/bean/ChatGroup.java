/*
 * Plain data holder for a chat group: its topic id and name, plus the owner's account and uuid,
 * all public strings that stay null until assigned.
 */
package com.pelratec.mimc.bean;

public class ChatGroup {

    /**
     * No constructor sets these, so callers fill them in directly after creating the object.
     */
    public String topicId;
    public String topicName;
    public String ownerAccount;
    public String ownerUuid;

    /**
     * The private seed fields and their private accessors are separate from the public group data
     * and hold fixed starting values on each instance.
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
