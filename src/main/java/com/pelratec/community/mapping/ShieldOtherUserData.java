/*
 * Describes another user's entry among the shield entries, extending BaseShieldData, whose
 * isSelected field it reads in toString. It carries an int dataId, a title, an image string and a
 * long userId, each with a plain getter and setter.
 */
package com.pelratec.community.mapping;

public class ShieldOtherUserData extends BaseShieldData {
    private int dataId;
    private String title;
    /**
     * Stored and returned exactly as given; no format check is made on the string.
     */
    private String img;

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
     * A long, unlike the int dataId; it defaults to 0 when the setter is never called.
     */
    private long userId;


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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Prints dataId, title, img and the inherited isSelected but not userId; dataId 4, title "C",
     * img null, isSelected false give ShieldOtherUserData{dataId=4, title='C', img='null',
     * isSelected=false}.
     */
    @Override
    public String toString() {
        return "ShieldOtherUserData{" +
                "dataId=" + dataId +
                ", title='" + title + '\'' +
                ", img='" + img + '\'' +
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
