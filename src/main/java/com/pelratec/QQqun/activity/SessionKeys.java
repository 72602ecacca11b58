/*
 * Holds five strings, each with a private getter and setter. All fields and accessors are private,
 * so only code inside this class can read or change them. Fields left unset hold null, since Java
 * gives object fields that default.
 */
package com.pelratec.QQqun.activity;

class SessionKeys {
    private String sessionKeyOne;
    private String sessionKeyTwo;
    private String sessionKeyThree;
    private String sessionKeyFour;
    private String sessionKeyFive;

    private String getSessionKeyOne() {
        return sessionKeyOne;
    }

    private String getSessionKeyFour() {
        return sessionKeyFour;
    }

    private String getSessionKeyTwo() {
        return sessionKeyTwo;
    }

    private String getSessionKeyThree() {
        return sessionKeyThree;
    }

    private String getSessionKeyFive() {
        return sessionKeyFive;
    }

    private void setSessionKeyOne(String sessionKeyOne) {
        this.sessionKeyOne = sessionKeyOne;
    }

    private void setSessionKeyFour(String sessionKeyFour) {
        this.sessionKeyFour = sessionKeyFour;
    }

    private void setSessionKeyTwo(String sessionKeyTwo) {
        this.sessionKeyTwo = sessionKeyTwo;
    }

    private void setSessionKeyThree(String sessionKeyThree) {
        this.sessionKeyThree = sessionKeyThree;
    }

    private void setSessionKeyFive(String sessionKeyFive) {
        this.sessionKeyFive = sessionKeyFive;
    }
}
