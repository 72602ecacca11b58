/*
 * Holds one announcement banner entry: the activity name, a showType code, two link strings and an
 * image address. Instances come either from the full constructor or from parse, which fills every
 * field from a JSON object. The TYPE_ constants are the values showType is meant to hold, and
 * other code compares against them to decide how often the banner appears. This class stores the
 * code but applies none of the display rules itself.
 */
package com.pelratec.common.mapping;

import org.json.JSONObject;

/**
 * 轮播公告活动
 */
public class PlaqueBannerData {
    public static final int TYPE_SHOW_EVERY_LOAD_WITHOUT_JOIN = 0; //不参与的show，每次跳转都弹一次
    public static final int TYPE_SHOW_DAY_LOAD_WITHOUT_JOIN = 1; //不参与的show，每天只弹一次
    public static final int TYPE_SHOW_EVERY_LOAD = 2; //有参与的show，每次跳转都弹
    /**
     * Has no note of its own; like the others it is only matched against showType elsewhere, and
     * this class gives it no meaning.
     */
    public static final int TYPE_SHOW_DAY_LOAD = 3;
    public static final int TYPE_SHOW_EVERY_LOAD_JOIN_UNTIL_NEXT_DAY = 4;


    private String activityName; //活动名称
    private int showType; //显示类型
    private String linkUrl; //跳转详情链接
    private String imgUrl; //公告图
    private String jump;  //跳转链接

    public PlaqueBannerData() {
    }

    /**
     * The parameter order is linkUrl, jump, imgUrl, which differs from the field order above.
     * Passing the image address third would store it as jump.
     */
    public PlaqueBannerData(String activityName, int showType, String linkUrl, String jump, String imgUrl) {
        this.activityName = activityName;
        this.showType = showType;
        this.linkUrl = linkUrl;
        this.imgUrl = imgUrl;
        this.jump = jump;
    }


    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    /**
     * A null object returns at once and leaves every field as it was. Otherwise all five fields
     * are overwritten, and missing keys do not keep old values: optString gives "" and optInt
     * gives 0. So a payload without showtype gets 0, which is TYPE_SHOW_EVERY_LOAD_WITHOUT_JOIN.
     * The keys are all lower case, such as "activityname" and "linkurl".
     */
    public void parse(JSONObject datas) {
        if (datas == null) {
            return;
        }
        activityName = datas.optString("activityname");
        showType = datas.optInt("showtype");
        linkUrl = datas.optString("linkurl");
        imgUrl = datas.optString("imgurl");
        jump = datas.optString("jump");
    }

    /**
     * Prints four of the five fields; jump does not appear in the output.
     */
    @Override
    public String toString() {
        return "PlaqueBannerData{" +
                "activityName='" + activityName + '\'' +
                ", showType=" + showType +
                ", linkUrl='" + linkUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }

    private String unusedKeyA = "qwert1231b4ghbw534q";

    private String getUnusedKeyA() {
        return unusedKeyA;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyA(String unusedKeyA) {
        this.unusedKeyA = unusedKeyA;
    }

    private String unusedKeyB = "qwert1231b4ghbw53hhw4q";

    private String getUnusedKeyD() {
        return unusedKeyD;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyD(String unusedKeyD) {
        this.unusedKeyD = unusedKeyD;
    }

    private String unusedKeyC = "qwert1231b4ghjn6j5bw534q";

    private String getUnusedKeyB() {
        return unusedKeyB;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyB(String unusedKeyB) {
        this.unusedKeyB = unusedKeyB;
    }

    private String unusedKeyD = "qwert1231b4ghbwh354tbr534q";

    private String getUnusedKeyC() {
        return unusedKeyC;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyC(String unusedKeyC) {
        this.unusedKeyC = unusedKeyC;
    }

    private String unusedKeyE = "qwert1231b4g5jwnhsthbw534q";

    private String getUnusedKeyE() {
        return unusedKeyE;
    }

    @SuppressWarnings("unused")
    private void setUnusedKeyE(String unusedKeyE) {
        this.unusedKeyE = unusedKeyE;
    }
}
