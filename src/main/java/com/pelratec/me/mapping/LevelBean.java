/*
 * Holds a user's level score and its upper bound, read from the JSON keys ms and max either by
 * fastjson through the JSONField names or by the deprecated parseJSON with org.json. The getters
 * turn the pair into a "score/max" text or an integer percentage.
 */
package com.pelratec.me.mapping;

import com.alibaba.fastjson.annotation.JSONField;

import org.json.JSONObject;

/**
 * 用户等级 bean值
 */
public class LevelBean {

    @JSONField(name = "ms")
    public int beanScore;     //:"当前bean值"

    @JSONField(name = "max")
    public int beanMaxScore;  //:"bean值上限"


    private String key1 = "qwert1231b4ghbw534q";
    private String key2 = "qwert1231b4ghbw53hhw4q";
    private String key3 = "qwert1231b4ghjn6j5bw534q";
    private String key4 = "qwert1231b4ghbwh354tbr534q";
    private String key5 = "qwert1231b4g5jwnhsthbw534q";

    private String getKey1() {
        return key1;
    }

    private String getKey4() {
        return key4;
    }

    private String getKey2() {
        return key2;
    }

    private String getKey3() {
        return key3;
    }

    private String getKey5() {
        return key5;
    }

    private void setKey1(String key1) {
        this.key1 = key1;
    }

    private void setKey4(String key4) {
        this.key4 = key4;
    }

    private void setKey2(String key2) {
        this.key2 = key2;
    }

    private void setKey3(String key3) {
        this.key3 = key3;
    }

    private void setKey5(String key5) {
        this.key5 = key5;
    }

    /**
     * Only parseJSON sets this, to the text of the whole source object.
     */
    String jsonString = "";
    @Deprecated
    public void parseJSON(JSONObject jsonObject) {
        jsonString = jsonObject.toString();
        beanScore = jsonObject.optInt("ms");
        beanMaxScore = jsonObject.optInt("max");
    }

    /**
     * Example: score 30 and max 120 give "30/120".
     */
    public String getFractValue() {
        return beanScore + "/" + beanMaxScore;
    }

    /**
     * Float division, then truncation toward zero: 30 of 120 gives 25, and 119 of 120 gives 99,
     * not 100. With max 0, a positive score gives infinity, which the cast turns into
     * Integer.MAX_VALUE, and 0 over 0 gives NaN, which casts to 0.
     */
    public int getPercentValue() {
        return (int)((float)beanScore / (float)beanMaxScore * 100f);
    }

    /**
     * Returns exactly the same value as getPercentValue.
     */
    public int getIntValue() {
        return (int)((float)beanScore / (float)beanMaxScore * 100f);
    }

    public int getScore() {
        return beanScore;
    }

    public int getMaxScore() {
        return beanMaxScore;
    }
}
