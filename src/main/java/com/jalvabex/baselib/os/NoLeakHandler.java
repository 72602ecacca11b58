/*
 * A Handler that reaches its target object only through a weak reference, and drops messages once
 * that target has been collected or, if it is an Activity, is finishing. dispatchMessage checks
 * the target first and only then runs Handler's normal dispatch (posted Runnable, then Callback,
 * then handleMessage). handleMessage checks again and passes the live target to
 * handleMessage(Message, T), which subclasses override. Both dispatch methods are final, so the
 * check cannot be skipped.
 */
package com.jalvabex.baselib.os;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalvabex.baselib.utils.LogUtils;

import java.lang.ref.WeakReference;

public class NoLeakHandler<T> extends Handler {

    public static final String TAG = "NoLeakHandler";

    /**
     * Weak, so messages waiting in the queue do not keep the target reachable; each constructor
     * assigns it once.
     */
    private WeakReference<T> reference;

    /**
     * The constructors mirror Handler's own; forms without a Looper use the calling thread's
     * Looper, as Handler does.
     */
    public NoLeakHandler(T obj) {
        super();
        reference = new WeakReference<>(obj);
    }

    public NoLeakHandler(Looper looper, T obj) {
        super(looper);
        reference = new WeakReference<>(obj);
    }

    public NoLeakHandler(Callback callback, T obj) {
        super(callback);
        reference = new WeakReference<>(obj);
    }

    public NoLeakHandler(Looper looper, Callback callback, T obj) {
        super(looper, callback);
        reference = new WeakReference<>(obj);
    }


    @Override
    public final void dispatchMessage(Message msg) {
        // Gates every message, including posted Runnables and the Callback, not just
        // handleMessage.
        if (checkNotLeak(reference) != null) {
            super.dispatchMessage(msg);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        // Holding the result in a local keeps the target strongly reachable for the whole subclass
        // call.
        T ref = checkNotLeak(reference);
        if (ref != null) {
            handleMessage(msg, ref);
        }
    }

    /**
     * Returns null when the reference or its referent is null, or when the target is a finishing
     * Activity; otherwise returns the target itself.
     */
    private T checkNotLeak(WeakReference<T> ref) {
        Object target = ref != null ? ref.get() : null;
        if (target instanceof Activity && ((Activity) target).isFinishing()) {
            LogUtils.i(TAG, "activity is finishing!");
            target = null;
        } else if (target == null) {
            LogUtils.i(TAG, "target is null!");
        }
        return (T) target;
    }

    /**
     * Hook for subclasses; obj is never null here, and the default does nothing.
     */
    protected void handleMessage(Message msg, T obj) {
    }

}
