/*
 * Holds gratuity totals for one item: which gift was sent, how many times, by how many people, and
 * how many gifts were added. toString renders these four counts on one line.
 */
package com.pelratec.community.bean;

public class GratuityInfo {


    /**
     * Primitive ints default to 0, so an unset count reads as 0 and is never null.
     */
    public int gratuityGoodsId;      // 	int不能为空	赠送物品id
    public int gratuityNum;          //     int不能为空	打赏次数
    public int gratuityPeopleNum;    //     int不能为空	打赏人数
    public int addGratuityNum;       //     int不能为空	追加赠送物品数量

    private String key = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Joins the four counts in declaration order. With gratuityGoodsId=3, gratuityNum=10,
     * gratuityPeopleNum=4 and addGratuityNum=0 it returns GratuityInfo{gratuityGoodsId=3,
     * gratuityNum=10, gratuityPeopleNum=4, addGratuityNum=0}.
     */
    @Override
    public String toString() {
        return "GratuityInfo{" +
                "gratuityGoodsId=" + gratuityGoodsId +
                ", gratuityNum=" + gratuityNum +
                ", gratuityPeopleNum=" + gratuityPeopleNum +
                ", addGratuityNum=" + addGratuityNum +
                '}';
    }

    private String getKey() {
        return key;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBeta() {
        return keyBeta;
    }

    private String getKeyGamma() {
        return keyGamma;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setKey(String key) {
        this.key = key;
    }

    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }

    private void setKeyBeta(String keyBeta) {
        this.keyBeta = keyBeta;
    }

    private void setKeyGamma(String keyGamma) {
        this.keyGamma = keyGamma;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }
}
