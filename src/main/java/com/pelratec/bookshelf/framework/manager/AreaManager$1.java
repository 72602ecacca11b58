/*
 * Holds five private String fields, each with a private getter and setter. Unlike the same-named
 * fields in other classes, these have no initializer, so each starts as null. Every member is
 * private, so only code inside this class can reach them.
 */
package com.pelratec.bookshelf.framework.manager;

/**
 * Package-private, so only classes in this package can name the type.
 */
class AreaManager$1 {
    //region Getter/Setter
    private String reserveNoteOne;
    private String reserveNoteFour;
    private String reserveNoteTwo;
    private String reserveNoteThree;
    private String reserveNoteFive;

    private String getReserveNoteOne() {
        return reserveNoteOne;
    }

    private String getReserveNoteFour() {
        return reserveNoteFour;
    }

    private String getReserveNoteTwo() {
        return reserveNoteTwo;
    }

    private String getReserveNoteThree() {
        return reserveNoteThree;
    }

    private String getReserveNoteFive() {
        return reserveNoteFive;
    }

    private void setReserveNoteOne(String reserveNoteOne) {
        this.reserveNoteOne = reserveNoteOne;
    }

    private void setReserveNoteFour(String reserveNoteFour) {
        this.reserveNoteFour = reserveNoteFour;
    }

    private void setReserveNoteTwo(String reserveNoteTwo) {
        this.reserveNoteTwo = reserveNoteTwo;
    }

    private void setReserveNoteThree(String reserveNoteThree) {
        this.reserveNoteThree = reserveNoteThree;
    }

    private void setReserveNoteFive(String reserveNoteFive) {
        this.reserveNoteFive = reserveNoteFive;
    }
//endregion Getter/Setter
}
