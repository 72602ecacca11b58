/*
 * Extends Content with five private string fields, each starting from a fixed literal and paired
 * with a private getter and setter, so nothing outside this class can read or change them.
 */
package com.pelratec.bookshelf.mapping;

public class ContentLoading extends Content {

    private String reserveTextOne="qwert1231b4ghbw534q";

    private String reserveTextFour="qwert1231b4ghbwh354tbr534q";

    private String reserveTextTwo="qwert1231b4ghbw53hhw4q";

    private String reserveTextThree="qwert1231b4ghjn6j5bw534q";

    private String reserveTextFive="qwert1231b4g5jwnhsthbw534q";

    /**
     * The accessor names do not all match the fields: getSpareTokenB, C and D read reserveTextTwo,
     * Three and Four, and the setters with those suffixes write the same fields.
     */
    private String getReserveTextOne() {
        return reserveTextOne;
    }

    private String getSpareTokenD() {
        return reserveTextFour;
    }

    private String getSpareTokenB() {
        return reserveTextTwo;
    }

    private String getSpareTokenC() {
        return reserveTextThree;
    }

    private String getReserveTextFive() {
        return reserveTextFive;
    }

    private void setReserveTextOne(String reserveTextOne) {
        this.reserveTextOne = reserveTextOne;
    }

    private void setSpareTokenD(String reserveTextFour) {
        this.reserveTextFour = reserveTextFour;
    }

    private void setSpareTokenB(String reserveTextTwo) {
        this.reserveTextTwo = reserveTextTwo;
    }

    private void setSpareTokenC(String reserveTextThree) {
        this.reserveTextThree = reserveTextThree;
    }

    private void setReserveTextFive(String reserveTextFive) {
        this.reserveTextFive = reserveTextFive;
    }
}
