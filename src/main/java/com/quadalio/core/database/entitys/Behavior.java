/*
 * Stores one behavior configuration per ad space and behavior code, such as exposure windows,
 * enlarge and animation counts, and red-spot bubble settings. The composite key (spaceId,
 * behaviorId) is the parent key for SdkBehaviorActive rows. Rows cascade away when their AdSpace
 * is deleted. createFromJson fills a row from server JSON, with spaceId and behaviorId supplied by
 * the caller.
 */
package com.quadalio.core.database.entitys;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import org.json.JSONObject;

/**
 * 广告行为表
 */
@Entity(tableName = "Behavior",
        primaryKeys = {"spaceId", "behaviorId"},
        foreignKeys = {
                @ForeignKey(entity = AdSpace.class,
                        parentColumns = {"spaceId"},
                        childColumns = {"spaceId"},
                        onDelete = ForeignKey.CASCADE)
        },
        indices = {@Index({"spaceId"})})
public class Behavior {

    /**
     * 广告行为的 广告位Id
     */
    public int spaceId;

    /**
     * 对应数据类型的Id
     */
    public int behaviorId;

    /**
     * 单日内持续曝光时长起始
     */
    public int singleDayDurationStart;

    /**
     * 单日持续曝光时长终点
     */
    public int singleDayDurationEnd;


    /**
     * 放大次数
     */
    public int enlargeNum;


    /**
     * 原始的（记录最原始的请求）enlargeNum
     */
    public int originalEnlargeNum;


    /**
     * 时间间隔
     */
    public int timeInterval;

    /**
     * 绑定的最后一个曝光有效timestamp时间
     */
    public long lastEffectiveTimestamp;


    /**
     * 动画打开状态
     */
    public int animationState;

    /**
     * 动画次数
     */
    public int animationNum;


    /**
     * 原始的（记录最原始的请求）animationNum
     */
    public int animationNumOriginal;


    /**
     * 红点气泡打开状态
     */
    public int redSpotState;

    /**
     * 气泡文字
     */
    @ColumnInfo(defaultValue = "")
    public String text;

    /**
     * 无广告时间
     */
    public int noAdvertisementTime;

    /**
     * 解析服务器数据
     *
     * @param spaceId    关联广告位的Id
     */
    public static Behavior createFromJson(JSONObject jsonObject, int spaceId, int code) {
        // Unlike the AdSpace and AdSequence parsers there is no null check: jsonObject must be
        // non-null, or the first optInt throws NullPointerException.
        Behavior appBehavior = new Behavior();
        appBehavior.spaceId = spaceId;
        appBehavior.behaviorId = code;

        appBehavior.singleDayDurationStart = jsonObject.optInt("singleDayDurationStart", 0);

        appBehavior.singleDayDurationEnd = jsonObject.optInt("singleDayDurationEnd", 0);

        appBehavior.enlargeNum = jsonObject.optInt("enlargeNum", 0);

        // The original copies are taken from the values just parsed, so they keep the request
        // values while enlargeNum and animationNum may be changed elsewhere.
        appBehavior.originalEnlargeNum = appBehavior.enlargeNum;

        appBehavior.timeInterval = jsonObject.optInt("timeInterval", 0);

        appBehavior.animationState = jsonObject.optInt("animationState", 0);

        appBehavior.redSpotState = jsonObject.optInt("redSpotState", 0);

        appBehavior.text = jsonObject.optString("text", "");

        // lastEffectiveTimestamp is never read from JSON and stays 0 on a fresh row.
        appBehavior.noAdvertisementTime = jsonObject.optInt("noAdvertisementTime", 0);

        // The single-argument optInt still yields 0 when the key is missing or not numeric,
        // matching the explicit defaults above.
        appBehavior.animationNum = jsonObject.optInt("animationNum");

        appBehavior.animationNumOriginal = appBehavior.animationNum;


        return appBehavior;
    }
}
