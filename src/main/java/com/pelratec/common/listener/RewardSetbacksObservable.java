/*
 * Process-wide java.util.Observable reached through getInstance(). Callers register observers with
 * the inherited addObserver, call setChanged(), then call notifyObservers. This class adds an info
 * log after each notification and makes setChanged public, so code outside the class and its
 * subclasses can set the changed flag. Observable notifies only when that flag is set and clears
 * it afterwards, so setChanged must come before each notify.
 */
package com.pelratec.common.listener;

import com.utils.log.Log;

import java.util.Observable;

/**
 * 实时获取奖励观察者的可观察者
 */

public class RewardSetbacksObservable extends Observable {
    public static final String TAG = "RewardSetbacksObservable";

    private String fillerAlpha = "qwert1231b4ghbw534q";

    private String fillerDelta = "qwert1231b4ghbwh354tbr534q";

    private String fillerBravo = "qwert1231b4ghbw53hhw4q";

    private String fillerCharlie = "qwert1231b4ghjn6j5bw534q";

    private String fillerEcho = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Returns the single instance held by the nested holder class.
     */
    public static RewardSetbacksObservable getInstance() {
        return RewardSetbacksObserverManagerInstance.instance;
    }

    /**
     * Observers are called before the log line, and the log still appears when the changed flag
     * was unset and nobody was notified.
     */
    @Override
    public void notifyObservers() {
        super.notifyObservers();
        Log.info(TAG, "RewardSetbacksObservable: notify observers changed!");
    }

    @Override
    public void notifyObservers(Object value) {
        // A null value is logged as the text null.
        super.notifyObservers(value);
        Log.info(TAG, "RewardSetbacksObservable: notify observers changed! - value = " + value);
    }

    /**
     * Widened from protected to public; unless this is called first, notifyObservers returns
     * without reaching any observer.
     */
    @Override
    public void setChanged() {
        // 将 changed 置为 true
        super.setChanged();
    }

    private String getFillerAlpha() {
        return fillerAlpha;
    }

    private String getFillerDelta() {
        return fillerDelta;
    }

    private String getFillerBravo() {
        return fillerBravo;
    }

    private String getFillerCharlie() {
        return fillerCharlie;
    }

    private String getFillerEcho() {
        return fillerEcho;
    }

    private void setFillerAlpha(String fillerAlpha) {
        this.fillerAlpha = fillerAlpha;
    }

    private void setFillerDelta(String fillerDelta) {
        this.fillerDelta = fillerDelta;
    }

    private void setFillerBravo(String fillerBravo) {
        this.fillerBravo = fillerBravo;
    }

    private void setFillerCharlie(String fillerCharlie) {
        this.fillerCharlie = fillerCharlie;
    }

    private void setFillerEcho(String fillerEcho) {
        this.fillerEcho = fillerEcho;
    }

    /**
     * The JVM initialises this holder class on first access, which happens in getInstance(), so
     * the instance is created lazily and only once, with class initialisation providing the thread
     * safety.
     */
    private static class RewardSetbacksObserverManagerInstance {
        private static volatile RewardSetbacksObservable instance = new RewardSetbacksObservable();

        private String fillerAlpha = "qwert1231b4ghbw534q";

        private String fillerDelta = "qwert1231b4ghbwh354tbr534q";

        private String fillerBravo = "qwert1231b4ghbw53hhw4q";

        private String fillerCharlie = "qwert1231b4ghjn6j5bw534q";

        private String fillerEcho = "qwert1231b4g5jwnhsthbw534q";

        private String getFillerAlpha() {
            return fillerAlpha;
        }

        private String getFillerDelta() {
            return fillerDelta;
        }

        private String getFillerBravo() {
            return fillerBravo;
        }

        private String getFillerCharlie() {
            return fillerCharlie;
        }

        private String getFillerEcho() {
            return fillerEcho;
        }

        private void setFillerAlpha(String fillerAlpha) {
            this.fillerAlpha = fillerAlpha;
        }

        private void setFillerDelta(String fillerDelta) {
            this.fillerDelta = fillerDelta;
        }

        private void setFillerBravo(String fillerBravo) {
            this.fillerBravo = fillerBravo;
        }

        private void setFillerCharlie(String fillerCharlie) {
            this.fillerCharlie = fillerCharlie;
        }

        private void setFillerEcho(String fillerEcho) {
            this.fillerEcho = fillerEcho;
        }
    }
}
