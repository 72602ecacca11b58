/*
 * Worker loop meant to run on its own thread. It takes tasks from the TrackTaskManager singleton
 * and runs each one on this thread, one at a time.
 */
package com.zalrelin.report;

/**
 * Runs the queued report tasks one after another; a failing task is logged and the next runs.
 */
public class TrackTaskManagerThread implements Runnable {

    private static final String TAG = "TrackTaskManagerThread";

    @Override
    public void run() {
        TrackTaskManager manager = TrackTaskManager.getInstance();
        while (!Thread.currentThread().isInterrupted()) {
            try {
                manager.takeTrackEventTask().run();
            } catch (InterruptedException e) {
                // An interrupt while waiting ends the loop and so the thread.
                return;
            } catch (Exception e) {
                // Only Exception is caught; an Error thrown by a task leaves run.
                SALog.printStackTrace(e);
            }
        }
    }
}
