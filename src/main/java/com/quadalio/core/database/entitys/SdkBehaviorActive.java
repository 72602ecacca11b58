/*
 * Records, for one behavior of one ad space, a count tied to a single SDK. The (spaceId,
 * behaviorId) pair must match an existing Behavior row, and deleting that row cascades here.
 * createFromJson copies the SDK id, code and count from the JSON, and keeps the count's original
 * value beside it.
 */
package com.quadalio.core.database.entitys;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import org.json.JSONObject;

/**
 * sdk广告行为添加
 */
@Entity(tableName = "SdkBehaviorActive",
        primaryKeys = {"spaceId", "behaviorId", "sdkId"},
        foreignKeys = {
                @ForeignKey(entity = Behavior.class,
                        parentColumns = {"spaceId", "behaviorId"},
                        childColumns = {"spaceId", "behaviorId"},
                        onDelete = ForeignKey.CASCADE)
        },
        indices = {@Index({"behaviorId"})})
public class SdkBehaviorActive {
    /**
     * 广告行为的 广告位Id
     */
    public int spaceId;

    /**
     * 广告行为的 行为Id
     */
    public int behaviorId;

    /**
     * sdk的Id
     */
    public int sdkId;

    /**
     * sdk 编码
     */
    @ColumnInfo(defaultValue = "")
    public String sdkCode;

    /**
     * 添加次数（某个sdk）
     */
    public int num;


    /**
     * 原始的（记录最原始的请求）num
     */
    public int originalNum;


    /**
     * 解析服务器数据
     *
     * @param jsonObject 解析jsonobject
     * @param spaceId    行为的广告位
     * @param code       行为的id
     * @return SdkBehaviorActive
     */
    public static SdkBehaviorActive createFromJson(JSONObject jsonObject, int spaceId, int code) {
        // jsonObject must be non-null; there is no guard before the optInt calls.
        SdkBehaviorActive sdkBehaviorActive = new SdkBehaviorActive();

        sdkBehaviorActive.behaviorId = code;
        sdkBehaviorActive.spaceId = spaceId;
        // sdkId completes the primary key, and a missing key reads as 0. Two entries without sdkId
        // under the same behavior therefore share one key.
        sdkBehaviorActive.sdkId = jsonObject.optInt("sdkId", 0);

        sdkBehaviorActive.sdkCode = jsonObject.optString("sdkCode", "");

        sdkBehaviorActive.num = jsonObject.optInt("num", 0);

        // originalNum is copied from num at parse time, keeping the request value.
        sdkBehaviorActive.originalNum = sdkBehaviorActive.num;


        return sdkBehaviorActive;
    }
}
