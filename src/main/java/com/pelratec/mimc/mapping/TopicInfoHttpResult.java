/*
 * Binds the generic result type of BaseMIMCHttpResult to a TopicInfo payload, so topic details
 * come back typed without any parsing code here. Besides that, the class only holds five private
 * string fields that start with fixed literals, each with its own private getter and setter.
 */
package com.pelratec.mimc.mapping;

/**
 * 获取群聊详情的基本信息
 */
public class TopicInfoHttpResult extends BaseMIMCHttpResult<TopicInfo>{

    private String encodedValue1 = "qwert1231b4ghbw534q";
    private String encodedValue2 = "qwert1231b4ghbw53hhw4q";
    private String encodedValue3 = "qwert1231b4ghjn6j5bw534q";
    private String encodedValue4 = "qwert1231b4ghbwh354tbr534q";
    private String encodedValue5 = "qwert1231b4g5jwnhsthbw534q";

    private String getEncodedValue1() {
        return encodedValue1;
    }

    /**
     * The getter and setter names do not follow the field numbers: the TextFour pair works on
     * encodedValue4, and the TextTwo and TextThree pairs work on encodedValue2 and encodedValue3,
     * so go by the field in each body.
     */
    private String getTextFour() {
        return encodedValue4;
    }

    private String getTextTwo() {
        return encodedValue2;
    }

    private String getTextThree() {
        return encodedValue3;
    }

    private String getEncodedValue5() {
        return encodedValue5;
    }

    private void setEncodedValue1(String textOne) {
        this.encodedValue1 = textOne;
    }

    private void setTextFour(String textFour) {
        this.encodedValue4 = textFour;
    }

    private void setTextTwo(String textTwo) {
        this.encodedValue2 = textTwo;
    }

    private void setTextThree(String textThree) {
        this.encodedValue3 = textThree;
    }

    private void setEncodedValue5(String textFive) {
        this.encodedValue5 = textFive;
    }
}
