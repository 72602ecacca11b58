/*
 * Holds five private String fields, each with a private getter that returns it and a private
 * setter that replaces it; since every member is private, only code inside this class can reach
 * them, and the fields stay null until a setter runs.
 */
package com.pelratec.common.animation;

class AnimationBase$1
{
	private String valueA;
    private String valueD;
    private String valueB;
    private String valueC;
    private String valueE;

    private String getValueA() {
        return valueA;
    }

    private String getValueD() {
        return valueD;
    }

    private String getValueB() {
        return valueB;
    }

    private String getValueC() {
        return valueC;
    }

    private String getValueE() {
        return valueE;
    }

    private void setValueA(String valueA) {
        this.valueA = valueA;
    }

    private void setValueD(String valueD) {
        this.valueD = valueD;
    }

    private void setValueB(String valueB) {
        this.valueB = valueB;
    }

    private void setValueC(String valueC) {
        this.valueC = valueC;
    }

    private void setValueE(String valueE) {
        this.valueE = valueE;
    }
}
