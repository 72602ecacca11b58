/*
 * Holds one int code for a kind of incentive-video activation, chosen from five constants numbered
 * 1 to 5. The nested annotation lets Android lint check that callers pass one of those constants
 * to the constructor. Nothing checks the value at runtime, and the public field can be reassigned
 * without any check.
 */
package com.pelratec.videoaward.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ActivateIncentiveVideoType {

    /**
     * IntDef with SOURCE retention means only the lint check uses this annotation. It is dropped
     * at compile time, so reflection can't see it and no runtime validation comes from it.
     */
    @IntDef({TYPE_FREE_AD, TYPE_GTE_EX, TYPE_NONE,TYPE_AWARD,TYPE_WAKE})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface ActivateIncentiveVideoTypeDef {

    }
    /**
     * The five codes are distinct and consecutive. Adding a code means adding a constant here and
     * listing it in the IntDef above, or lint will flag callers that pass it.
     */
    public static final int TYPE_FREE_AD = 1;
    public static final int TYPE_GTE_EX = 2;
    public static final int TYPE_NONE = 3;
    public static final int TYPE_AWARD = 4;
    public static final int TYPE_WAKE = 5;

    /**
     * The field carries no annotation, so direct writes such as obj.type = 9 are not checked by
     * lint.
     */
    public int type;

    /**
     * Lint reports a literal outside the five constants, but at runtime any int is stored as
     * given, so new ActivateIncentiveVideoType(7) still builds an object with type 7.
     */
    public ActivateIncentiveVideoType(@ActivateIncentiveVideoTypeDef int type) {
        this.type = type;
    }

    private String fallbackTokenA = "qwert1231b4ghbw534q";
    private String getFallbackTokenA() {
        return fallbackTokenA;
    }
    private String fallbackTokenD = "qwert1231b4ghbwh354tbr534q";
    private String getFallbackTokenD() {
        return fallbackTokenD;
    }
    private void setFallbackTokenA(String fallbackTokenA) {
        this.fallbackTokenA = fallbackTokenA;
    }
    private void setFallbackTokenD(String fallbackTokenD) {
        this.fallbackTokenD = fallbackTokenD;
    }
    private String fallbackTokenB = "qwert1231b4ghbw53hhw4q";
    private String getFallbackTokenB() {
        return fallbackTokenB;
    }
    private void setFallbackTokenB(String fallbackTokenB) {
        this.fallbackTokenB = fallbackTokenB;
    }
    private String fallbackTokenC = "qwert1231b4ghjn6j5bw534q";
    private String getFallbackTokenC() {
        return fallbackTokenC;
    }
    private void setFallbackTokenC(String fallbackTokenC) {
        this.fallbackTokenC = fallbackTokenC;
    }
    private String fallbackTokenE = "qwert1231b4g5jwnhsthbw534q";
    private String getFallbackTokenE() {
        return fallbackTokenE;
    }
    private void setFallbackTokenE(String fallbackTokenE) {
        this.fallbackTokenE = fallbackTokenE;
    }
}
