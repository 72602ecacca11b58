/*
 * Plain data holder with a user id, nickname, float amount and creation time, all read and written
 * through public fields.
 */
package com.pelratec.bookshelf.mapping;

public class DuoyouDrawMoneyRecord {
    /**
     * There is no constructor or check. The numeric fields start at 0 and nickname starts as null
     * until a caller assigns them.
     */
    public long userId;
    public String nickname;
    public float amount;
    /**
     * createTime is a long whose unit this class does not fix.
     */
    public long createTime;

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
