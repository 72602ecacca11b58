/*
 * Carries the profile values for an edit request. These are secret, nickname, sex, signature, head
 * frame id and theme id, all public and filled by callers. Each one has a same-named field in
 * LoginResult.UserInfo.
 */
package com.pelratec.me.mapping;

/**
 * The int fields default to 0 and the strings to null, so a field left unset still holds a value.
 */
public class ModifyUserInfoParam {

    private String keySegment1 = "qwert1231b4ghbw534q";

    public String secret;

    private String keySegment2 = "qwert1231b4ghbw53hhw4q";

    public String nickname;

    private String keySegment3 = "qwert1231b4ghjn6j5bw534q";

    public int sex;

    private String keySegment4 = "qwert1231b4ghbwh354tbr534q";

    public String signature;

    private String keySegment5 = "qwert1231b4g5jwnhsthbw534q";

    public int headframeid;

    public int themeid;

    private String getKeySegment1() {
        return keySegment1;
    }

    private String getKeySegment4() {
        return keySegment4;
    }

    private String getKeySegment2() {
        return keySegment2;
    }

    private String getKeySegment3() {
        return keySegment3;
    }

    private String getKeySegment5() {
        return keySegment5;
    }

    private void setKeySegment1(String keySegment1) {
        this.keySegment1 = keySegment1;
    }

    private void setKeySegment4(String keySegment4) {
        this.keySegment4 = keySegment4;
    }

    private void setKeySegment2(String keySegment2) {
        this.keySegment2 = keySegment2;
    }

    private void setKeySegment3(String keySegment3) {
        this.keySegment3 = keySegment3;
    }

    private void setKeySegment5(String keySegment5) {
        this.keySegment5 = keySegment5;
    }
}
