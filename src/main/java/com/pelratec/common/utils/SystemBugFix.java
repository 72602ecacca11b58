/*
 * Keeps the process alive on two kinds of crash that each flag turns on. Either entry method sets
 * its flag and installs one shared default handler, which wraps whichever handler was there
 * before. Flags can be turned on in any order; later calls only set their flag.
 */
package com.pelratec.common.utils;

import android.os.DeadSystemException;

import java.util.concurrent.TimeoutException;

/**
 * 系统自身的崩溃：FinalizerWatchdogDaemon 的 finalize 超时、系统服务死亡时绑定服务抛出的 DeadSystemException，
 * 这两类异常与应用无关，吞掉不让进程退出，其余异常仍交给原来的处理器
 */
public class SystemBugFix {

    private static boolean sIgnoreWatchdogTimeout;
    private static boolean sIgnoreDeadSystem;

    public static void ignoreException() {
        sIgnoreWatchdogTimeout = true;
        install();
    }

    public static void fixLoadServiceDeadSystemException() {
        sIgnoreDeadSystem = true;
        install();
    }

    private static synchronized void install() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second call finds the wrapper already in place and leaves it, so handlers never stack
        // up.
        if (current instanceof FixHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new FixHandler(current));
    }

    static boolean isSystemBug(Thread thread, Throwable e) {
        // Walks the whole cause chain, so a matching exception wrapped inside another one is still
        // caught. The timeout case also requires the crashing thread to be the one named
        // FinalizerWatchdogDaemon.
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (sIgnoreWatchdogTimeout && t instanceof TimeoutException
                    && "FinalizerWatchdogDaemon".equals(thread.getName())) {
                return true;
            }
            if (sIgnoreDeadSystem && t instanceof DeadSystemException) {
                return true;
            }
        }
        return false;
    }

    private static class FixHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler mOrigin;

        FixHandler(Thread.UncaughtExceptionHandler origin) {
            mOrigin = origin;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            if (isSystemBug(t, e)) {
                return;
            }
            // Anything not matched goes to the earlier handler, and only if one existed.
            if (mOrigin != null) {
                mOrigin.uncaughtException(t, e);
            }
        }
    }
}
