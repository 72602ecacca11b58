/*
 * Tests ThreadPoolManager and its two static pools. Tasks must run on pool threads, getInstance
 * must keep one manager per type until release, and the counts must report running and queued
 * work. tearDown calls release after every test, so no pool or singleton carries over into the
 * next test.
 */
package com.jalvabex.baselib.threadpool;

import org.junit.After;
import org.junit.Test;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ThreadPoolManagerTest {

    @After
    public void tearDown() {
        ThreadPoolManager.release();
    }

    @Test
    public void poolsRunTasksOffTheCallerThread() throws Exception {
        CountDownLatch done = new CountDownLatch(3);
        // A concurrent set, since the three tasks may add to it from different threads at the same
        // time.
        Set<Thread> threads = ConcurrentHashMap.newKeySet();
        Runnable task = () -> {
            threads.add(Thread.currentThread());
            done.countDown();
        };
        ThreadPoolManager.getInstance(3).execute(task);
        ThreadPoolManagerNormal.execute(task);
        ThreadPoolManagerQuick.execute(task);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(!threads.contains(Thread.currentThread()));
    }

    @Test
    public void oneManagerPerTypeUntilReleased() throws Exception {
        ThreadPoolManager pool = ThreadPoolManager.getInstance(6);
        assertSame(pool, ThreadPoolManager.getInstance(6));
        assertNotSame(pool, ThreadPoolManager.getInstance(7));

        // a busy pool counts its running and its waiting tasks
        CountDownLatch release = new CountDownLatch(1);
        int threads = pool.threadPoolExecutor.getMaximumPoolSize();
        // Two more tasks than the maximum thread count are submitted. Each blocks on the latch, so
        // the pool stays full.
        for (int i = 0; i < threads + 2; i++) {
            pool.execute(() -> {
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s until every thread has started its task, then the counts are read.
        while (pool.getActiveCount() < threads && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(threads, pool.getActiveCount());
        assertEquals(2, pool.getQueueSize());

        ThreadPoolManager.release();
        assertTrue(pool.threadPoolExecutor.isShutdown());
        assertNotSame(pool, ThreadPoolManager.getInstance(6));
        // Opening the latch lets the blocked tasks finish on the threads of the shut-down
        // executor.
        release.countDown();
    }
}
