/*
 * Holds the fields of a group application form and gives one fingerprint for the whole form.
 * getParamsMd5 hashes the text built by toString, so every field listed there feeds the
 * fingerprint. headByteArray is left out of fastjson serialization but still appears in toString,
 * so it affects the hash without going into the JSON body. Changing any field, or the toString
 * format, changes the fingerprint.
 */
package com.pelratec.QQqun.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalvabex.baselib.utils.md5.Md5Utils;

import java.util.Arrays;
import java.util.List;

/**
 * define:申请表参数
 */
public class GroupApplyParams extends BaseHttpRequestParams {

    @JSONField(serialize = false)
    public byte[] headByteArray;

    /**
     * Application name; null stays null, and toString renders it as 'null'.
     */
    public String name;

    /**
     * Group number kept as a String, so leading zeros or non-digit text are kept exactly as given.
     */
    public String qqGroupId;

    public String intro;

    public String qq;

    public String avatarKey;

    public String bgKey;

    /**
     * Tag list. This is null until set, and toString shows null and an empty list differently
     * ("null" versus "[]"), so the two give different hashes.
     */
    public List<GroupApplyTag> labelList;

    private String primaryKey = "qwert1231b4ghbw534q";
    private String secondaryKey = "qwert1231b4ghbw53hhw4q";
    private String tertiaryKey = "qwert1231b4ghjn6j5bw534q";
    private String quaternaryKey = "qwert1231b4ghbwh354tbr534q";
    private String quinaryKey = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Leaves every public field null so the object can be filled field by field.
     */
    public GroupApplyParams() {
    }

    /**
     * Stores the given references as they are; the array and list are not copied, so later changes
     * the caller makes to them also change toString and the hash.
     */
    public GroupApplyParams(byte[] headByteArray, String name, String qqGroupId, String intro, String qq, String avatarKey, String bgKey, List<GroupApplyTag> labelList) {
        this.headByteArray = headByteArray;
        this.name = name;
        this.qqGroupId = qqGroupId;
        this.intro = intro;
        this.qq = qq;
        this.avatarKey = avatarKey;
        this.bgKey = bgKey;
        this.labelList = labelList;
    }

    /**
     * @return 申请表的内容 计算出的MD5 作为整个表的MD5
     */
    public String getParamsMd5() {
        // Passes the toString text to Md5Utils.hash, so two forms give the same result only when
        // every field renders the same. For example, headByteArray {1, 2} renders as
        // "headByteArray=[1, 2]", and {2, 1} gives a different hash.
        return Md5Utils.hash(toString());
    }

    @Override
    public String toString() {
        // Field order, names and punctuation here are all part of the hash input, so reordering or
        // rewording this text changes getParamsMd5 even when the data is the same. A null array
        // renders as null through Arrays.toString. labelList uses List.toString, which calls each
        // GroupApplyTag's toString.
        return "GroupApplyParams{" +
                "headByteArray=" + Arrays.toString(headByteArray) +
                ", name='" + name + '\'' +
                ", qqGroupId='" + qqGroupId + '\'' +
                ", intro='" + intro + '\'' +
                ", qq='" + qq + '\'' +
                ", avatarKey='" + avatarKey + '\'' +
                ", bgKey='" + bgKey + '\'' +
                ", labelList=" + labelList +
                '}';
    }

    private String getPrimaryKey() {
        return primaryKey;
    }

    private String getFiller4() {
        return quaternaryKey;
    }

    private String getFiller2() {
        return secondaryKey;
    }

    private String getFiller3() {
        return tertiaryKey;
    }

    private String getQuinaryKey() {
        return quinaryKey;
    }

    private void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    private void setFiller4(String quaternaryKey) {
        this.quaternaryKey = quaternaryKey;
    }

    private void setFiller2(String secondaryKey) {
        this.secondaryKey = secondaryKey;
    }

    private void setFiller3(String tertiaryKey) {
        this.tertiaryKey = tertiaryKey;
    }

    private void setQuinaryKey(String quinaryKey) {
        this.quinaryKey = quinaryKey;
    }
}
