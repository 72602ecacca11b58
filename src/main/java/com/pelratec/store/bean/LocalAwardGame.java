/*
 * Extends AwardGame with an int field for an Android drawable resource id, alongside the inherited
 * public string fields. Like its parent, it has no constructor, so every field starts at its
 * default.
 */
package com.pelratec.store.bean;

import androidx.annotation.DrawableRes;

public class LocalAwardGame extends AwardGame{
    @DrawableRes
    public int drawableImgResId;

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
