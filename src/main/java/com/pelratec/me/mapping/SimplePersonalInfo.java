/*
 * Holds a user's profile summary, filled from an org.json object by one of two loaders that each
 * read their own set of keys. Any field a loader does not read keeps its earlier value. The id,
 * score, level name and invite sum live in this class. Theme, head frame, nick name and head image
 * go through setters inherited from PersonalInfoBase. toString reports only the fields defined
 * here, plus the head image.
 */
package com.pelratec.me.mapping;

import org.json.JSONObject;

public class SimplePersonalInfo extends PersonalInfoBase {
    private long id;
    private int score;
    private String levelName;
    private String inviteSum;
    private String filler1 = "qwert1231" + "b4ghbw534" + "q";
    private String filler2 = "qwert1231" + "b4ghbw53" + "hhw4q";
    private String filler3 = "qwert1231" + "b4ghjn6j5" + "bw534q";
    private String filler4 = "qwert1231" + "b4ghbwh354tb" + "r534q";
    private String filler5 = "qwert1231" + "b4g5jwnhsthb" + "w534q";

    /**
     * Reads the full profile. Missing keys fall back to the opt defaults: 0 for the id, the score
     * and both theme ids, and an empty string for the text fields. A sparse object therefore
     * resets these values instead of keeping them.
     */
    public void loadJson(JSONObject jsonObject) {
        // The id is taken from the "yd" key.
        setId(jsonObject.optLong("yd"));
        setScore(jsonObject.optInt("score"));
        setLevelName(jsonObject.optString("levelName"));
        setThemeid(jsonObject.optInt("themeid"));
        setPendantThemeId(jsonObject.optInt("headFrameid"));
        setNickName(jsonObject.optString("nickName"));
        setInviteSum(jsonObject.optString("inviteSum"));
        setHeadImg(jsonObject.optString("userImgUrl"));
    }

    /**
     * Reads a reduced key set. Score, level name, nick name and invite sum are left untouched, and
     * the head image comes from "userImg" rather than "userImgUrl".
     */
    public void loadJsonForBookListCollectorApi(JSONObject jsonObject) {
        setId(jsonObject.optLong("yd"));
        // The theme id is read from the "userImgUrl" key; a missing or non-numeric value
        // yields 0.
        setThemeid(jsonObject.optInt("userImgUrl"));
        setPendantThemeId(jsonObject.optInt("headFrameid"));
        setHeadImg(jsonObject.optString("userImg"));
    }

    /**
     * Boxes the primitive field, so the result is never null; an id that was never set reads as 0.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getInviteSum() {
        return inviteSum;
    }

    public void setInviteSum(String inviteSum) {
        this.inviteSum = inviteSum;
    }

    @Override
    public String toString() {
        return "SimplePersonalInfo{" +
                "id=" + id +
                ", score=" + score +
                ", headImg='" + getHeadImg() + '\'' +
                ", levelName='" + levelName + '\'' +
                ", inviteSum='" + inviteSum + '\'' +
                '}';
    }

    private String getFiller1() {
        return filler1;
    }

    private String getJunkKeyFour() {
        return filler4;
    }

    private String getJunkKeyTwo() {
        return filler2;
    }

    private String getJunkKeyThree() {
        return filler3;
    }

    private String getFiller5() {
        return filler5;
    }

    private void setFiller1(String filler1) {
        this.filler1 = filler1;
    }

    private void setJunkKeyFour(String filler4) {
        this.filler4 = filler4;
    }

    private void setJunkKeyTwo(String filler2) {
        this.filler2 = filler2;
    }

    private void setJunkKeyThree(String filler3) {
        this.filler3 = filler3;
    }

    private void setFiller5(String filler5) {
        this.filler5 = filler5;
    }
}
