/*
 * Runs TCP requests either one at a time or in parallel, through two lazily built singletons. The
 * serial instance keeps a FIFO list guarded by its own lock and one worker thread that sleeps on a
 * separate wait object while the list is empty and exits when woken to an empty list; connect
 * restarts it on demand. The parallel instance hands each request to a ThreadPoolManager pool and
 * counts requests submitted but not finished. Both paths check the network first, report a failed
 * check to the request's listener, and end in handleRequest on a background thread.
 */
package com.jalvabex.baselib.utils.network.tcp;

import android.content.Context;

import com.jalvabex.baselib.threadpool.ThreadPoolManager;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.NetUtils;
import com.jalvabex.baselib.utils.network.tcp.interfaces.ITcpResponseListener;

import java.util.LinkedList;
import java.util.Map;

/**
 * tcp请求管理类
 */

public class TcpConnectManager {
    public static final String TAG = "TcpConnectManager";

    /**
     * State codes for ITcpResponseListener.onResponse; of these, only
     * STATE_CODE_NETWORK_UNAVAILABLE is sent by this class.
     */
    public static final int STATE_CODE_SUCCESS = 0;                 // 请求成功
    public static final int STATE_CODE_CALL_ERROR = 1;              // 调用异常
    public static final int STATE_CODE_EXCEPTION = 2;               // 连接异常
    public static final int STATE_CODE_TIME_OUT = 3;                // time out
    public static final int STATE_CODE_NETWORK_UNAVAILABLE = 4;     // 连接失败，网络不可用

    /**
     * Picks which fields the constructor sets up: the single type gets the list and wait object,
     * the multi type gets the counter, and the others stay null, which getConnectionCount and
     * release check for.
     */
    private static final int CONNECT_TYPE_SINGLE = 0;               // 串行连接
    private static final int CONNECT_TYPE_MULTI = 1;                // 并行连接

    private static TcpConnectManager sSingleTaskInstance;
    private static TcpConnectManager sMultiTaskInstance;
    private LinkedList<TcpRequest> mSingleTaskRequestList;       // 保存单线程任务的列表
    private Thread mSingleTaskThread;                               // 执行单线程任务的线程
    /**
     * Monitor the worker waits on; it is separate from the list's lock, and connect reaches it
     * through notifySingleTaskThread while holding the list lock.
     */
    private Object mSingleTaskWaitObj;                           // 执行单线程任务的等待对象
    /**
     * Boxed counter changed under the instance lock; each ++ or -- makes a new Integer, so the
     * lock is this rather than the field.
     */
    private Integer mThreadPoolConnectCount;
    private Context mContext;
    private int mConnectType;

    /**
     * Throws at once on a null context. Each construction also installs a new SocketStrategy in
     * TcpUtils, so building either singleton replaces the strategy the other set.
     */
    private TcpConnectManager(Context context, int connectType) {
        if(context == null) {
            throw new RuntimeException("TcpConnectManager constructor error: context is null");
        }
        mContext = context;
        mConnectType = connectType;
        if (mConnectType == CONNECT_TYPE_SINGLE) {
            mSingleTaskRequestList = new LinkedList<>();
            mSingleTaskWaitObj = new Object();
        } else if (mConnectType == CONNECT_TYPE_MULTI) {
            mThreadPoolConnectCount = new Integer(0);
        }
        ThreadPoolManager.initThreadPoolManager();

        TcpUtils.setTcpConnectionStrategy(new SocketStrategy());
    }

    /**
     * 串行连接的实例化方法
     */
    public static TcpConnectManager getSingleTaskInstance(Context context) {
        // Double-checked lazy init under the class lock; the first caller's context is kept and
        // contexts passed later are ignored.
        if (sSingleTaskInstance == null) {
            synchronized (TcpConnectManager.class) {
                if (sSingleTaskInstance == null) {
                    sSingleTaskInstance = new TcpConnectManager(context, CONNECT_TYPE_SINGLE);
                }
            }
        }

        return sSingleTaskInstance;
    }

    /**
     * 并行连接的实例化方法
     */
    public static TcpConnectManager getInstance(Context context) {
        // Same pattern for the parallel instance, sharing the class lock with the serial one.
        if (sMultiTaskInstance == null) {
            synchronized (TcpConnectManager.class) {
                if (sMultiTaskInstance == null) {
                    sMultiTaskInstance = new TcpConnectManager(context, CONNECT_TYPE_MULTI);
                }
            }
        }

        return sMultiTaskInstance;
    }

    /**
     * The three overloads differ only in the data type tag they store with the payload, which
     * tells handleRequest how to treat the Object; a null request returns false without calling
     * any listener.
     */
    public boolean doRequest(TcpRequest request, String postBody) {
        if (request == null) {
            return false;
        }
        request.setDataType(TcpRequest.DATA_TYPE_STRING);
        request.setData(postBody);

        return connect(request);
    }

