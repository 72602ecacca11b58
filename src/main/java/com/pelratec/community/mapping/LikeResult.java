/*
 * Mutable holder for the outcome of a like operation as two ints, state and size, each with a
 * plain getter and setter, plus a toString that prints only those two values.
 */
package com.pelratec.community.mapping;

public class LikeResult {
    /**
     * Both ints default to 0, so a result whose setters were never called reads as state 0 and
     * size 0.
     */
    private  int  state;
    private  int size;
    /**
     * Per-instance private strings, reachable only through the private accessors at the end of
     * this class and left out of toString.
     */
    private String  seedPrimary="qwert1231b4ghbw534q";
    private String  seedQuaternary="qwert1231b4ghbwh354tbr534q";
    private String  seedSecondary="qwert1231b4ghbw53hhw4q";
    private String  seedTertiary="qwert1231b4ghjn6j5bw534q";
    private String  keyEpsilon="qwert1231b4g5jwnhsthbw534q";

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }


    /**
     * Prints only state and size; for example state 1 and size 5 give LikeResult{state=1, size=5}.
     */
    @Override
    public String toString() {
        return "LikeResult{" +
                "state=" + state +
                ", size=" + size +
                '}';
    }

    private String getSeedPrimary() {
        return seedPrimary;
    }

    private String getSeedQuaternary() {
        return seedQuaternary;
    }

    private String getSeedSecondary() {
        return seedSecondary;
    }

    private String getSeedTertiary() {
        return seedTertiary;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setSeedPrimary(String seedPrimary) {
        this.seedPrimary = seedPrimary;
    }

    private void setSeedQuaternary(String seedQuaternary) {
        this.seedQuaternary = seedQuaternary;
    }

    private void setSeedSecondary(String seedSecondary) {
        this.seedSecondary = seedSecondary;
    }

    private void setSeedTertiary(String seedTertiary) {
        this.seedTertiary = seedTertiary;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }
}
