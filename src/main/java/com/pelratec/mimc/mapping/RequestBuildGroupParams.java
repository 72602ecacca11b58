/*
 * Carries a single String parameter in a public field, which is null until assigned and never
 * checked here. Five private text fields with private accessors complete the class and are
 * invisible to other code.
 */
package com.pelratec.mimc.mapping;

public class RequestBuildGroupParams {
    /**
     * Initialised for each instance during construction, so every new object starts from these
     * literals whatever changes were made to another instance.
     */
    private String defaultTextA = "qwert1231b4ghbw534q";
    private String defaultTextB = "qwert1231b4ghbw53hhw4q";
    private String defaultTextC = "qwert1231b4ghjn6j5bw534q";
    private String defaultTextD = "qwert1231b4ghbwh354tbr534q";
    private String defaultTextE = "qwert1231b4g5jwnhsthbw534q";
    //群所属的书籍ID
    public String bookId;

    private String getDefaultTextA() {
        return defaultTextA;
    }

    private String getDefaultTextD() {
        return defaultTextD;
    }

    private String getDefaultTextB() {
        return defaultTextB;
    }

    private String getDefaultTextC() {
        return defaultTextC;
    }

    private String getDefaultTextE() {
        return defaultTextE;
    }

    /**
     * Private setters overwrite the field for this instance only.
     */
    private void setDefaultTextA(String defaultTextA) {
        this.defaultTextA = defaultTextA;
    }

    private void setDefaultTextD(String defaultTextD) {
        this.defaultTextD = defaultTextD;
    }

    private void setDefaultTextB(String defaultTextB) {
        this.defaultTextB = defaultTextB;
    }

    private void setDefaultTextC(String defaultTextC) {
        this.defaultTextC = defaultTextC;
    }

    private void setDefaultTextE(String defaultTextE) {
        this.defaultTextE = defaultTextE;
    }
}
