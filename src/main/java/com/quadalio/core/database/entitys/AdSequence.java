/*
 * Maps one ad slot entry, from the server JSON for an ad space, onto a Room row. The row is keyed
 * by its order number and owning space, and is deleted with its AdSpace through the cascading
 * foreign key. createFromJson builds the row from the JSON and its caller's arguments. md5 reduces
 * all fields to one hash string, so two rows can be compared by content.
 */
package com.quadalio.core.database.entitys;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import com.quadalio.common.utils.Util;

import org.json.JSONObject;

/**
 * 广告顺序、权重表
 */
@Entity(tableName = "AdSequence",
        primaryKeys = {"sn", "spaceId"},
        foreignKeys = {
                @ForeignKey(entity = AdSpace.class,
                        parentColumns = {"spaceId"},
                        childColumns = {"spaceId"},
                        onDelete = ForeignKey.CASCADE)
        },
        indices = {@Index({"spaceId"})})
public class AdSequence {

    /**
     * 广告位Id（关联广告位表）
     */
    public int spaceId;

    /**
     * 对应数据类型的Id
     */
    public int typeId;

    /**
     * 广告类型（倒计时广告、闪屏、banner广告或者信息流广告等）
     */
    @ColumnInfo(defaultValue = "")
    public String name;

    /**
     * 服务端控制展示频率
     */
    public int frequency;

    /**
     * 原始的（记录最原始的请求）frequency
     */
    public int originalFrequency;

    /**
     * sdk编码
     */
    @ColumnInfo(defaultValue = "")
    public String sdkType;

    /**
     * sdk名字(优量汇、巨量引擎等等)
     */
    @ColumnInfo(defaultValue = "")
    public String sdkName;

    /**
     * 对应sdk平台的appId
     */
    @ColumnInfo(defaultValue = "")
    public String appId;

    /**
     * sdk的广告位Id
     */
    @ColumnInfo(defaultValue = "")
    public String adId;

    /**
     * 广告表现形式（view 	视图广告、 video 视频广告、 wxAppletAd 小程序广告）
     */
    public int renderType;

    /**
     * 广告顺序
     */
    public int sn;

    /**
     * 宽度比例
     */
    public int ratioW;

    /**
     * 长度比例
     */
    public int ratioH;

    /**
     * 左右留多少边距
     */
    public float horizontalMargin;

    // Concatenates every field in declaration order and hashes the result. String.valueOf on
    // spaceId makes the first operand a String, so each following + appends text instead of adding
    // numbers: spaceId 3 and typeId 5 give "35…", not 8. A null String field appends as "null".
    public String md5() {
        return Util.stringToMD5(String.valueOf(spaceId) +
                typeId +
                name +
                frequency +
                originalFrequency +
                sdkType +
                sdkName +
                appId +
                adId +
                renderType +
                sn +
                ratioW +
                ratioH +
                horizontalMargin);
    }

    /**
     * 解析json
     *
     * @param spaceId    广告位Id
     */
    public static AdSequence createFromJson(JSONObject jsonObject, int sn, int spaceId, int code) {
        // Stays null when jsonObject is null, so callers get null back for missing input.
        AdSequence adSequence = null;
        if (jsonObject != null) {
            String name = jsonObject.optString("adName", "");
            String sdkType = jsonObject.optString("sdkCode", "");
            String sdkName = jsonObject.optString("sdkName", "");
            String appId = jsonObject.optString("appId", "");
            String adId = jsonObject.optString("adId", "");
            int frequency = jsonObject.optInt("frequency", 0);
            int renderType = jsonObject.optInt("renderType", 0);
            int ratioH = jsonObject.optInt("lengthRatio", 0);
            int ratioW = jsonObject.optInt("widthRatio", 0);
            // Read with optInt, so the JSON value is truncated to an int before widening to float:
            // 12.7 in the JSON becomes 12.0 here.
            float horizontalMargin = jsonObject.optInt("horizontalMargin", 0);
            adSequence = new AdSequence();
            adSequence.adId = adId;
            adSequence.appId = appId;
            adSequence.spaceId = spaceId;
            adSequence.name = name;
            adSequence.sdkType = sdkType;
            adSequence.sdkName = sdkName;
            adSequence.renderType = renderType;
            // sn and spaceId come from the caller, not the JSON, and together form the primary
            // key, so the caller must give distinct sn values within one space.
            adSequence.sn = sn;
            adSequence.frequency = frequency;
            // originalFrequency starts equal to frequency; only frequency is meant to change
            // afterwards, which keeps the value first received.
            adSequence.originalFrequency = frequency;
            // typeId is taken from the code argument, not from the JSON.
            adSequence.typeId = code;
            adSequence.ratioW = ratioW;
            adSequence.ratioH = ratioH;
            adSequence.horizontalMargin = horizontalMargin;
        }

        return adSequence;
    }

    @Override
    public String toString() {
        return "AdSequence{" +
                "spaceId=" + spaceId +
                ", typeId=" + typeId +
                ", name='" + name + '\'' +
                ", frequency=" + frequency +
                ", originalFrequency=" + originalFrequency +
                ", sdkType='" + sdkType + '\'' +
                ", sdkName='" + sdkName + '\'' +
                ", appId='" + appId + '\'' +
                ", adId='" + adId + '\'' +
                ", renderType=" + renderType +
                ", sn=" + sn +
                ", ratioW=" + ratioW +
                ", ratioH=" + ratioH +
                ", horizontalMargin=" + horizontalMargin +
                '}';
    }
}
