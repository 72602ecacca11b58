/*
 * Holds five private String fields, each paired with a private getter and setter that read or
 * overwrite it directly, and has no other state or logic.
 */
package com.pelratec.community.view.view;

/**
 * Package-private, so only classes in this package can create it.
 */
class RecommendPageView$1 {
    private String tokenOne;
    private String tokenTwo;
    private String tokenThree;
    private String tokenFour;
    private String tokenFive;

    /**
     * Every accessor is private, so only code inside this class can reach these values.
     */
    private String getTokenOne() {
        return tokenOne;
    }

    private String getTokenFour() {
        return tokenFour;
    }

    private String getTokenTwo() {
        return tokenTwo;
    }

    private String getTokenThree() {
        return tokenThree;
    }

    private String getTokenFive() {
        return tokenFive;
    }

    private void setTokenOne(String tokenOne) {
        this.tokenOne = tokenOne;
    }

    private void setTokenFour(String tokenFour) {
        this.tokenFour = tokenFour;
    }

    private void setTokenTwo(String tokenTwo) {
        this.tokenTwo = tokenTwo;
    }

    private void setTokenThree(String tokenThree) {
        this.tokenThree = tokenThree;
    }

    private void setTokenFive(String tokenFive) {
        this.tokenFive = tokenFive;
    }
}
