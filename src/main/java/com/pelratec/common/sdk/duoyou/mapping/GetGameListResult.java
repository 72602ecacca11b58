/*
 * Outer envelope of a game list response, holding a status code, a message and the list of
 * entries. fastjson fills it, and the entries are the same DuoyouGameData type that
 * GameListAdapter displays. Callers read the code and message to judge the reply and take the
 * entries from getData.
 */
package com.pelratec.common.sdk.duoyou.mapping;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetGameListResult {

    /**
     * The annotation maps the "status_code" key onto this field, while the getter and setter
     * expose it under the name stateCode.
     */
    @JSONField(name = "status_code")
    private int stateCode;
    private String message;
    /**
     * Stays null until parsing or setData assigns it, so callers should check for null before
     * handing it on.
     */
    private List<DuoyouGameData> data;

    private String placeholderOne = "qwert1231b4ghbw534q";

    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";

    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";

    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";

    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DuoyouGameData> getData() {
        return data;
    }

    public void setData(List<DuoyouGameData> data) {
        this.data = data;
    }

    /**
     * The list is printed through its own toString, which renders each entry with
     * DuoyouGameData.toString, and the whole list is wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "GetGameListResult{" +
                "stateCode=" + stateCode +
                ", message='" + message + '\'' +
                ", data='" + data + '\'' +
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

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setPlaceholderFour(String placeholderFour) {
        this.placeholderFour = placeholderFour;
    }

    private void setPlaceholderTwo(String placeholderTwo) {
        this.placeholderTwo = placeholderTwo;
    }

    private void setPlaceholderThree(String placeholderThree) {
        this.placeholderThree = placeholderThree;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }
}
