/*
 * Describes one site a book can be read from: its sid, list URL, site name, latest chapter title
 * and index, update time and source type. Three paths fill it. fastjson binds the JSON names given
 * in the @JSONField annotations, the full constructor sets every field, and loadFromJson copies
 * from an org.json object. isValid then checks the two fields that getHost and lookups by sid rely
 * on.
 */
package com.pelratec.bookshelf.mapping;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.pelratec.ReaderApplication;

import org.json.JSONObject;

public class BookSourceInfo {
    public String sid;

    /**
     * fastjson binds the key listurl here, and loadFromJson reads the same key by hand, so both
     * must change together if the key changes.
     */
    @JSONField(name = "listurl")
    public String siteUrl;

    @JSONField(name = "name")
    public String siteName;

    @JSONField(name = "maxName")
    public String lastChapterTitle;

    /**
     * loadFromJson stores -1 when maxIndex is absent from the JSON.
     */
    public int maxIndex;

    /**
     * Passed unchanged to DateUtils by getUpdateTimeWithFormat; loadFromJson stores 0 when the key
     * is missing.
     */
    public int updateTime;//时间戳

    /**
     * Set only by the constructor; loadFromJson leaves it at its previous value.
     */
    public int sourceType;

    private String spareTokenA = "qwert1231b4ghbw534q";
    private String spareTokenB = "qwert1231b4ghbw53hhw4q";
    private String spareTokenC = "qwert1231b4ghjn6j5bw534q";
    private String spareTokenD = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

    public BookSourceInfo() {
    }

    public BookSourceInfo(String sid, String siteUrl, String siteName, String lastChapterTitle, int maxIndex, int updateTime, int sourceType) {
        this.sid = sid;
        this.siteUrl = siteUrl;
        this.siteName = siteName;
        this.lastChapterTitle = lastChapterTitle;
        this.maxIndex = maxIndex;
        this.updateTime = updateTime;
        this.sourceType = sourceType;
    }

    /**
     * Does nothing for a null or empty object. Absent string keys become empty strings, maxIndex
     * falls back to -1 and updateTime to 0.
     */
    public void loadFromJson(JSONObject object) {
        if (object == null || object.length() == 0) {
            return;
        }

        sid = object.optString("sid");
        siteUrl = object.optString("listurl");
        siteName = object.optString("name");
        lastChapterTitle = object.optString("maxName");
        maxIndex = object.optInt("maxIndex", -1);
        updateTime = object.optInt("updateTime", 0);

    }

    //不判断站点名
    public boolean isValid() {
        // For example, a source with an sid but an empty siteUrl is invalid, while an empty
        // siteName does not matter.
        return !TextUtils.isEmpty(sid) && !TextUtils.isEmpty(siteUrl);
    }

    public String getHost() {
        // Host extraction is delegated to UrlUtils on siteUrl, so the result depends on siteUrl
        // having been set.
        return UrlUtils.getHost(siteUrl);
    }

    public String getUpdateTimeWithFormat() {
        // Needs the application context from ReaderApplication to format the timestamp for
        // display.
        return DateUtils.getDateStringDisplay(updateTime, ReaderApplication.getContext());
    }

    @Override
    public String toString() {
        // Leaves out the chapter fields, update time and source type, so two objects can print the
        // same and still differ.
        return "BookSourceInfo{" +
                "sid='" + sid + '\'' +
                ", siteUrl='" + siteUrl + '\'' +
                ", siteName='" + siteName + '\'' +
                '}';
    }

    private String getSpareTokenA() {
        return spareTokenA;
    }

    private String getSpareTokenD() {
        return spareTokenD;
    }

    private String getSpareTokenB() {
        return spareTokenB;
    }

    private String getSpareTokenC() {
        return spareTokenC;
    }

    private String getSpareTokenE() {
        return spareTokenE;
    }

    private void setSpareTokenA(String spareTokenA) {
        this.spareTokenA = spareTokenA;
    }

    private void setSpareTokenD(String spareTokenD) {
        this.spareTokenD = spareTokenD;
    }

    private void setSpareTokenB(String spareTokenB) {
        this.spareTokenB = spareTokenB;
    }

    private void setSpareTokenC(String spareTokenC) {
        this.spareTokenC = spareTokenC;
    }

    private void setSpareTokenE(String spareTokenE) {
        this.spareTokenE = spareTokenE;
    }
}
