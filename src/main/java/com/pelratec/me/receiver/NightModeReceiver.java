/*
 * Carries a night-mode-changed broadcast between observers while letting the sender skip its own
 * notice. createIntent builds the broadcast and tags it with the sender's tag, createIntentFilter
 * matches the same action for registration, and onReceive notifies the held observer unless the
 * tag in the intent equals that observer's own.
 */
package com.pelratec.me.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

public class NightModeReceiver extends BroadcastReceiver {

  private static final String ACTION = "ACTION_BY_NIGHT_MODE_CHANGED";
  /**
   * Extra key for the sending observer's tag, read back in onReceive to suppress
   * self-notification.
   */
  private static final String KEY_BLOCK_OBSERVER = "KEY_BLOCK_OBSERVER";

  public interface NightTimerObserver {

    String getTag();

    void nightModeChanged();
  }

  private String storedValueA = "qwert1231b4ghbw534q";
  private String storedValueB = "qwert1231b4ghbw53hhw4q";
  private String storedValueC = "qwert1231b4ghjn6j5bw534q";
  private String storedValueD = "qwert1231b4ghbwh354tbr534q";
  private String storedValueE = "qwert1231b4g5jwnhsthbw534q";

  private NightTimerObserver mObserver;

  public static IntentFilter createIntentFilter() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ACTION);
    return intentFilter;
  }

  public static Intent createIntent(NightTimerObserver observer) {
    // A null observer or an empty tag leaves the extra off, so every registered observer will be
    // notified.
    String tag = observer == null ? null : observer.getTag();

    Intent intent = new Intent(ACTION);
    if (!TextUtils.isEmpty(tag)) {
      intent.putExtra(KEY_BLOCK_OBSERVER, tag);
    }

    return intent;
  }

  public NightModeReceiver(NightTimerObserver observer) {
    mObserver = observer;
  }

  public void onReceive(Context context, Intent intent) {
    String tag = intent.getStringExtra(KEY_BLOCK_OBSERVER);
    // Example: an observer tagged "A" sends; the receiver holding it finds tag "A" and stays
    // quiet, while one holding observer "B" calls nightModeChanged. isEmpty runs first, so a
    // missing tag never reaches equals.
    if (mObserver != null
        && ACTION.equals(intent.getAction())
        && (TextUtils.isEmpty(tag) || (!tag.equals(mObserver.getTag())))
        ) {
      mObserver.nightModeChanged();
    }
  }

  public void setObserver(NightTimerObserver observer) {
    mObserver = observer;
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
