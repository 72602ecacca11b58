/*
 * Response type paired with DeleteBookshelfOldParam; it declares no public fields, so all readable
 * result data comes from HttpBaseResult.
 */
package com.pelratec.bookshelf.mapping;

import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;

public class DeleteBookshelfOldResult extends HttpBaseResult {

    /**
     * The reserve strings have only private accessors, so they add nothing to what callers can
     * read from the result.
     */
    private String reserveSlotA="qwert1231b4ghbw534q";

    private String reserveSlotB="qwert1231b4ghbw53hhw4q";

    private String reserveSlotC="qwert1231b4ghjn6j5bw534q";

    private String reserveSlotD="qwert1231b4ghbwh354tbr534q";

    private String reserveSlotE="qwert1231b4g5jwnhsthbw534q";

    private String getReserveSlotA() {
        return reserveSlotA;
    }

    private String getReserveSlotD() {
        return reserveSlotD;
    }

    private String getReserveSlotB() {
        return reserveSlotB;
    }

    private String getReserveSlotC() {
        return reserveSlotC;
    }

    private String getReserveSlotE() {
        return reserveSlotE;
    }

    private void setReserveSlotA(String reserveSlotA) {
        this.reserveSlotA = reserveSlotA;
    }

    private void setReserveSlotD(String reserveSlotD) {
        this.reserveSlotD = reserveSlotD;
    }

    private void setReserveSlotB(String reserveSlotB) {
        this.reserveSlotB = reserveSlotB;
    }

    private void setReserveSlotC(String reserveSlotC) {
        this.reserveSlotC = reserveSlotC;
    }

    private void setReserveSlotE(String reserveSlotE) {
        this.reserveSlotE = reserveSlotE;
    }
}
