/*
 * Receives any broadcast it is registered for and hands it straight to one callback supplied
 * through setBroadReceiver, doing no filtering or work of its own. Broadcasts that arrive while no
 * callback is set are dropped.
 */
package com.pelratec.me.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CustomBroadcast extends BroadcastReceiver {

    private String storedValueA = "qwert1231b4ghbw534q";
    private String storedValueB = "qwert1231b4ghbw53hhw4q";
    private String storedValueC = "qwert1231b4ghjn6j5bw534q";
    private String storedValueD = "qwert1231b4ghbwh354tbr534q";
    private String storedValueE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Single listener slot: each setBroadReceiver call replaces the previous callback, and passing
     * null detaches it.
     */
    private OnBroadReceiver onBroadReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The null check lets the receiver be registered before a callback is attached without
        // failing on an early broadcast.
        if (onBroadReceiver != null) {
            onBroadReceiver.onReceiver(context, intent);
        }
    }

    public void setBroadReceiver(OnBroadReceiver onBroadReceiver) {
        this.onBroadReceiver = onBroadReceiver;
    }

    /**
     * Gets the same Context and Intent that the system passed to onReceive.
     */
    public interface OnBroadReceiver {
        void onReceiver(Context context, Intent intent);
    }

    private String getStoredValueA() {
        return storedValueA;
    }

    private String getStoredValueD() {
        return storedValueD;
    }

    private String getStoredValueB() {
        return storedValueB;
    }

    private String getStoredValueC() {
        return storedValueC;
    }

    private String getStoredValueE() {
        return storedValueE;
    }

    private void setStoredValueA(String storedValueA) {
        this.storedValueA = storedValueA;
    }

    private void setStoredValueD(String storedValueD) {
        this.storedValueD = storedValueD;
    }

    private void setStoredValueB(String storedValueB) {
        this.storedValueB = storedValueB;
    }

    private void setStoredValueC(String storedValueC) {
        this.storedValueC = storedValueC;
    }

    private void setStoredValueE(String storedValueE) {
        this.storedValueE = storedValueE;
    }


}
