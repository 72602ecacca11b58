/*
 * Maps one ad space record from the server JSON onto a Room row keyed by spaceId. AdSequence and
 * Behavior rows hang off this table and are removed with it through their cascading foreign keys.
 * createFromJson copies the server fields, and md5 hashes a subset of fields for change
 * comparison.
 */
package com.quadalio.core.database.entitys;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

import com.quadalio.common.utils.Util;

import org.json.JSONObject;

/**
 * 广告位表
 */
@Entity(tableName = "AdSpace",
        primaryKeys = {"spaceId"},
        indices = {@Index(value = "spaceId", unique = true)})
public class AdSpace {

    /**
     * 自定义广告位Id
     */
    public int spaceId;

    /**
     * 广告位名称
     */
    @ColumnInfo(defaultValue = "")
    public String spaceName;

    /**
     * 广告类型Id
     */
    public int typeId;

    /**
     * 广告类型名称
     */
    @ColumnInfo(defaultValue = "")
    public String typeName;

    /**
     * 展示间隔次数
     */
    public int showInterval;

    /**
     * 最后一次曝光时间
     */
    public long lastExposureDate;

    /**
     * 展示时长，当类型为开屏、插屏时
     */
    public int displayDuration;

    /**
     * 翻页间隔 0翻页无限制
     */
    public int pageInterval;

    /**
     * 是否打开滑动点击
     */
    public int slideClickState;
    /**
     * 是否打开关闭按钮点击限制
     */
    public int closeTouchClickRate;

    // The leading spaceId + "" turns the expression into string concatenation. Only eight fields
    // are hashed, with no separators. slideClickState and closeTouchClickRate are left out, so
    // changes to them alone do not change the hash.
    public String md5() {
        return Util.stringToMD5(spaceId + "" +
                typeId +
                lastExposureDate +
                showInterval +
                spaceName +
                typeName +
                displayDuration +
                pageInterval);
    }

    /**
     * 解析服务器数据
     */
    public static AdSpace createFromJson(JSONObject jsonObject) {
        // Returns null for a null JSON object.
        AdSpace adPosition = null;
        if (jsonObject != null) {
            // The JSON names differ from the columns: positionId fills spaceId, timeInterval fills
            // showInterval and positionName fills spaceName. Missing keys fall back to 0 or "".
            int positionId = jsonObject.optInt("positionId", 0);
            int typeId = jsonObject.optInt("typeId", 0);
            int timeInterval = jsonObject.optInt("timeInterval", 0);
            String positionName = jsonObject.optString("positionName", "");
            String typeName = jsonObject.optString("typeName", "");
            int displayDuration = jsonObject.optInt("displayDuration", 0);
            int pageInterval = jsonObject.optInt("pageInterval", 0);
            // lastExposureDate, slideClickState and closeTouchClickRate are not set here and keep
            // Java's default of 0.
            adPosition = new AdSpace();
            adPosition.typeId = typeId;
            adPosition.typeName = typeName;
            adPosition.spaceId = positionId;
            adPosition.showInterval = timeInterval;
            adPosition.spaceName = positionName;
            adPosition.displayDuration = displayDuration;
            adPosition.pageInterval = pageInterval;
        }
        return adPosition;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdSpace{" +
                "spaceId=" + spaceId +
                ", spaceName='" + spaceName + '\'' +
                ", typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", showInterval=" + showInterval +
                ", lastExposureDate=" + lastExposureDate +
                ", displayDuration=" + displayDuration +
                ", pageInterval=" + pageInterval +
                '}';
    }


}
