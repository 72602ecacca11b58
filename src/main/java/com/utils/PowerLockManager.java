/*
 * Wraps a screen-bright wake lock that keeps the screen on while held. Because the lock is not
 * reference-counted, one release frees it however many times it was acquired.
 */
package com.utils;

import android.content.Context;
import android.os.PowerManager;

public class PowerLockManager {
    private PowerManager pManager;
    private PowerManager.WakeLock mWakeLock;

    public PowerLockManager(Context context, String tag) {
        pManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK , tag);
        mWakeLock.setReferenceCounted(false);
    }

    public void acquireLock() {
        mWakeLock.acquire();
    }

    /**
     * timeout is in milliseconds, after which the lock releases itself.
     */
    public void acquireLock(long timeout) {
        mWakeLock.acquire(timeout);
    }

    public void releaseLock() {
        // The loop ends after one release, since the lock is not counted. It does nothing when the
        // lock is not held.
        while (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }
}
