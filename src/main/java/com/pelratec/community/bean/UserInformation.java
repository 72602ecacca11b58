/*
 * Minimal user identity with a numeric id, nickname and image address, all held in public fields.
 */
package com.pelratec.community.bean;

public class UserInformation {
    /**
     * Held as a long, the same width as the user ids in the user_info cache, so ids pass between
     * them without narrowing.
     */
    public long userid;
    public String nickname;
    public String userimg;
    private String keyAlpha,keyBeta,keyGamma,keyDelta,keyEpsilon;
    private String getKeyAlpha() {return this.keyAlpha;}
    private String getKeyDelta() {return this.keyDelta;}
    private String getKeyBeta() {return this.keyBeta;}
    private String getKeyGamma() {return this.keyGamma;}
    private String getKeyEpsilon() {return this.keyEpsilon;}
    private void setKeyAlpha(String keyAlpha) {this.keyAlpha = keyAlpha;}
    private void setKeyDelta(String keyDelta) {this.keyDelta = keyDelta;}
    private void setKeyBeta(String keyBeta) {this.keyBeta = keyBeta;}
    private void setKeyGamma(String keyGamma) {this.keyGamma = keyGamma;}
    private void setKeyEpsilon(String keyEpsilon) {this.keyEpsilon = keyEpsilon;}
    /**
     * Assigns fixed literals to the five private string fields only. userid starts at 0, and
     * nickname and userimg start at null until a caller sets them.
     */
    public UserInformation(){
        keyAlpha="qwert1231b4ghbw534q";
        keyBeta="qwert1231b4ghbw53hhw4q";
        keyGamma="qwert1231b4ghjn6j5bw534q";
        keyDelta="qwert1231b4ghbwh354tbr534q";
        keyEpsilon="qwert1231b4g5jwnhsthbw534q";
    }
}
