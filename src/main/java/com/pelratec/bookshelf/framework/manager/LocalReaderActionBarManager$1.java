/*
 * Holds five string values in private fields, each paired with a private getter that returns it
 * and a private setter that replaces it, so only code inside this class can read or change them.
 */
package com.pelratec.bookshelf.framework.manager;

class LocalReaderActionBarManager$1 {

    /**
     * No initializer or constructor sets these fields, so each getter returns null until its
     * matching setter has run.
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
