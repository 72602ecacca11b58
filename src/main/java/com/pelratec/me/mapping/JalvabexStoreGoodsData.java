/*
 * Model of one store goods item, filled either by fastjson binding through the JSONField names or
 * by the manual parseJson methods, which read the same keys. Several getters do more than return a
 * field. getId, getDescribe, getInstructions, getDetailsUrl and getCoverUrl return an empty string
 * instead of null, while getName passes null through. getPrice clamps negatives to zero and
 * getCoverUrl prefixes relative paths with a host constant, and both write the result back into
 * the field, so toString shows normalized values only after those getters have run.
 */
package com.pelratec.me.mapping;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.jalvabex.baselib.utils.JsonUtils;
import com.pelratec.common.constants.HttpRequestConstants;

import java.io.Serializable;

/**
 * It implements Serializable with no explicit serialVersionUID, so the Java runtime derives one
 * from the class shape, and any field change alters it.
 */
public class JalvabexStoreGoodsData implements Serializable {
    /**
     * 产品类型：虚拟商品
     */
    public static final int TYPE_VIR_COMM = 1;
    /**
     * 产品类型：实体商品
     */
    public static final int TYPE_ENT_COMM = 2;

    /**
     * 上架
     */
    public static final int PUT_AWAY = 0;
    /**
     * 下架
     */
    public static final int SOLD_OUT = 1;


    /**
     * Bound from goodsId as a string. parseJson instead reads the key as a long and appends "", so
     * after parseJson a missing key leaves the text "null" here rather than a null reference.
     */
    @JSONField(name = "goodsId")
    public String id;

    /**
     * Compared against TYPE_VIR_COMM (1) and TYPE_ENT_COMM (2). An absent key in parseJson yields
     * 0, which matches neither.
     */
    @JSONField(name = "goodsType")
    public int type; // 1 虚拟商品， 2 实体商品

    /**
     * Stored as received and possibly negative; getPrice is the clamped read.
     */
    @JSONField(name = "price")
    public long price;

    /**
     * May hold a relative path until getCoverUrl rewrites it in place.
     */
    @JSONField(name = "goodsPicUrl")
    public String coverUrl;
    @JSONField(name = "goodsName")
    public String name;

    /**
     * Read through getDescribe, whose name differs from both the field and the JSON key.
     */
    @JSONField(name = "synopsis")
    public String describe;

    // 说明
    @JSONField(name = "instructions")
    public String instructions;

    /**
     * Matches PUT_AWAY (0) or SOLD_OUT (1). An absent key in parseJson also gives 0, so a missing
     * flag reads as on shelf.
     */
    @JSONField(name = "isShelves")
    public int isShelves; // 0 上架, 1 下架


    @JSONField(name = "createTime")
    public long createTime; // 时间戳

    @JSONField(name = "updateTime")
    public long updateTime;

    // 详情链接
    @JSONField(name = "detailsUrl")
    public String detailsUrl;

    /**
     * parseJson reads this with getIntValue, so an absent count becomes 0.
     */
    @JSONField(name = "goodsCount")
    public int goodsCount;


    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Null becomes "", although after parseJson the id is never null.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public int getType() {
        return type;
    }

    /**
     * A negative price is overwritten with 0 in the field itself, so -5 reads as 0 on the first
     * call and stays 0 in toString afterwards.
     */
    public long getPrice() {
        price = price < 0 ? 0 : price;
        return price;
    }

    /**
     * Any value starting with "http", including "https", is left alone. The rewritten value is
     * stored back, so later calls start from it.
     */
    public String getCoverUrl() {
        // 相对路径补全为完整地址
        if (coverUrl != null && !coverUrl.startsWith("http")) {
            // The slash check keeps exactly one separator. For example, "/img/a.png" becomes host
            // + "/img/a.png", and "img/a.png" becomes host + "/" + "img/a.png", giving the same
            // result.
            if (coverUrl.startsWith("/")) {
                coverUrl = HttpRequestConstants.QINIU_HOST_ONLINE + coverUrl;
            } else {
                coverUrl = HttpRequestConstants.QINIU_HOST_ONLINE + "/" + coverUrl;
            }
        }

        // A null cover stays null in the field but reads as "".
        return coverUrl == null ? "" : coverUrl;
    }

    public String getDescribe() {
        return describe == null ? "" : describe;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Unlike the other text getters, this one returns null when no name was set.
     */
    public String getName() {
        return name;
    }

    public int getIsShelves() {
        return isShelves;
    }

    public String getInstructions() {
        return instructions == null ? "" : instructions;
    }

    public String getDetailsUrl() {
        return detailsUrl == null ? "" : detailsUrl;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    /**
     * Converts the text with JsonUtils, then delegates to the JSONObject overload, whose null
     * guard handles a null conversion result.
     */
    public void parseJson(String mjson) {
        parseJson(JsonUtils.parseJson2JSONObject(mjson));
    }

    /**
     * A null JSONObject leaves every field unchanged. A missing or null numeric key reads as 0.
     */
    public void parseJson(JSONObject json) {
        if (null == json) {
            return;
        }

        // The numeric id is concatenated into text, so 1024 becomes "1024" and an absent key
        // becomes "null".
        id = json.getLong("goodsId") + "";
        // String fields become null when their key is absent, and most of the getters above then
        // report them as "".
        coverUrl = json.getString("goodsPicUrl");
        name = json.getString("goodsName");
        describe = json.getString("synopsis");
        // Every field is assigned on a non-null object, so reusing an instance replaces earlier
        // values rather than merging with them.
        price = json.getLongValue("price");
        type = json.getIntValue("goodsType");
        createTime = json.getLongValue("createTime");
        updateTime = json.getLongValue("updateTime");
        isShelves = json.getIntValue("isShelves");
        instructions = json.getString("instructions");
        detailsUrl = json.getString("detailsUrl");
        goodsCount = json.getIntValue("goodsCount");
    }


    /**
     * Prints the raw fields, not getter output, so nulls, relative cover paths and negative prices
     * appear unless a getter has already normalized them.
     */
    @Override
    public String toString() {
        return "JalvabexStoreGoodsData{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", price=" + price +
                ", coverUrl='" + coverUrl + '\'' +
                ", name='" + name + '\'' +
                ", describe='" + describe + '\'' +
                ", instructions='" + instructions + '\'' +
                ", isShelves=" + isShelves +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", detailsUrl='" + detailsUrl + '\'' +
                ", goodsCount=" + goodsCount +
                '}';
    }

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String key_) {
        placeholderOne = key_;
    }

    private void setPlaceholderFour(String key_) {
        placeholderFour = key_;
    }

    private void setPlaceholderTwo(String key_) {
        placeholderTwo = key_;
    }

    private void setPlaceholderThree(String key_) {
        placeholderThree = key_;
    }

    private void setPlaceholderFive(String key_) {
        placeholderFive = key_;
    }
}
