/*
 * Runs named batches of HTTP downloads on a background thread and reports the results on the
 * thread that owns the shared handler. download() registers a DownloadContext under the batch name
 * and starts a DownloadThread. That thread fetches each DownloadTask in turn, either into a file
 * or as a string. It posts progress, per-task success or failure, and a final finish message to
 * MsgHandler, which calls the caller's DownloadCallback. On finish, MsgHandler frees the batch
 * name. The DownloadContext lets the caller pause, stop, or stop and join the worker.
 */
package com.pelratec.common.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelratec.common.framework.network.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class DownloadManager {

    public static final int Download_ERR_STOPED = 1;
    public static final int Download_ERR_NET = 2;

    private static final int MSG_PROGRESS = 0;
    private static final int MSG_FAIL = 1;
    private static final int MSG_SUCCESS = 2;
    private static final int MSG_FINISH = 3;

    /**
     * Created when the class is first loaded, so it binds to that thread's Looper, and every
     * callback runs there rather than on the worker.
     */
    static MsgHandler sHandler = new MsgHandler();
    private static DownloadManager sInstance;

    /**
     * Maps a batch name to its context while the batch runs; an entry is removed only when its
     * finish message is handled or removeDownload is called.
     */
    private final HashMap<String, DownloadContext> mDownloadTasks;

    private DownloadManager() {
        mDownloadTasks = new HashMap<String, DownloadContext>();
    }

    public static DownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownloadManager();
        }
        return sInstance;
    }

    /**
     * Returns null without starting anything if the name is already registered. With a null or
     * empty task list the context is still registered, but the thread never starts, so no finish
     * message arrives and the name stays taken until removeDownload is called.
     */
    public DownloadContext download(String taskName, List<DownloadTask> tasks,
                                    DownloadCallback callback) {
        DownloadContext downloadContext = mDownloadTasks.get(taskName);

        if (downloadContext != null)
            return null;

        DownloadThread taskThread = new DownloadThread(taskName, tasks, callback);
        downloadContext = new DownloadContext(taskThread);
        mDownloadTasks.put(taskName, downloadContext);
        taskThread.start();
        return downloadContext;
    }

    /**
     * Wraps the single task in a one-element list and delegates, so the same name rules apply.
     */
    public DownloadContext download(String taskName, DownloadTask task,
                                    DownloadCallback callback) {
        List<DownloadTask> tasks = new ArrayList<DownloadTask>(1);
        tasks.add(task);
        return download(taskName, tasks, callback);
    }

    public void removeDownload(String taskName) {
        mDownloadTasks.remove(taskName);
    }

    /**
     * Methods run on the handler's thread; NoTask is the zero-based index of the task in the
     * submitted list.
     */
    public interface DownloadCallback {
        void onFail(int NoTask, int errCode);

        void onSuccess(int NoTask, String result);

        void onFinish(boolean success);

        void onProgress(int progress);
    }

    /**
     * A null dest makes the worker fetch the URL as a string and pass the text to onSuccess.
     * Otherwise the body is written through dest + "_temp" and onSuccess gets the dest path.
     */
    public static class DownloadTask {
        private final String mUrl;
        private final String mDest;
        private String mRefer;

        public DownloadTask(String url, String dest) {
            mRefer = null;
            mUrl = url;
            mDest = dest;
        }

        /**
         * When non-empty it is sent as a referer header, and only on file downloads; string
         * fetches use the URL alone.
         */
        public void setRefer(String refer) {
            mRefer = refer;
        }
    }

    static class MsgHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Params by message type: progress is [progress], success is [index, text or path],
            // fail is [index, errCode], and finish is [taskName, success].
            DownloadResult result = (DownloadResult) msg.obj;
            switch (msg.what) {
                case MSG_PROGRESS:
                    result.getThread().onProgress((Integer) result.getParam(0));
                    break;
                case MSG_SUCCESS:
                    result.getThread().onSuccess((Integer) result.getParam(0),
                            (String) result.getParam(1));
                    break;
                case MSG_FAIL:
                    result.getThread().onFail((Integer) result.getParam(0), (Integer) result.getParam(1));
                    break;
                case MSG_FINISH:
                    result.getThread().onFinish((Boolean) result.getParam(1));
                    // Freeing the name after onFinish lets a new download with the same name
                    // start.
                    DownloadManager.getInstance().removeDownload((String) result.getParam(0));
                    break;
            }
        }
    }

    public static class DownloadContext {
        private final DownloadThread mDownloadThread;

        DownloadContext(DownloadThread downloadThread) {
            mDownloadThread = downloadThread;
        }

        /**
         * true holds the worker before its next task and false wakes it; a file already
         * downloading keeps going until it ends.
         */
        public void pase(boolean pased) {
            mDownloadThread.pause(pased);
        }

        public void stop() {
            mDownloadThread.stopThread();
        }

        public void stopAndWait() {
            mDownloadThread.stopAndWait();
        }

        public int getProgress() {
            return mDownloadThread.getProgress();
        }
    }

    private class DownloadThread extends Thread {
        private final String mTaskName;
        private final List<DownloadTask> mTasks;
        private final DownloadCallback mCallback;
        /**
         * Set from the caller's thread and read by the worker; stop is checked before each task
         * and after each buffer write.
         */
        private boolean mRequestStop = false;
        private boolean mRequestPause = false;
        private final Object mPauseLock = new Object();

        /**
         * mCurTaskNo is the index of the task in progress; mLastProgress is the last value
         * actually posted, used to throttle progress messages.
         */
        private int mCurTaskNo = 0;
        private int mFailTaskNum = 0;
        private int mCurProgress = 0;
        private int mLastProgress = 0;

        public DownloadThread(String taskName, List<DownloadTask> tasks, DownloadCallback callback) {
            mTaskName = taskName;
            mTasks = tasks;
            mCallback = callback;
        }

        public int getProgress() {
            return mCurProgress;
        }

        @Override
        public void start() {
            // With no tasks run never executes, so no finish message is sent.
            if (null == mTasks || mTasks.size() == 0)
                return;

            super.start();
        }

        @Override
        public void run() {
            int totalTaskNum = mTasks.size();

            // 逐个下载url对应的数据
            while (mCurTaskNo < totalTaskNum && !mRequestStop) {
                // Waits while paused; pause and stopThread both notify under this lock, and a stop
                // request also ends the wait.
                synchronized (mPauseLock) {
                    while (mRequestPause && !mRequestStop) {
                        try {
                            mPauseLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (mRequestStop)
                    break;
                // At the start of a task, progress is the share of tasks already passed: task
                // index 1 of 4 gives (int)(1/4*100) = 25.
                mCurProgress = (int) ((float) mCurTaskNo / totalTaskNum * 100);
                sendProgress();
                DownloadTask task = mTasks.get(mCurTaskNo);

                // Null or empty URLs are skipped with no success or failure message and are not
                // counted as failures.
                if (task.mUrl == null || task.mUrl.length() == 0) {
                    mCurTaskNo++;
                    continue;
                }

                if (task.mDest != null) {
                    InputStream input = null;
                    FileOutputStream fos = null;
                    long contentLength = 0;
                    try {
                        HttpUriRequest httpRequest = new HttpGet(task.mUrl);
                        if (!TextUtils.isEmpty(task.mRefer))
                            httpRequest.addHeader("referer", task.mRefer);
                        HttpResponse response = HttpUtils.getResponse(task.mUrl,
                                httpRequest, 20000);
                        // A null response becomes an exception so the catch reports
                        // Download_ERR_NET.
                        if (response == null)
                            throw new Exception();
                        // getContentLength gives -1 when the length is unknown; then in-task
                        // progress stays at the task's starting share and the length check below
                        // is skipped.
                        contentLength = response.getEntity().getContentLength();
                        input = response.getEntity().getContent();

                        // Bytes go to a sibling temp file first, so dest is replaced only by the
                        // rename after a complete download.
                        File temp = new File(task.mDest + "_temp");
                        if (temp.exists())
                            temp.delete();

                        int n = 0;
                        fos = new FileOutputStream(temp);
                        byte[] buf = new byte[512];
                        n = 0;
                        long recievd = 0;

                        while ((n = input.read(buf)) > 0) {
                            recievd += n;
                            // Adds this task's share scaled by bytes received: with 4 tasks, on
                            // index 1 with 500 of 1000 bytes, 25 + (int)(0.5/4*100) = 25 + 12 =
                            // 37.
                            mCurProgress = (int) ((float) mCurTaskNo / totalTaskNum * 100)
                                    + (contentLength > 0
                                    ? (int) (((float) recievd / contentLength) / totalTaskNum * 100)
                                    : 0);
                            sendProgress();
                            fos.write(buf, 0, n);
                            // Checked after the write, so bytes already read stay in the temp file
                            // when a stop cuts the loop.
                            if (mRequestStop) {
                                break;
                            }
                        }
                        fos.close();
                        // A stop, or a byte count that differs from a known length, is reported as
                        // a failure and the temp file is not renamed.
                        if (mRequestStop || (contentLength >= 0 && recievd != contentLength)) {
                            sendFail(mCurTaskNo,
                                    mRequestStop ? Download_ERR_STOPED : Download_ERR_NET);
                        } else {
                            temp.renameTo(new File(task.mDest));
                            mCurProgress = 100;
                            sendProgress();
                            sendSuccess(mCurTaskNo, task.mDest);
                        }
                    } catch (Exception e) {
                        sendFail(mCurTaskNo, Download_ERR_NET);
                        e.printStackTrace();
                    } finally {
                        // Runs whether the download succeeded, failed or threw, so the response
                        // stream is always handed back.
                        HttpUtils.freeStream(input);
                    }
                } else {
                    // 直接下载字符串
                    try {
                        // String mode: the whole body is returned as text and passed to onSuccess.
                        String text = HttpUtils.getString(task.mUrl);
                        sendSuccess(mCurTaskNo, text);
                    } catch (Exception e) {
                        sendFail(mCurTaskNo, Download_ERR_NET);
                        e.printStackTrace();
                    }
                }
                // Advanced after success and failure alike, so one failed task does not end the
                // batch.
                mCurTaskNo++;
            }

            // A pause waits inside the loop, so the loop ends only on stop or completion.
            if (mRequestStop || mCurTaskNo == totalTaskNum) {
                // The result is false if any task failed, including one cut off by a stop; a stop
                // that interrupts no transfer still reports true.
                boolean finishResult = true;

                if (mFailTaskNum > 0) {
                    finishResult = false;
                }

                sendFinish(finishResult);
            }
        }

        /**
         * Sets the flag, then wakes a paused worker so it sees the flag and exits.
         */
        public void stopThread() {
            mRequestStop = true;
            synchronized (mPauseLock) {
                mPauseLock.notifyAll();
            }
        }

        public void stopAndWait() {
            stopThread();
            try {
                join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public void pause(boolean pause) {
            synchronized (mPauseLock) {
                mRequestPause = pause;
                mPauseLock.notifyAll();
            }
        }

        /**
         * The failure is counted even without a callback, so the finish result still reflects it.
         */
        private void sendFail(int NoTask, int errCode) {
            if (mCallback != null) {
                Message msg = sHandler.obtainMessage(MSG_FAIL, new DownloadResult(this, NoTask,
                        errCode));
                sHandler.sendMessage(msg);
            }
            mFailTaskNum++;
        }

        protected void onFail(int NoTask, int errCode) {
            if (mCallback != null) {
                mCallback.onFail(NoTask, errCode);
            }
        }

        private void sendSuccess(int NoTask, String result) {
            if (mCallback != null) {
                Message msg = sHandler.obtainMessage(MSG_SUCCESS, new DownloadResult(this, NoTask,
                        result));
                sHandler.sendMessage(msg);
            }
        }

        protected void onSuccess(int NoTask, String result) {
            if (mCallback != null) {
                mCallback.onSuccess(NoTask, result);
            }
        }

        /**
         * Sent even without a callback, because its handler also frees the batch name.
         */
        private void sendFinish(boolean success) {
            Message msg = sHandler.obtainMessage(MSG_FINISH, new DownloadResult(this,
                    mTaskName, success));
            sHandler.sendMessage(msg);
        }

        protected void onFinish(boolean success) {
            if (mCallback != null) {
                mCallback.onFinish(success);
            }
        }

        private void sendProgress() {
            // Posts only when progress rose by more than 1 point since the last post: 25 then 27
            // posts, but 25 then 26 does not.
            if (mCallback != null && (mCurProgress - mLastProgress > 1)) {
                Message msg = sHandler.obtainMessage(MSG_PROGRESS, new DownloadResult(this,
                        mCurProgress));
                sHandler.sendMessage(msg);
                mLastProgress = mCurProgress;
            }
        }

        protected void onProgress(int progress) {
            if (mCallback != null) {
                mCallback.onProgress(progress);
            }
        }
    }

    /**
     * Carries the worker and positional params through a Message; MsgHandler reads each position
     * by message type.
     */
    private class DownloadResult {
        DownloadThread mThread;
        Object[] mData;

        public DownloadResult(DownloadThread thread, Object... data) {
            mThread = thread;
            mData = data;
        }

        public DownloadThread getThread() {
            return mThread;
        }

        public Object getParam(int index) {
            return mData[index];
        }

    }
}
