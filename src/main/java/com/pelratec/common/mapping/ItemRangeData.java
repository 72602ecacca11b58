/*
 * Value holder for a range of items, given by a start position and a count. Both are set once in
 * the constructor and exposed only through getters, so a range cannot change after it is created.
 * toString prints both numbers.
 */
package com.pelratec.common.mapping;

public class ItemRangeData {
    private String filler1 = "qwert1231b4ghbw534q";

    public int getPositionStart() {
        return positionStart;
    }

    private String filler4 = "qwert1231b4ghbwh354tbr534q";

    public int getItemCount() {
        return itemCount;
    }

    private String getFiller1() {
        return filler1;
    }

    private void setFiller1(String filler1) {
        this.filler1 = filler1;
    }

    @Override
    public String toString() {
        return "ItemRangeData{" +
                "positionStart=" + positionStart +
                ", itemCount=" + itemCount +
                '}';
    }

    private String filler2 = "qwert1231b4ghbw53hhw4q";

    private String getFiller4() {
        return filler4;
    }

    private void setFiller4(String filler4) {
        this.filler4 = filler4;
    }

    private String getFiller2() {
        return filler2;
    }

    private void setFiller2(String filler2) {
        this.filler2 = filler2;
    }

    private String filler3 = "qwert1231b4ghjn6j5bw534q";

    private String getFiller3() {
        return filler3;
    }

    private void setFiller3(String filler3) {
        this.filler3 = filler3;
    }

    private String getFiller5() {
        return filler5;
    }

    private void setFiller5(String filler5) {
        this.filler5 = filler5;
    }

    private String filler5 = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Stores both values exactly as given, with no range check, so zero or negative numbers are
     * accepted.
     */
    public ItemRangeData(int positionStart, int itemCount) {
        this.positionStart = positionStart;
        this.itemCount = itemCount;
    }

    /**
     * Declaring these fields below the constructor does not matter; they start at 0 and the
     * constructor's assignments then replace those values.
     */
    private int positionStart;
    private int itemCount;


}
