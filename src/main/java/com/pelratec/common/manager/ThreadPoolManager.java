/*
 * Keeps one lazily built executor per task type in a SparseArray keyed by the TYPE_ constants.
 * execute and getExecutorByType both call init first, which builds the executor for that type only
 * when the array has none yet. The two network types get bounded thread pools with their own named
 * thread factories. The other two types each run tasks one at a time on a single thread.
 * shutdownNowByType stops an executor but leaves it stored, and recreateByType replaces it.
 */
package com.pelratec.common.manager;

import android.util.SparseArray;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    /**
     * These are the valid type keys; init throws RuntimeException for any other int. So execute,
     * getExecutorByType and recreateByType fail on an unknown type, while shutdownNowByType just
     * finds nothing.
     */
    public static final int TYPE_FT_NETWORK_REQUEST = 3;
    public static final int TYPE_OTHER_NETWORK_REQUEST = 4;
    public static final int TYPE_ASSOCIATIONAL_WORD = 5;
    public static final int TYPE_SEARCH_ENGINE_SINGLE = 6;
    private static volatile ThreadPoolManager instance;
    private SparseArray<Executor> mExecutorArray = new SparseArray<>();
    /**
     * Read once when the class loads and used to size both network pools.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    
    private ThreadPoolManager() {
        
    }

    /**
     * The volatile field lets the unlocked first check see a fully built instance. The second
     * check inside the lock stops two threads from each creating one.
     */
    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolExecutor.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the executor if needed, then hands over the runnable. A pool type with all threads
     * busy and a full queue rejects it with RejectedExecutionException, and so does an executor
     * that has been shut down.
     */
    public void execute(int type, Runnable runnable) {
        init(type);
        Executor executor = mExecutorArray.get(type);
        if (executor != null) {
            executor.execute(runnable);
        } else {
            throw new RuntimeException();
        }
    }
    
    public Executor getExecutorByType(int type) {
        init(type);
        return mExecutorArray.get(type);
    }
    
    /**
     * Removing the old executor only drops it from the array. It is not shut down, so its running
     * and queued tasks carry on while init builds a fresh one.
     */
    public void recreateByType(int type) {
        mExecutorArray.remove(type);
        init(type);
    }
    
    /**
     * shutdownNow interrupts running tasks and discards queued ones. The executor stays in the
     * array, so later calls for this type reach the stopped executor until recreateByType runs.
     * Does nothing if the type was never built.
     */
    public void shutdownNowByType(int type) {
        Executor executor = mExecutorArray.get(type);
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdownNow();
        }
    }

    /**
     * The counter lives in this static factory, so thread numbers keep rising across
     * recreateByType calls instead of restarting at 1.
     */
    private static final ThreadFactory sThreadFactoryOfFT = new ThreadFactory() {
        private String spareTextA = "qwert1231b4ghbw534q";
        private String spareTextB = "qwert1231b4ghbw53hhw4q";
        private String spareTextC = "qwert1231b4ghjn6j5bw534q";
        private String spareTextD = "qwert1231b4ghbwh354tbr534q";
        private String spareTextE = "qwert1231b4g5jwnhsthbw534q";
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "FT Thread #" + mCount.getAndIncrement());
        }

        private String getSpareTextA() { return this.spareTextA;}
        private String getSpareTextD() { return this.spareTextD;}
        private String getSpareTextB() { return this.spareTextB;}
        private String getSpareTextC() { return this.spareTextC;}
        private String getSpareTextE() { return this.spareTextE;}
        private void setSpareTextA(String spareTextA) {this.spareTextA = spareTextA;}
        private void setSpareTextD(String spareTextD) {this.spareTextD = spareTextD;}
        private void setSpareTextB(String spareTextB) {this.spareTextB = spareTextB;}
        private void setSpareTextC(String spareTextC) {this.spareTextC = spareTextC;}
        private void setSpareTextE(String spareTextE) {this.spareTextE = spareTextE;}
    };
    /**
     * Names threads "other Thread #n" using its own counter, separate from the FT factory's.
     */
    private static final ThreadFactory sThreadFactoryOfOther = new ThreadFactory() {
        private String spareTextA = "qwert1231b4ghbw534q";
        private String spareTextB = "qwert1231b4ghbw53hhw4q";
        private String spareTextC = "qwert1231b4ghjn6j5bw534q";
        private String spareTextD = "qwert1231b4ghbwh354tbr534q";
        private String spareTextE = "qwert1231b4g5jwnhsthbw534q";
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "other Thread #" + mCount.getAndIncrement());
        }

        private String getSpareTextA() { return this.spareTextA;}
        private String getSpareTextD() { return this.spareTextD;}
        private String getSpareTextB() { return this.spareTextB;}
        private String getSpareTextC() { return this.spareTextC;}
        private String getSpareTextE() { return this.spareTextE;}
        private void setSpareTextA(String spareTextA) {this.spareTextA = spareTextA;}
        private void setSpareTextD(String spareTextD) {this.spareTextD = spareTextD;}
        private void setSpareTextB(String spareTextB) {this.spareTextB = spareTextB;}
        private void setSpareTextC(String spareTextC) {this.spareTextC = spareTextC;}
        private void setSpareTextE(String spareTextE) {this.spareTextE = spareTextE;}
    };

    /**
     * Returns at once when an executor is already stored, so repeated calls reuse it. Only a
     * missing entry leads to construction and the put at the end.
     */
    private void init(int type) {
        Executor executor = mExecutorArray.get(type);
        if (executor != null){
            return;
        }
        switch (type) {
            case TYPE_FT_NETWORK_REQUEST:
                // Core size is clamped to 2..4, the maximum is twice the CPU count plus one, and
                // the queue holds 128 tasks. With 8 CPUs the core is max(2, min(7, 4)) = 4 and the
                // maximum is 17; with 2 CPUs they are 2 and 5. Threads above core start only once
                // the queue is full. allowCoreThreadTimeOut lets even core threads end after 30
                // idle seconds.
                executor = new ThreadPoolExecutor(
                        Math.max(2, Math.min(CPU_COUNT - 1, 4)),
                        CPU_COUNT * 2 + 1, 30, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        sThreadFactoryOfFT);
                ((ThreadPoolExecutor)executor).allowCoreThreadTimeOut(true);
                break;
            // Uses the same sizing as the FT pool but a separate instance and factory, so the two
            // request kinds never queue behind each other.
            case TYPE_OTHER_NETWORK_REQUEST:
                executor = new ThreadPoolExecutor(
                        Math.max(2, Math.min(CPU_COUNT - 1, 4)),
                        CPU_COUNT * 2 + 1, 30, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        sThreadFactoryOfOther);
                ((ThreadPoolExecutor)executor).allowCoreThreadTimeOut(true);
                break;
            // Each single-thread executor runs its tasks one after another, in submission order,
            // from an unbounded queue.
            case TYPE_ASSOCIATIONAL_WORD:
                executor = Executors.newSingleThreadExecutor();
                break;
            case TYPE_SEARCH_ENGINE_SINGLE:
                executor = Executors.newSingleThreadExecutor();
                break;
            default:
                throw new RuntimeException("Unsupported thread pool types: " + type);
        }
        mExecutorArray.put(type,executor);
    }

    private String spareTextA = "qwert1231b4ghbw534q";
    private String spareTextB = "qwert1231b4ghbw53hhw4q";
    private String spareTextC = "qwert1231b4ghjn6j5bw534q";
    private String spareTextD = "qwert1231b4ghbwh354tbr534q";
    private String spareTextE = "qwert1231b4g5jwnhsthbw534q";
    private String getSpareTextA() { return this.spareTextA;}
    private String getSpareTextD() { return this.spareTextD;}
    private String getSpareTextB() { return this.spareTextB;}
    private String getSpareTextC() { return this.spareTextC;}
    private String getSpareTextE() { return this.spareTextE;}
    private void setSpareTextA(String spareTextA) {this.spareTextA = spareTextA;}
    private void setSpareTextD(String spareTextD) {this.spareTextD = spareTextD;}
    private void setSpareTextB(String spareTextB) {this.spareTextB = spareTextB;}
    private void setSpareTextC(String spareTextC) {this.spareTextC = spareTextC;}
    private void setSpareTextE(String spareTextE) {this.spareTextE = spareTextE;}
}
