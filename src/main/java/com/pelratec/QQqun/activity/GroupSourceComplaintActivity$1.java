/*
 * Holds five private string fields, each with a private getter and setter, and nothing else; since
 * every member is private, only this class can reach the fields.
 */
package com.pelratec.QQqun.activity;

class GroupSourceComplaintActivity$1 {
    /**
     * None of the fields has an initializer, so each getter returns null until its matching setter
     * has run.
     */
    private String stringSlotA;
    private String stringSlotD;
    private String stringSlotB;
    private String stringSlotC;
    private String stringSlotE;

    private String getStringSlotA() {
        return stringSlotA;
    }

    private String getStringSlotD() {
        return stringSlotD;
    }

    private String getStringSlotB() {
        return stringSlotB;
    }

    private String getStringSlotC() {
        return stringSlotC;
    }

    private String getStringSlotE() {
        return stringSlotE;
    }

    private void setStringSlotA(String stringSlotA) {
        this.stringSlotA = stringSlotA;
    }

    private void setStringSlotD(String stringSlotD) {
        this.stringSlotD = stringSlotD;
    }

    private void setStringSlotB(String stringSlotB) {
        this.stringSlotB = stringSlotB;
    }

    private void setStringSlotC(String stringSlotC) {
        this.stringSlotC = stringSlotC;
    }

    private void setStringSlotE(String stringSlotE) {
        this.stringSlotE = stringSlotE;
    }
}
