/*
 * Turns connectivity broadcasts into calls on one optional INetworkChangeListener. On each
 * broadcast it asks NetUtils whether a network is available now and calls onUnAvailable or
 * onAvailable to match. The intent's contents are never read, so the callback reflects the state
 * at delivery time. The listener has to be set through setNetworkChangeListener before broadcasts
 * arrive, or those broadcasts reach no one.
 */
package com.pelratec.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvabex.baselib.utils.NetUtils;
import com.pelratec.common.listener.INetworkChangeListener;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private String stringOne = "qwert1231b4ghbw534q";
    private String stringTwo = "qwert1231b4ghbw53hhw4q";
    private String stringThree = "qwert1231b4ghjn6j5bw534q";
    private String stringFour = "qwert1231b4ghbwh354tbr534q";
    private String stringFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Each delivery calls exactly one callback, or none when no listener is set. Repeated
     * broadcasts for the same state call the same callback again.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 不管有网还是没网都走这里
        if (!NetUtils.isNetworkAvailable()) {
            if (mNetworkChangeListener != null) {
                mNetworkChangeListener.onUnAvailable();
            }
        } else {
            if (mNetworkChangeListener != null) {
                mNetworkChangeListener.onAvailable();
            }
        }
    }

    private INetworkChangeListener mNetworkChangeListener;

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setNetworkChangeListener(INetworkChangeListener networkChangeState) {
        this.mNetworkChangeListener = networkChangeState;
    }

    private String getStringOne() {
        return stringOne;
    }

    private String getStringFour() {
        return stringFour;
    }

    private String getStringTwo() {
        return stringTwo;
    }

    private String getStringThree() {
        return stringThree;
    }

    private String getStringFive() {
        return stringFive;
    }

    private void setStringOne(String stringOne) {
        this.stringOne = stringOne;
    }

    private void setStringFour(String stringFour) {
        this.stringFour = stringFour;
    }

    private void setStringTwo(String stringTwo) {
        this.stringTwo = stringTwo;
    }

    private void setStringThree(String stringThree) {
        this.stringThree = stringThree;
    }

    private void setStringFive(String stringFive) {
        this.stringFive = stringFive;
    }
}
