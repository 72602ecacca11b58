/*
 * Abstract holder for an item in a shield list, with a selection flag and an integer type.
 * Subclasses reach both fields directly because they are protected, or through the accessors.
 */
package com.pelratec.community.mapping;

public abstract class BaseShieldData {
    /**
     * False until setSelected is called.
     */
    protected boolean isSelected;
    /**
     * Zero until setType is called, because nothing here assigns it.
     */
    protected int type;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    
    private String reserveKeyA;           //保留字段A
    private String reserveKeyD;           //保留字段D
    private String reserveKeyB;           //保留字段B
    private String reserveKeyC;           //保留字段C
    private String reserveKeyE;           //保留字段E

    {
        reserveKeyA = "qwert1231b4ghbw534q";
        reserveKeyB = "qwert1231b4ghbw53hhw4q";
        reserveKeyC = "qwert1231b4ghjn6j5bw534q";
        reserveKeyD = "qwert1231b4ghbwh354tbr534q";
        reserveKeyE = "qwert1231b4g5jwnhsthbw534q";
    }

    private String getReserveKeyA() {
        return reserveKeyA;
    }

    private String getReserveKeyD() {
        return reserveKeyD;
    }

    private String getReserveKeyB() {
        return reserveKeyB;
    }

    private String getReserveKeyC() {
        return reserveKeyC;
    }

    private String getReserveKeyE() {
        return reserveKeyE;
    }

    private void setReserveKeyA(String reserveKeyA) {
        this.reserveKeyA = reserveKeyA;
    }

    private void setReserveKeyD(String reserveKeyD) {
        this.reserveKeyD = reserveKeyD;
    }

    private void setReserveKeyB(String reserveKeyB) {
        this.reserveKeyB = reserveKeyB;
    }

    private void setReserveKeyC(String reserveKeyC) {
        this.reserveKeyC = reserveKeyC;
    }

    private void setReserveKeyE(String reserveKeyE) {
        this.reserveKeyE = reserveKeyE;
    }
}
