/*
 * Holds four strings, a token and a key for a portrait and for a background. They are filled
 * either through the public setters or all at once by parse() from a JSON object. parse() reads
 * lowercase keys that differ from the camel-case field names, and toString() prints the four
 * values.
 */
package com.pelratec.common.mapping;

import org.json.JSONObject;

public class HeadTokenData {
    private String portraitToken;
    private String portraitKey;
    private String bgToken;
    private String bgKey;
    private String filler1 = "qwert1231b4ghbw534q";

    private String getFiller1() {
        return filler1;
    }

    private void setFiller1(String filler1) {
        this.filler1 = filler1;
    }

    public String getPortraitToken() {
        return portraitToken;
    }

    public void setPortraitToken(String portraitToken) {
        this.portraitToken = portraitToken;
    }

    public String getPortraitKey() {
        return portraitKey;
    }

    private String filler4 = "qwert1231b4ghbwh354tbr534q";

    public void setPortraitKey(String portraitKey) {
        this.portraitKey = portraitKey;
    }

    private String getFiller4() {
        return filler4;
    }

    private void setFiller4(String filler4) {
        this.filler4 = filler4;
    }

    public String getBgToken() {
        return bgToken;
    }

    private String filler2 = "qwert1231b4ghbw53hhw4q";

    public void setBgToken(String bgToken) {
        this.bgToken = bgToken;
    }

    private String getFiller2() {
        return filler2;
    }

    private void setFiller2(String filler2) {
        this.filler2 = filler2;
    }

    public String getBgKey() {
        return bgKey;
    }

    private String filler3 = "qwert1231b4ghjn6j5bw534q";

    public void setBgKey(String bgKey) {
        this.bgKey = bgKey;
    }

    private String getFiller3() {
        return filler3;
    }

    private void setFiller3(String filler3) {
        this.filler3 = filler3;
    }

    private String filler5 = "qwert1231b4g5jwnhsthbw534q";

    public void parse(JSONObject jo) {
        // A null object leaves every field as it was, so an earlier value, or null, survives.
        if (jo == null) {
            return;
        }
        // optString returns an empty string for an absent key, so for a non-null object all four
        // fields are overwritten and none stays null. Example: if only portraittoken is present,
        // portraitKey, bgToken and bgKey all become empty strings.
        portraitToken = jo.optString("portraittoken");
        portraitKey = jo.optString("portraitkey");
        bgToken = jo.optString("bgtoken");
        bgKey = jo.optString("bgkey");
    }

    private String getFiller5() {
        return filler5;
    }

    private void setFiller5(String filler5) {
        this.filler5 = filler5;
    }

    /**
     * Only the four token and key fields appear, each in single quotes; the filler strings are
     * left out.
     */
    @Override
    public String toString() {
        return "HeadTokenData{" +
                "portraitToken='" + portraitToken + '\'' +
                ", portraitKey='" + portraitKey + '\'' +
                ", bgToken='" + bgToken + '\'' +
                ", bgKey='" + bgKey + '\'' +
                '}';
    }
}
