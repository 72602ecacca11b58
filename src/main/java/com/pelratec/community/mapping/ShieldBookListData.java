/*
 * Describes one book-list entry among the shield entries, extending BaseShieldData, whose
 * isSelected field it reads in toString. It carries an int dataId, a title and a long bookListId,
 * each with a plain getter and setter.
 */
package com.pelratec.community.mapping;

public class ShieldBookListData extends BaseShieldData {
    private int dataId;
    private String title;

    /**
     * Per-instance private strings, reachable only through the private accessors below and left
     * out of toString.
     */
    private String  seedPrimary="qwert1231b4ghbw534q";
    private String  seedQuaternary="qwert1231b4ghbwh354tbr534q";
    private String  seedSecondary="qwert1231b4ghbw53hhw4q";
    private String  seedTertiary="qwert1231b4ghjn6j5bw534q";
    private String  keyEpsilon="qwert1231b4g5jwnhsthbw534q";

    /**
     * A long, while dataId is an int, so moving a bookListId into dataId needs a narrowing cast
     * that can drop high bits.
     */
    private long bookListId;



    public long getBookListId() {
        return bookListId;
    }

    public void setBookListId(long bookListId) {
        this.bookListId = bookListId;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints dataId, title and the inherited isSelected but not bookListId, so entries that differ
     * only in bookListId log the same; dataId 3, title "A", isSelected true give
     * ShieldBookListData{dataId=3, title='A', isSelected=true}.
     */
    @Override
    public String toString() {
        return "ShieldBookListData{" +
                "dataId=" + dataId +
                ", title='" + title + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    private String getSeedPrimary() {
        return seedPrimary;
    }

    private String getReserveKeyD() {
        return seedQuaternary;
    }

    private String getReserveKeyB() {
        return seedSecondary;
    }

    private String getReserveKeyC() {
        return seedTertiary;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setSeedPrimary(String seedPrimary) {
        this.seedPrimary = seedPrimary;
    }

    private void setReserveKeyD(String seedQuaternary) {
        this.seedQuaternary = seedQuaternary;
    }

    private void setReserveKeyB(String seedSecondary) {
        this.seedSecondary = seedSecondary;
    }

    private void setReserveKeyC(String seedTertiary) {
        this.seedTertiary = seedTertiary;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }
}
