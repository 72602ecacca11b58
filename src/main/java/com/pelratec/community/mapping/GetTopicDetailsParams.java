/*
 * Request parameters for topic details, extending the BaseHttpParams nested in DataLinker, which
 * is a different base type from the one GetTalkParams uses. The class declares no constructor, so
 * it is built with the default one and then filled field by field. Any field left unassigned stays
 * null for the name and 0 for the numbers.
 */
package com.pelratec.community.mapping;

import com.pelratec.common.DataLinker;

/**
 * Description 获取话题详情的请求参数
 */
public class GetTopicDetailsParams extends DataLinker.BaseHttpParams {
    /**
     * topicname	话题名	string
     * pagenum	页码	int
     * pagesize	页容量	int
     */
    public String topicName;
    /**
     * Paging is not validated; a value left at 0 is sent as 0.
     */
    public int pagenum;
    public int pagesize;
    /**
     * A long whose meaning is not described in the comment above; like every primitive here, it
     * reads as 0 when never set.
     */
    public long sort;
    /**
     * An int that defaults to 0, so an unset value is indistinguishable from an explicit 0.
     */
    public int type;

    /**
     * Not covered by the comment above; it defaults to 0 when unset.
     */
    public long anytalkid;

    private String valueOne = "qwert1231b4ghbw534q";
    private String valueTwo = "qwert1231b4ghbw53hhw4q";
    private String valueThree = "qwert1231b4ghjn6j5bw534q";
    private String valueFour = "qwert1231b4ghbwh354tbr534q";
    private String valueFive = "qwert1231b4g5jwnhsthbw534q";

    private String getKeyAlpha() {
        return valueOne;
    }

    private String getKeyDelta() {
        return valueFour;
    }

    private String getKeyBeta() {
        return valueTwo;
    }

    private String getKeyGamma() {
        return valueThree;
    }

    private String getKeyEpsilon() {
        return valueFive;
    }

    private void setKeyAlpha(String valueOne) {
        this.valueOne = valueOne;
    }

    private void setKeyDelta(String valueFour) {
        this.valueFour = valueFour;
    }

    private void setKeyBeta(String valueTwo) {
        this.valueTwo = valueTwo;
    }

    private void setKeyGamma(String valueThree) {
        this.valueThree = valueThree;
    }

    private void setKeyEpsilon(String valueFive) {
        this.valueFive = valueFive;
    }
}
