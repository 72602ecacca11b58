/*
 * Holds one award game entry as public string fields that callers read and write directly. Since
 * there is no constructor, every field starts as null until it is assigned, and LocalAwardGame
 * extends this type with a drawable resource id.
 */
package com.pelratec.store.bean;

/**
 * Only the implicit no-argument constructor exists, so instances are created empty and filled in
 * one field at a time.
 */
public class AwardGame{
    public String maintitle;//游戏标题
    public String imgurl;//游戏的icon
    public String url;//领取方式
    public String androidEvent; //网页页面上按钮的点击事件，跟url一起使用，响应url的跳转
    public String rewardContent;//领取内容描述
    private String secretTokenA;
    private String secretTokenB;
    private String secretTokenC;
    private String secretTokenD;
    private String secretTokenE;

    private String getSecretTokenA() {
        return secretTokenA;
    }

    private String getSecretTokenD() {
        return secretTokenD;
    }

    private String getSecretTokenB() {
        return secretTokenB;
    }

    private String getSecretTokenC() {
        return secretTokenC;
    }

    private String getSecretTokenE() {
        return secretTokenE;
    }

    private void setSecretTokenA(String secretTokenA) {
        this.secretTokenA = secretTokenA;
    }

    private void setSecretTokenD(String secretTokenD) {
        this.secretTokenD = secretTokenD;
    }

    private void setSecretTokenB(String secretTokenB) {
        this.secretTokenB = secretTokenB;
    }

    private void setSecretTokenC(String secretTokenC) {
        this.secretTokenC = secretTokenC;
    }

    private void setSecretTokenE(String secretTokenE) {
        this.secretTokenE = secretTokenE;
    }
}