    public boolean doRequest(TcpRequest request, Map<String, String> postParams) {
        if (request == null) {
            return false;
        }
        request.setDataType(TcpRequest.DATA_TYPE_MAP);
        request.setData(postParams);

        return connect(request);
    }

    public boolean doRequest(TcpRequest request, byte[] bytes) {
        if (request == null) {
            return false;
        }
        request.setDataType(TcpRequest.DATA_TYPE_BYTES);
        request.setData(bytes);

        return connect(request);
    }

    /**
     * 根据连接类型来决定执行连接的方式
     */
    private boolean connect(TcpRequest request) {
        if (request == null) {
            return false;
        }

        if (mContext == null) {
            LogUtils.e(TAG, "connect error: mContext is null");
            return false;
        }

        // This check runs on the caller's thread, so the listener fires synchronously there with a
        // null result and nothing is queued; false means the request was dropped, while true only
        // means it was queued or submitted.
        if (!NetUtils.isNetworkAvailable()) {
            ITcpResponseListener responseListener = request.getResponseListener();
            if (responseListener != null) {
                responseListener.onResponse(request.getCommandId(), STATE_CODE_NETWORK_UNAVAILABLE, null, request);
            }

            LogUtils.e(TAG, "connect error: network unavailable");
            return false;
        }

        // Appending and the null check on the thread share the list lock, which the worker also
        // holds when it decides to exit and clears mSingleTaskThread, so a request added here
        // either finds no thread and starts one or is seen by the running worker.
        if (mConnectType == CONNECT_TYPE_SINGLE) {       // 串行连接
            synchronized (mSingleTaskRequestList) {
                mSingleTaskRequestList.addLast(request);
                if (mSingleTaskThread == null) {
                    mSingleTaskThread = new SingleTaskThread();
                    mSingleTaskThread.start();
                } else {
                    notifySingleTaskThread();
                }
            }
        } else if (mConnectType == CONNECT_TYPE_MULTI) {     // 并行连接
            // Counted before submission so getConnectionCount includes requests still waiting in
            // the pool's queue; MultiTaskRunnable decrements after handleRequest returns.
            addThreadPoolConnectCount();

            ThreadPoolManager.getInstance(request.getThreadPoolType())
                    .execute(new MultiTaskRunnable(request));
        }

        return true;
    }

