/*
 * Runs tasks on the shared pool registered under type -2, kept apart from the type -1 pool.
 */
package com.jalvabex.baselib.threadpool;

/**
 * The pool for short tasks that should start at once (downloads, UI-triggered work).
 */
public class ThreadPoolManagerQuick {

    private static final int TYPE = -2;

    public static void execute(Runnable runnable) {
        ThreadPoolManager.getInstance(TYPE).execute(runnable);
    }
}
