/*
 * Declares an Android BroadcastReceiver for newest-message broadcasts. Its callback has an empty
 * body, so any intent delivered to it is accepted and then dropped with no effect.
 */
package com.pelratec.mimc.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 最新消息广播
 */

public class NewestMessageBroadcast extends BroadcastReceiver {

    /**
     * Five private strings, each with a private getter and setter below. Nothing outside this
     * class can reach them, and every instance starts with its own copy of the literals.
     */
    private String encodedSeedOne = "qwert1231b4ghbw534q";
    private String encodedSeedTwo = "qwert1231b4ghbw53hhw4q";
    private String encodedSeedThree = "qwert1231b4ghjn6j5bw534q";
    private String encodedSeedFour = "qwert1231b4ghbwh354tbr534q";
    private String encodedSeedFive = "qwert1231b4g5jwnhsthbw534q";

    private String getEncodedSeedOne() {
        return this.encodedSeedOne;
    }

    private String getEncodedSeedFour() {
        return this.encodedSeedFour;
    }

    private String getEncodedSeedTwo() {
        return this.encodedSeedTwo;
    }

    private String getEncodedSeedThree() {
        return this.encodedSeedThree;
    }

    private String getEncodedSeedFive() {
        return this.encodedSeedFive;
    }

    private void setEncodedSeedOne(String encodedSeedOne) {
        this.encodedSeedOne = encodedSeedOne;
    }

    private void setEncodedSeedFour(String encodedSeedFour) {
        this.encodedSeedFour = encodedSeedFour;
    }

    private void setEncodedSeedTwo(String encodedSeedTwo) {
        this.encodedSeedTwo = encodedSeedTwo;
    }

    private void setEncodedSeedThree(String encodedSeedThree) {
        this.encodedSeedThree = encodedSeedThree;
    }

    private void setEncodedSeedFive(String encodedSeedFive) {
        this.encodedSeedFive = encodedSeedFive;
    }

    /**
     * The system calls this with the delivered intent. With an empty body, neither the intent's
     * action nor its extras are read, and the receiver returns at once.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
