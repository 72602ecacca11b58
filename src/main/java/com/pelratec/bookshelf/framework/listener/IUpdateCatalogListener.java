/*
 * Concrete IGetCatalogListener whose two callbacks have empty bodies, plus three public fields: a
 * URL and two flags. Used as-is, an instance discards every catalog result. Any behaviour has to
 * come from overriding the callbacks.
 */
package com.pelratec.bookshelf.framework.listener;

import com.pelratec.bookshelf.mapping.BookChapters;

public class IUpdateCatalogListener implements IGetCatalogListener {
    /**
     * Public and mutable; no method in this class reads these fields.
     */
    public String url;
    public boolean isFront;
    public boolean isTurnToEnd;

    /**
     * The parameter isTurnToEnd shadows the field of the same name, so inside this method the bare
     * name means the argument; write this.isTurnToEnd to reach the field.
     */
    @Override
    public void onSuccess(BookChapters chapters, boolean isUpdate, boolean isTurnToEnd) {

    }

    /**
     * Empty, so failures are dropped unless a subclass overrides this.
     */
    @Override
    public void onFailed(String msg, String requestUrl, boolean isDuokan, String reason) {

    }
    //region Getter/Setter
    private String reserveNoteOne = "qwert1231b4ghbw534q";
    private String reserveNoteFour = "qwert1231b4ghbwh354tbr534q";
    private String reserveNoteTwo = "qwert1231b4ghbw53hhw4q";
    private String reserveNoteThree = "qwert1231b4ghjn6j5bw534q";
    private String reserveNoteFive = "qwert1231b4g5jwnhsthbw534q";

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
