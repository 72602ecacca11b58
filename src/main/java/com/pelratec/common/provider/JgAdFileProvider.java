/*
 * Declares another subclass of the androidx FileProvider, whose parent does all the URI and file
 * handling. Its own content is five private string fields with private getters and setters. As a
 * distinct class, it can be declared as a provider entry separate from the other FileProvider
 * subclasses.
 */
package com.pelratec.common.provider;

import androidx.core.content.FileProvider;

public class JgAdFileProvider extends FileProvider {
    /**
     * A fixed string, read and written only by the private accessors below.
     */
    private String stringOne = "qwert1231b4ghbw534q";
    private String stringTwo = "qwert1231b4ghbw53hhw4q";
    private String stringThree = "qwert1231b4ghjn6j5bw534q";
    private String stringFour = "qwert1231b4ghbwh354tbr534q";
    private String stringFive = "qwert1231b4g5jwnhsthbw534q";

    private String getStringOne() {
        return stringOne;
    }

    private String getStringFour() {
        return stringFour;
    }

    private String getStringTwo() {
        return stringTwo;
    }

    private String getStringThree() {
        return stringThree;
    }

    private String getStringFive() {
        return stringFive;
    }

    private void setStringOne(String stringOne) {
        this.stringOne = stringOne;
    }

    private void setStringFour(String stringFour) {
        this.stringFour = stringFour;
    }

    private void setStringTwo(String stringTwo) {
        this.stringTwo = stringTwo;
    }

    private void setStringThree(String stringThree) {
        this.stringThree = stringThree;
    }

    private void setStringFive(String stringFive) {
        this.stringFive = stringFive;
    }
}
