/*
 * Keeps a static registry of thread pools keyed by an integer type, creating each pool on first
 * request and shutting all of them down together in release(). Every registry access is
 * synchronized on the class, and getInstance recreates the map after a release, so later calls get
 * fresh pools. Each pool is a fixed-size executor with an unbounded queue and daemon threads.
 */
package com.jalvabex.baselib.threadpool;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One thread pool per type: each type (the request's thread pool type) gets its own pool, created
 * on first use and kept until release().
 */
public class ThreadPoolManager {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Twice the core count but at least 4: 1 core gives 4, 8 cores give 16.
     */
    private static final int MAX_POOL_SIZE = Math.max(4, CPU_COUNT * 2);
    private static final long KEEP_ALIVE_SECONDS = 30;

    private static Map<Integer, ThreadPoolManager> sPools;

    public final ThreadPoolExecutor threadPoolExecutor;

    private ThreadPoolManager(final int type) {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread thread = new Thread(r, "pool-" + type + "-" + count.incrementAndGet());
            // Daemon threads do not keep the process alive.
            thread.setDaemon(true);
            return thread;
        };
        // Core and maximum are equal because with an unbounded queue the pool never grows past its
        // core size.
        threadPoolExecutor = new ThreadPoolExecutor(MAX_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory);
        // Even core threads exit after 30 idle seconds, so an unused pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    public static synchronized void initThreadPoolManager() {
        if (sPools == null) {
            sPools = new HashMap<>();
        }
    }

    public static synchronized ThreadPoolManager getInstance(int type) {
        initThreadPoolManager();
        ThreadPoolManager manager = sPools.get(type);
        if (manager == null) {
            manager = new ThreadPoolManager(type);
            sPools.put(type, manager);
        }
        return manager;
    }

    /** Shuts every pool down; running tasks finish, queued ones are dropped. */
    public static synchronized void release() {
        if (sPools == null) {
            return;
        }
        for (ThreadPoolManager manager : sPools.values()) {
            // A manager fetched before release keeps its shut-down executor, so its execute then
            // throws RejectedExecutionException.
            manager.threadPoolExecutor.shutdownNow();
        }
        sPools = null;
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            threadPoolExecutor.execute(runnable);
        }
    }

    public int getActiveCount() {
        return threadPoolExecutor.getActiveCount();
    }

    public int getQueueSize() {
        return threadPoolExecutor.getQueue().size();
    }
}
