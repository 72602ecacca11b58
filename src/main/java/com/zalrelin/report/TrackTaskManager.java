/*
 * Process-wide singleton around an unbounded FIFO queue. Any thread may add tasks, and the worker
 * thread blocks in takeTrackEventTask until one is available, so tasks run in the order they were
 * added.
 */
package com.zalrelin.report;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The queue of report tasks (track, flush, property changes), run one by one in order by
 * TrackTaskManagerThread.
 */
public class TrackTaskManager {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile TrackTaskManager instance;

    private final LinkedBlockingQueue<Runnable> mTrackEventTasks = new LinkedBlockingQueue<>();

    private TrackTaskManager() {
    }

    public static TrackTaskManager getInstance() {
        if (instance == null) {
            synchronized (TrackTaskManager.class) {
                if (instance == null) {
                    instance = new TrackTaskManager();
                }
            }
        }
        return instance;
    }

    public void addTrackEventTask(Runnable trackEventTask) {
        // Null tasks are dropped here, because the queue rejects null with an exception.
        if (trackEventTask != null) {
            // Never blocks or fails for capacity, since the queue has no bound.
            mTrackEventTasks.add(trackEventTask);
        }
    }

    /** Waits for the next task. */
    Runnable takeTrackEventTask() throws InterruptedException {
        return mTrackEventTasks.take();
    }
}
