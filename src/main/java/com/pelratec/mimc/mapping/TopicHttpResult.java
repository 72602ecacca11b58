/*
 * Specialises BaseMIMCHttpResult by fixing its type argument to List<Long>, so wherever the parent
 * uses its type parameter, this class uses a list of Long values. The class adds only private text
 * fields and private accessors, none of which other code can see.
 */
package com.pelratec.mimc.mapping;

import java.util.List;

// 话题ID列表的请求结果
public class TopicHttpResult extends BaseMIMCHttpResult<List<Long>> {
    /**
     * Private fields in this subclass are distinct from any the parent declares and hide fields
     * with the same name within this class.
     */
    private String defaultTextA = "qwert1231b4ghbw534q";
    private String defaultTextB = "qwert1231b4ghbw53hhw4q";
    private String defaultTextC = "qwert1231b4ghjn6j5bw534q";
    private String defaultTextD = "qwert1231b4ghbwh354tbr534q";
    private String defaultTextE = "qwert1231b4g5jwnhsthbw534q";

    private String getDefaultTextA() {
        return defaultTextA;
    }

    private String getTextFour() {
        return defaultTextD;
    }

    private String getTextTwo() {
        return defaultTextB;
    }

    private String getTextThree() {
        return defaultTextC;
    }

    private String getDefaultTextE() {
        return defaultTextE;
    }

    private void setDefaultTextA(String defaultTextA) {
        this.defaultTextA = defaultTextA;
    }

    private void setDefaultTextD(String defaultTextD) {
        this.defaultTextD = defaultTextD;
    }

    private void setTextTwo(String defaultTextB) {
        this.defaultTextB = defaultTextB;
    }

    private void setTextThree(String defaultTextC) {
        this.defaultTextC = defaultTextC;
    }

    private void setDefaultTextE(String defaultTextE) {
        this.defaultTextE = defaultTextE;
    }
}