    /**
     * 执行请求
     */
    private void handleRequest(TcpRequest request, boolean isUseThreadPool) {
        // Runs on the worker thread or a pool thread. It logs queue statistics first, then repeats
        // the context and network checks, because conditions may have changed while the request
        // waited.
        int commandId = request.getCommandId();
        String logStr = "TcpConnectManager";
        long currTime = System.currentTimeMillis();

        LogUtils.i(logStr, "TCP request start: commandId:" + commandId);

        String taskSizeStr = "TaskSize:";
        String activeCountStr = "ActiveCount:";
        String taskSizeActiveCountStr = "";
        if (isUseThreadPool) {
            int threadPoolType = request.getThreadPoolType();
            int activeCount = ThreadPoolManager.getInstance(threadPoolType).getActiveCount();
            taskSizeStr = "QueueSize:";
            taskSizeActiveCountStr = taskSizeStr + ThreadPoolManager.getInstance(threadPoolType).getQueueSize()
                    + " - " + activeCountStr + activeCount + " - threadType:" + threadPoolType;
        } else {
            // In serial mode the list no longer holds the running request, since the worker
            // removed it, and the active count is fixed at 1 for the single worker.
            taskSizeActiveCountStr = taskSizeStr + (mSingleTaskRequestList == null ? 0 : mSingleTaskRequestList.size())
                    + " - " + activeCountStr + 1;
        }
        LogUtils.i(logStr, "TCP request task size: " + taskSizeActiveCountStr);

        if (mContext == null) {
            LogUtils.e(logStr, "TCP request, error: mContext is null");
            return;
        }

        // A failure here reaches the listener on the background thread, unlike the one in connect.
        if (!NetUtils.isNetworkAvailable()) {
            ITcpResponseListener responseListener = request.getResponseListener();
            if (responseListener != null) {
                responseListener.onResponse(request.getCommandId(), STATE_CODE_NETWORK_UNAVAILABLE, null, request);
            }
            LogUtils.e(logStr, "TCP request network unavailable");
            return;
        }

        // Reads host, port, timeout and payload from the request; each case of the data type
        // switch takes no action.
        try {
            int timeout = request.getTimeout();
            String host = request.getHost();
            int port = request.getPort();
            Object data = request.getData();

            if (data != null) {
                switch (request.getDataType()) {
                    case TcpRequest.DATA_TYPE_STRING:
                        break;
                    case TcpRequest.DATA_TYPE_BYTES:
                        break;
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 通知执行循环请求的对象
     */
    public void notifySingleTaskThread() {
        // Does nothing when no worker exists, since connect starts a fresh thread then; notify
        // wakes at most one waiter, and only the worker waits on this object.
        if (mSingleTaskThread == null) {
            return;
        }

        synchronized (mSingleTaskWaitObj) {
            mSingleTaskWaitObj.notify();
        }
    }

    /**
     * 增加线程池的请求数量
     */
    private void addThreadPoolConnectCount() {
        synchronized (this) {
            mThreadPoolConnectCount++;
        }
    }

    private void reduceThreadPoolConnectCount() {
        synchronized (this) {
            mThreadPoolConnectCount--;
        }
    }

    public int getConnectionCount() {
        // Adds serial requests still queued, not the one running, to parallel requests submitted
        // and not yet finished; each mode reads 0 for the other's part because that field is null.
        // Example: 2 queued requests on the serial instance give 2.
        int taskSize = mSingleTaskRequestList == null ? 0 : mSingleTaskRequestList.size();

        return taskSize + (mThreadPoolConnectCount == null ? 0 : mThreadPoolConnectCount);
    }

    /**
     * 清除请求任务列表，不影响执行中的线程
     */
    public void clearRequest() {
        // Only serial mode keeps a list; on the parallel instance this does nothing and submitted
        // pool tasks still run.
        if (mConnectType == CONNECT_TYPE_SINGLE) {
            synchronized (mSingleTaskRequestList) {
                mSingleTaskRequestList.clear();
            }
        }
    }

    public static void release() {
        // Clears the queue before waking the worker, so it finds an empty list, clears
        // mSingleTaskThread and exits after any request it is running. Both singletons are
        // dropped, so the next getInstance or getSingleTaskInstance builds new ones.
        if (sSingleTaskInstance != null) {
            if (sSingleTaskInstance.mSingleTaskRequestList != null) {
                synchronized (sSingleTaskInstance.mSingleTaskRequestList) {
                    sSingleTaskInstance.mSingleTaskRequestList.clear();
                }
            }
            sSingleTaskInstance.notifySingleTaskThread();
            // Nulled only after the notify above, which needs this object.
            sSingleTaskInstance.mSingleTaskWaitObj = null;
            sSingleTaskInstance = null;
        }
        sMultiTaskInstance = null;

        // Removes the strategy the constructors installed; a new instance installs one again.
        TcpUtils.setTcpConnectionStrategy(null);
    }

    /**
     * 串行请求执行线程
     */
    private class SingleTaskThread extends Thread {
        @Override
        public void run() {
            while(true) {
                if (mSingleTaskRequestList.isEmpty()) {     // 任务列表为空
                    try {
                        synchronized (mSingleTaskWaitObj) {
                            // Rechecked while holding the wait monitor, the same one
                            // notifySingleTaskThread locks, so a request added and notified before
                            // this point is seen instead of slept through.
                            if (mSingleTaskRequestList.isEmpty()) {
                                LogUtils.i(TAG, "SingleTaskThread wait...");
                                mSingleTaskWaitObj.wait();      // 线程等待
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                TcpRequest request = null;
                // Any wakeup, from connect, release or an interrupt caught above, lands here; an
                // empty list ends the thread, and clearing mSingleTaskThread under the list lock
                // makes the next connect start a new one.
                synchronized (mSingleTaskRequestList) {       // 再次检测任务队列是否为空
                    if (mSingleTaskRequestList.isEmpty()) {
                        LogUtils.i(TAG, "SingleTaskThread stop");
                        mSingleTaskThread = null;
                        break;
                    }

                    LogUtils.i(TAG, "SingleTaskThread request size："
                            + mSingleTaskRequestList.size());
                    // removeFirst takes the oldest request, so requests run in the order connect
                    // appended them; priority is not consulted here.
                    request = mSingleTaskRequestList.removeFirst();     // 先进先出
                }
                if (request == null) {
                    continue;
                }

                // 执行请求
                handleRequest(request, false);
            }
        }

        /**
         * 获取任务队列中优先级最高的一项
         */
        private TcpRequest getMaxPriorityRequest() {
            // Scans for the highest getPriority value; strict > keeps the earliest of equal
            // priorities. Example: priorities 3, 5, 5, 2 in list order pick the first 5. On an
            // empty list it returns null and the remove call removes nothing.
            TcpRequest request = null;
            for (TcpRequest req : mSingleTaskRequestList) {
                if (request == null) {
                    request = req;
                    continue;
                }
                if (req.getPriority() > request.getPriority()) {
                    request = req;
                }
            }
            mSingleTaskRequestList.remove(request);       // 从列表中删除

            return request;
        }
    }

    private class MultiTaskRunnable implements Runnable {
        private TcpRequest mRequest;

        public MultiTaskRunnable(TcpRequest request) {
            mRequest = request;
        }

        @Override
        public void run() {
            // The counter drops only after handleRequest returns, so getConnectionCount still
            // counts the request while it runs.
            handleRequest(mRequest, true);
            reduceThreadPoolConnectCount();
        }
    }
}
