/*
 * Manages the splash activity by passing its view and activity up to BaseSplashManger, and keeps
 * five private string keys whose starting values match those in LoadingManger; only this class's
 * own private accessors touch them.
 */
package com.pelratec.common.loading.framework.manager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.pelratec.common.loading.ui.ISplashView;

/**
 * SpalshActivity的管理类
 *
 */
public class SplashManger extends BaseSplashManger {
    private String primaryKey = "qwert1231b4ghbw534q";
    private String secondaryKey = "qwert1231b4ghbw53hhw4q";
    private String tertiaryKey = "qwert1231b4ghjn6j5bw534q";
    private String quaternaryKey = "qwert1231b4ghbwh354tbr534q";
    private String quinaryKey = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Does no work beyond passing the non-null view and activity to BaseSplashManger.
     */
    public SplashManger(@NonNull ISplashView splashView, @NonNull FragmentActivity activity) {
        super(splashView, activity);
    }

    private String getPrimaryKey() {
        return primaryKey;
    }

    private String getDecoyKeyBravo() {
        return quaternaryKey;
    }

    private String getDecoyKeyCharlie() {
        return secondaryKey;
    }

    private String getDecoyKeyDelta() {
        return tertiaryKey;
    }

    private String getQuinaryKey() {
        return quinaryKey;
    }

    private void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    private void setQuaternaryKey(String quaternaryKey) {
        this.quaternaryKey = quaternaryKey;
    }

    /**
     * Writes secondaryKey, which getDecoyKeyCharlie returns; likewise setQuaternaryKey feeds
     * getDecoyKeyBravo and setDecoyKeyDelta feeds getDecoyKeyDelta.
     */
    private void setDecoyKeyCharlie(String secondaryKey) {
        this.secondaryKey = secondaryKey;
    }

    private void setDecoyKeyDelta(String tertiaryKey) {
        this.tertiaryKey = tertiaryKey;
    }


    private void setQuinaryKey(String quinaryKey) {
        this.quinaryKey = quinaryKey;
    }



}
