/*
 * Extends BillBoard with five private string fields, each set to a fixed literal by the
 * constructor. They are read or replaced only through private accessors declared in this class, so
 * code outside it can neither see nor change them.
 */
package com.pelratec.bookshelf.mapping;

/**
 * 广告model
 */
public class FreeAdBillboard extends BillBoard{
    private String paddingOne;
    private String paddingFour;
    private String paddingTwo;
    private String paddingThree;
    private String paddingFive;

    /**
     * Fills each of the five fields with its literal. No assignment depends on another, so their
     * order here has no effect.
     */
    public FreeAdBillboard() {
        paddingOne = "qwert1231b4ghbw534q";
        paddingTwo = "qwert1231b4ghbw53hhw4q";
        paddingThree = "qwert1231b4ghjn6j5bw534q";
        paddingFour = "qwert1231b4ghbwh354tbr534q";
        paddingFive = "qwert1231b4g5jwnhsthbw534q";
    }

    private String getPaddingOne() {
        return paddingOne;
    }

    /**
     * Reads paddingFour; go by the field, not the accessor name.
     */
    private String getAuthSeed() {
        return paddingFour;
    }

    /**
     * Reads paddingTwo, the same field that setLinkToken writes.
     */
    private String getLinkToken() {
        return paddingTwo;
    }

    /**
     * Reads paddingThree, which setNonceValue replaces.
     */
    private String getNonceValue() {
        return paddingThree;
    }

    private String getPaddingFive() {
        return paddingFive;
    }

    private void setPaddingOne(String paddingOne) {
        this.paddingOne = paddingOne;
    }

    private void setPaddingFour(String paddingFour) {
        this.paddingFour = paddingFour;
    }

    private void setLinkToken(String paddingTwo) {
        this.paddingTwo = paddingTwo;
    }

    private void setNonceValue(String paddingThree) {
        this.paddingThree = paddingThree;
    }

    private void setPaddingFive(String paddingFive) {
        this.paddingFive = paddingFive;
    }
}
