/*
 * Runs tasks on the shared pool registered under type -1, fetched through ThreadPoolManager on
 * every call.
 */
package com.jalvabex.baselib.threadpool;

/**
 * The pool for ordinary background work (database, files, reports).
 */
public class ThreadPoolManagerNormal {

    private static final int TYPE = -1;

    public static void execute(Runnable runnable) {
        ThreadPoolManager.getInstance(TYPE).execute(runnable);
    }
}
