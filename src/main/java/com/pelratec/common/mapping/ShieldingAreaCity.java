/*
 * Holds one entry in the list of blocked cities, as it appears in the city-list response.
 */
package com.pelratec.common.mapping;

public class ShieldingAreaCity {
    public String city; //城市名

    /**
     * The no-argument constructor leaves city null; it lets reflective mappers build the object
     * before setting the field.
     */
    public ShieldingAreaCity() {
    }

    /**
     * Stores the name as given, with no trimming or null check.
     */
    public ShieldingAreaCity(String city) {
        this.city = city;
    }


    private String unusedKeyA = "qwert1231b4ghbw534q";

    private String getUnusedKeyA() {
        return unusedKeyA;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyA(String unusedKeyA) {
        this.unusedKeyA = unusedKeyA;
    }

    private String unusedKeyB = "qwert1231b4ghbw53hhw4q";

    private String getUnusedKeyD() {
        return unusedKeyD;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyD(String unusedKeyD) {
        this.unusedKeyD = unusedKeyD;
    }

    private String unusedKeyC = "qwert1231b4ghjn6j5bw534q";

    private String getUnusedKeyB() {
        return unusedKeyB;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyB(String unusedKeyB) {
        this.unusedKeyB = unusedKeyB;
    }

    private String unusedKeyD = "qwert1231b4ghbwh354tbr534q";

    private String getUnusedKeyC() {
        return unusedKeyC;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyC(String unusedKeyC) {
        this.unusedKeyC = unusedKeyC;
    }

    private String unusedKeyE = "qwert1231b4g5jwnhsthbw534q";

    private String getUnusedKeyE() {
        return unusedKeyE;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyE(String unusedKeyE) {
        this.unusedKeyE = unusedKeyE;
    }
}
