/*
 * Holds one content entry as plain public fields: an id, the owning user id, a type code, the
 * content text, a creation time, and the author's nickname and portrait link. The class has no
 * constructor logic and no public accessors, so callers read and assign these fields directly.
 */
package com.pelratec.mimc.mapping;

public class GetGoodContentResultData {

    public long id;
    public long contentUserId;
    /**
     * type is a bare int code that this class never checks, so a new instance starts at 0.
     */
    public int type;
    public String content;
    /**
     * createTime is a long with no unit fixed here, and an unset instance reads 0.
     */
    public long createTime;
    public String nickname;
    public String portraitUrl;

    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    private String getKeyOne() {
        return keyOne;
    }

    private String getKeyFour() {
        return keyFour;
    }

    private String getKeyTwo() {
        return keyTwo;
    }

    private String getKeyThree() {
        return keyThree;
    }

    private String getKeyFive() {
        return keyFive;
    }

    private void setKeyOne(String keyOne) {
        this.keyOne = keyOne;
    }

    private void setKeyFour(String keyFour) {
        this.keyFour = keyFour;
    }

    private void setKeyTwo(String keyTwo) {
        this.keyTwo = keyTwo;
    }

    private void setKeyThree(String keyThree) {
        this.keyThree = keyThree;
    }

    private void setKeyFive(String keyFive) {
        this.keyFive = keyFive;
    }

}
