/*
 * Describes one head theme: its id, name, type, a portrait image, a background image and whether
 * it is in use. parseJson fills it from an org.json object and routes both image paths through
 * setters. Those setters turn relative paths into full URLs by prefixing
 * HttpRequestConstants.QINIU_HOST_ONLINE. The defaults (-1 and empty strings) remain until a parse
 * or a setter replaces them.
 */
package com.pelratec.me.mapping;

import android.text.TextUtils;

import com.pelratec.common.constants.HttpRequestConstants;

import org.json.JSONObject;

public class UserHeadData {
    private int themeid = -1;  //主題ID
    private String themeName = "";//主題名稱
    private String portraitUrl = "";//頭像url
    private String bgUrl = "";//背景url
    private String typeName = "";//類型
    /**
     * Only parseJson and setUsing change this flag, and parsing always clears it.
     */
    private boolean isUsing = false;
    private String filler1 = "qwert1231" + "b4ghbw534" + "q";
    private String filler2 = "qwert1231" + "b4ghbw53" + "hhw4q";
    private String filler3 = "qwert1231" + "b4ghjn6j5" + "bw534q";
    private String filler4 = "qwert1231" + "b4ghbwh354tb" + "r534q";
    private String filler5 = "qwert1231" + "b4g5jwnhsthb" + "w534q";

    public int getThemeid() {
        return themeid;
    }

    public void setThemeid(int themeid) {
        this.themeid = themeid;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    /**
     * Null or empty input is ignored and the previous URL is kept. Anything starting with "http",
     * including "https", is stored as is. Otherwise the host constant is prepended, so "img/a.png"
     * becomes QINIU_HOST_ONLINE + "img/a.png".
     */
    public void setPortraitUrl(String portraitUrl) {
        if (TextUtils.isEmpty(portraitUrl)){
            return;
        }
        if (portraitUrl.startsWith("http")){
            this.portraitUrl = portraitUrl;
        }else {
            this.portraitUrl = HttpRequestConstants.QINIU_HOST_ONLINE+portraitUrl;
        }
    }

    public String getBgUrl() {
        return bgUrl;
    }

    /**
     * Follows the same rules as setPortraitUrl: empty input is ignored, "http" prefixes are kept
     * and other paths get the host constant.
     */
    public void setBgUrl(String bgUrl) {
        if (TextUtils.isEmpty(bgUrl)){
            return;
        }
        if (bgUrl.startsWith("http")){
            this.bgUrl = bgUrl;
        }else {
            this.bgUrl = HttpRequestConstants.QINIU_HOST_ONLINE+bgUrl;
        }
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isUsing() {
        return isUsing;
    }

    public void setUsing(boolean using) {
        isUsing = using;
    }

    /**
     * A null object changes nothing. A missing themeid reads as 0, not the -1 default, and missing
     * names become empty strings. A missing URL key yields an empty string, which the setters
     * ignore, so the old URL survives.
     */
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        themeid = jsonObject.optInt("themeid");
        themeName = jsonObject.optString("themeName");
        typeName = jsonObject.optString("typeName");
        // Parsed data never marks itself in use, so callers must call setUsing after parsing to
        // flag the active theme.
        isUsing = false;
        setPortraitUrl(jsonObject.optString("portraitUrl"));
        setBgUrl(jsonObject.optString("bgUrl"));
    }

    @Override
    public String toString() {
        return "UserHeadData{" +
                "themeid=" + themeid +
                ", themeName='" + themeName + '\'' +
                ", portraitUrl='" + portraitUrl + '\'' +
                ", bgUrl='" + bgUrl + '\'' +
                ", typeName='" + typeName + '\'' +
                ", isUsing=" + isUsing +
                '}';
    }

    private String getFiller1() {
        return filler1;
    }

    private String getFiller4() {
        return filler4;
    }

    private String getFiller2() {
        return filler2;
    }

    private String getFiller3() {
        return filler3;
    }

    private String getFiller5() {
        return filler5;
    }

    private void setFiller1(String filler1) {
        this.filler1 = filler1;
    }

    private void setFiller4(String filler4) {
        this.filler4 = filler4;
    }

    private void setFiller2(String filler2) {
        this.filler2 = filler2;
    }

    private void setFiller3(String filler3) {
        this.filler3 = filler3;
    }

    private void setFiller5(String filler5) {
        this.filler5 = filler5;
    }
}
