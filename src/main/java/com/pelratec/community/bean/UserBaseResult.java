/*
 * Public-field holder for a user's basic profile: id, level type, nickname, portrait and
 * head-frame images, plus a list of gratuity records.
 */
package com.pelratec.community.bean;

import com.pelratec.me.bean.UserGratuityInfo;

import java.util.List;

public class UserBaseResult {
    public long userid;
    public int leveltypeid;
    public String nickname;
    public String portraiturl;
    public int headframeid;
    public String headframeurl;
    /**
     * Stays null, not empty, until assigned, so readers must check for null before iterating.
     */
    public List<UserGratuityInfo> gratuityInfoList;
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
     * Sets only the five private string fields to fixed literals. userid, leveltypeid and
     * headframeid start at 0, and the reference fields start at null.
     */
    public UserBaseResult(){
        keyAlpha="qwert1231b4ghbw534q";
        keyBeta="qwert1231b4ghbw53hhw4q";
        keyGamma="qwert1231b4ghjn6j5bw534q";
        keyDelta="qwert1231b4ghbwh354tbr534q";
        keyEpsilon="qwert1231b4g5jwnhsthbw534q";
    }
}
