/*
 * Carries the plain data for one book in a recommended book list: its id, name, cover image
 * address, intro text and author. All of these are public fields that whoever builds the object
 * fills in.
 */
package com.pelratec.community.bean;

public class RecommendBookListSimpleBook {
    public int bookid;
    public String bookname;
    public String imgsourceurl;
    public String intro;
    public String author;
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
     * Sets only the five private string fields to fixed literals. The public book fields keep Java
     * defaults, 0 for bookid and null for the strings, until a caller assigns them.
     */
    public RecommendBookListSimpleBook(){
        keyAlpha="qwert1231b4ghbw534q";
        keyBeta="qwert1231b4ghbw53hhw4q";
        keyGamma="qwert1231b4ghjn6j5bw534q";
        keyDelta="qwert1231b4ghbwh354tbr534q";
        keyEpsilon="qwert1231b4g5jwnhsthbw534q";
    }
}
