/*
 * Runs HTTP requests in one of two modes, chosen by which singleton is used. One mode runs
 * requests in order on a single worker thread; the other submits each request to a shared thread
 * pool. The doGet and doPost methods set the request type and post data and pass the request to
 * connect, which checks the network and then queues it or submits it. Both paths end in
 * handleRequest, which serves fresh entries from an in-memory LRU cache. Otherwise it connects
 * through doConnect, sometimes through a proxy in parallel or as a retry, and handleResult parses
 * the body and calls the request's listener. Parsed successes can be stored in the cache, keyed by
 * the request object.
 */
package com.jalvabex.baselib.utils.network.http;

import android.content.Context;
import android.text.TextUtils;

import com.jalvabex.baselib.proxy.HttpReportManagerProxy;
import com.jalvabex.baselib.proxy.UserManagerProxy;
import com.jalvabex.baselib.threadpool.ThreadPoolManager;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.NetUtils;
import com.jalvabex.baselib.utils.cache.CacheNode;
import com.jalvabex.baselib.utils.cache.LimitedSizeLruMemCache;
import com.jalvabex.baselib.utils.network.IDataParser;
import com.jalvabex.baselib.utils.network.http.download.FileBrokenCallback;
import com.jalvabex.baselib.utils.network.http.download.FileCallback;
import com.jalvabex.baselib.utils.network.http.interfaces.IHttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpProxyParams;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Http请求管理类, 支持线程池式分配请求，线程复用；或所有请求都在一个线程中串行执行
 */

public class HttpConnectManager {

    /**
     * Both singletons are created lazily under the class lock and set to null by release, so a
     * later getter call builds a new manager.
     */
    private static HttpConnectManager sMultiTaskInstance; //线程池方式实例 Http分配请求实例
    private static HttpConnectManager sSingleTaskInstance; //单线程所有请求串行，执行任务实例
    /**
     * Guarded by synchronizing on the list itself in connect, the worker thread and clearRequest;
     * it is null in the thread-pool manager.
     */
    private LinkedList<HttpRequest> mSingleTaskRequestList; //单线程http请求集合
    /**
     * Used only for wait and notify between connect and the worker thread; it is null in pool mode
     * and is set to null by release.
     */
    private Object mSingleTaskWaitObj; //单线程请求方式时，用于等待阻塞线程状态的对象锁
    /**
     * Set in connect while holding the list lock, and reset to null by the worker itself when it
     * exits, so the next connect starts a fresh thread.
     */
    private Thread mSingleTaskThread; //单线程http任务请求，不支持多线程
    /**
     * Looked up with the HttpRequest as key, so a cache hit depends on how HttpRequest compares as
     * a map key.
     */
    private LimitedSizeLruMemCache<HttpRequest, CacheNode> mMemCache; //请求内存缓存池

    //请求状态
    public static final int STATE_CODE_NORMAL = -1; //初始化
    /**
     * These values are passed to the listener as the state; handleResult reports EXCEPTION
     * whenever the result is null, whatever state the connection returned.
     */
    public static final int STATE_CODE_SUCCESS = 0; //请求成功
    public static final int STATE_CODE_CALL_ERROR = 1; //调用出错
    public static final int STATE_CODE_EXCEPTION = 2; //请求异常
    public static final int STATE_CODE_TIME_OUT = 3; //超时
    public static final int STATE_CODE_NETWORK_UNAVAILABLE = 4; //网络不可用

    /**
     * An Integer so that it can be null in single-thread mode; the counter methods and
     * getConnectionCount treat null as "not counted".
     */
    private Integer mThreadPoolConnectCount; //类型为线程池方式时，统计当前未完成请求个数
    private int mConnectType; //http 请求类型,包括: 单线程串行请求；线程池方式

    private static final int CONNECT_TYPE_SINGLE = 0; //http 请求 方式为单线程串行
    private static final int CONNECT_TYPE_MULTI = 1; //http 请求 方式为线程池方式，线程可复用，节省资源消耗
    public static final String TAG = "HttpConnectManager";

    /**
     * In parallel mode latch[0] starts at 1 and is released by the first success, or once both
     * connections have failed; latch[1] starts at 2 and counts failures.
     */
    public static final int LATCH_COUNT_MAIN = 1; //主线程等待的countDownLatch个数，用于同步两个连接的结果
    public static final int LATCH_COUNT_SECOND = 2;//两个连接通知给主线程的countDownLatch个数

    /**
     * 单例 HttpConnectManager实例化
     *
     * @return SINGLE 类型
     */

    public static HttpConnectManager getSingleTaskInstance() {
        //单线程 处理
        if (sSingleTaskInstance == null) {
            synchronized (HttpConnectManager.class) {
                if (sSingleTaskInstance == null) {
                    // The second null check inside the lock stops two threads that both passed the
                    // outer check from creating two managers.
                    sSingleTaskInstance = new HttpConnectManager(CONNECT_TYPE_SINGLE);
                }
            }
        }
        return sSingleTaskInstance;
    }


    /**
     * 单例 HttpConnectManager实例化
     *
     * @return MULTI 类型
     */
    @Deprecated
    public static HttpConnectManager getInstance(Context context) {
        //多线程处理
        return getInstance();
    }

    /**
     * 单例 HttpConnectManager实例化
     *
     * @return MULTI 类型
     */
    public static HttpConnectManager getInstance() {
        if (sMultiTaskInstance == null) {
            synchronized (HttpConnectManager.class) {
                if (sMultiTaskInstance == null) {
                    sMultiTaskInstance = new HttpConnectManager(CONNECT_TYPE_MULTI);
                }
            }
        }
        return sMultiTaskInstance;
    }


    /**
     * 单例 HttpConnectManager实例化
     */
    private HttpConnectManager(int connectType) {
        // The mode decides which fields are initialised; the fields of the other mode stay null,
        // and later code checks for that null.
        mConnectType = connectType;
        if (connectType == CONNECT_TYPE_SINGLE) {
            //初始化单线程请求list
            mSingleTaskRequestList = new LinkedList<HttpRequest>();
            //初始化单线程对象锁，用于线程等待或通知
            mSingleTaskWaitObj = new Object();
        } else if (connectType == CONNECT_TYPE_MULTI) {
            //线程池处理时，统计未完成请求数
            mThreadPoolConnectCount = 0;
        }
        //初始化线程池
        ThreadPoolManager.initThreadPoolManager();
        //初始化缓存
        mMemCache = new LimitedSizeLruMemCache<HttpRequest, CacheNode>(10, 1) {
            @Override
            protected int getSize(CacheNode value) {
                // A null value still counts as 4 toward the cache limit, so entries with no data
                // are not free; other entries report their own node size.
                if (value == null) {
                    return 4;
                }
                return value.getNodeSize();
            }
        };
    }


    /**
     * GET 请求统一接口
     *
     * @param request 单个http请求对象，包含所有请求信息，详见HttpRequest.java
     * @return true 已加入请求队列
     * false 请求对象为空或网络不可用
     */
    public boolean doGet(HttpRequest request) {
        // A null request is rejected here before setRequestType is called on it, and no listener
        // is called.
        if (request == null) {
            return false;
        }
        request.setRequestType(HttpRequest.REQUEST_TYPE_GET);
        return connect(request);
    }

    /**
     * POST NORMAL 请求统一接口
     *
     * @param request 单个http请求对象，包含所有请求信息，详见HttpRequest.java
     * @return true 已加入请求队列
     * false 请求对象为空或网络不可用
     */
    public boolean doPost(HttpRequest request) {
        if (request == null) {
            return false;
        }
        // Any post data already set on the request is kept; if there is none, doConnect sends an
        // empty string body.
        request.setRequestType(HttpRequest.REQUEST_TYPE_POST);
        return connect(request);
    }

    /**
     * POST 请求统一接口，Map形式数据
     *
     * @param request http请求对象，包含所有请求信息，详见HttpRequest.java
     * @param params  post 请求参数
     * @return true 已加入请求队列
     * false 请求对象为空或网络不可用
     */
    public boolean doPost(HttpRequest request, Map<String, Object> params) {
        if (request == null) {
            return false;
        }
        request.setRequestType(HttpRequest.REQUEST_TYPE_POST);
        // The data type tag must match the object passed to setPostData, because doConnect casts
        // the data according to this tag.
        request.setPostDataType(HttpRequest.POST_DATA_TYPE_MAP);
        request.setPostData(params);
        return connect(request);
    }

    /**
     * POST 请求统一接口，字符串形式数据
     *
     * @param request http请求对象，包含所有请求信息，详见HttpRequest.java
     * @param params  post 请求参数
     * @return true 已加入请求队列
     * false 请求对象为空或网络不可用
     */
    public boolean doPost(HttpRequest request, String params) {
        if (request == null) {
            return false;
        }
        request.setRequestType(HttpRequest.REQUEST_TYPE_POST);
        request.setPostDataType(HttpRequest.POST_DATA_TYPE_STRING);
        request.setPostData(params);
        return connect(request);
    }

    /**
     * POST 请求统一接口，二进制形式数据
     *
     * @param request http请求对象，包含所有请求信息，详见HttpRequest.java
     * @param bytes   post 请求参数
     * @return true 已加入请求队列
     * false 请求对象为空或网络不可用
     */
    public boolean doPost(HttpRequest request, byte[] bytes) {
        if (request == null) {
            return false;
        }
        request.setRequestType(HttpRequest.REQUEST_TYPE_POST);
        request.setPostDataType(HttpRequest.POST_DATA_TYPE_BYTES);
        request.setPostData(bytes);
        return connect(request);
    }


    /**
     * 执行请求, 请求方式 分为单线程串行和线程池方式
     *
     * @param request http 请求对象
     * @return boolean true:将任务加入执行队列 false 请求对象为空或网络不可用
     */
    private boolean connect(HttpRequest request) {
        if (request == null) {
            return false;
        } else if (!NetUtils.isNetworkAvailable()) {
            IHttpResponseListener responseListener = request
                    .getResponseListener();
            // With the network down, the listener is called at once on the caller's thread with a
            // null result, and nothing is queued.
            if (responseListener != null) {
                responseListener.onResponse(request.getUrl(), STATE_CODE_NETWORK_UNAVAILABLE, null, request.getRequestType(), request, null, 0);
            }
            LogUtils.e(TAG, "connect error: network unavailable");
            return false;
        }

        if (mConnectType == CONNECT_TYPE_SINGLE) {
            //单线程串行架构处理
            synchronized (mSingleTaskRequestList) {
                // The request is appended and the thread is checked under the same lock the worker
                // holds when it decides to exit. A request added after the worker has set
                // mSingleTaskThread to null therefore starts a new thread instead of waiting for a
                // notify.
                mSingleTaskRequestList.addLast(request);
                if (mSingleTaskThread == null) {
                    mSingleTaskThread = new SingleTaskThread();
                    mSingleTaskThread.start();
                } else {
                    notifySingleTaskThread();
                }
            }
        } else if (mConnectType == CONNECT_TYPE_MULTI) {
            //线程池复用 架构处理
            addThreadPoolConnectCount();
            // The count is raised before submission, so getConnectionCount includes tasks still
            // waiting in the pool queue; the request's own pool type selects the pool.
            ThreadPoolManager.getInstance(request.getThreadPoolType()).execute(new MultiTaskRunnable(request));
        }

        // True only means the request was accepted; the outcome arrives later through the listener
        // on a worker thread.
        return true;
    }

    /**
     * 多请求 连接处理runnable(使用线程池，海量请求时，复用线程，而不是每个请求都创建线程)
     */
    private class MultiTaskRunnable implements Runnable {
        private HttpRequest mRequest;

        public MultiTaskRunnable(HttpRequest request) {
            mRequest = request;
        }

        @Override
        public void run() {
            handleRequest(mRequest, true);
            // The count goes down only after handleRequest returns, which includes parsing and the
            // listener callback.
            reduceThreadPoolConnectCount();
        }
    }

    /**
     * 处理计算方式，根据参数构建url, 获取连接数据和状态，处理结果
     *
     * @param isThreadPool request是否采用线程池处理， true：使用线程池；false：使用的单线程处理
     */
    private void handleRequest(HttpRequest request, boolean isThreadPool) {
        //对连接进行url链接构建
        String oriUrl = request.getUrl();
        Map<String, String> uriParam = request.getUriParam();
        long requestTime = System.currentTimeMillis();
        String url = oriUrl;
        try {
            // The URL with its query is built only for the log lines; doConnect receives the raw
            // URL and parameter map separately. If building fails, the original URL is logged
            // instead.
            url = HttpUtils.buildUrl(url, HttpUtils.buildQuery(uriParam, "UTF-8", true), false);
            LogUtils.i(TAG, "Http request start: " + url);
        } catch (Exception e) {
            LogUtils.e(TAG, "Http request start, error: "
                    + e.getMessage());
        }

        //获取任务等待信息
        String taskInfo;
        // The queue and thread figures are gathered only for logging and do not affect how the
        // request is handled.
        if (isThreadPool) {
            int threadPoolType = request.getThreadPoolType();
            int activeCount = ThreadPoolManager.getInstance(threadPoolType).getActiveCount();
            taskInfo = "QueueSize:"
                    + ThreadPoolManager.getInstance(threadPoolType).getQueueSize()
                    + " - ActiveCount:" + activeCount
                    + " - threadType:" + threadPoolType;
        } else {
            int taskSize = (mSingleTaskRequestList == null ? 0
                    : mSingleTaskRequestList.size());
            taskInfo = "TaskSize:" + taskSize + " - ActiveCount:" + 1;
        }
        LogUtils.i(TAG, "Http request task size: " + taskInfo);

        //判断是否使用缓存
        boolean isUseCache = request.getUseCache();
        if (isUseCache) {
            // A fresh cached node is passed to handleResult as a success with code 0, so it is
            // parsed and sent to the listener again without a network call. The early return also
            // skips writing it back to the cache.
            CacheNode cacheNode = mMemCache.get(request);
            //缓存存在且未过期时，直接使用缓存内容
            if (cacheNode != null
                    && !cacheNode.isExpired(request.getCacheExpire())) {
                LogUtils.e(TAG, "hit cache:" + url);
                //处理内容
                handleResult(request, cacheNode.mData, STATE_CODE_SUCCESS,
                        requestTime, url, 0, false);
                return;
            }
        }

        //返回状态
        int state = STATE_CODE_SUCCESS;
        boolean isSuccess = false; //代理重连是否成功
        //再次判断网络
        if (!NetUtils.isNetworkAvailable()) {
            IHttpResponseListener responseListener = request
                    .getResponseListener();
            if (responseListener != null) {
                responseListener.onResponse(oriUrl, STATE_CODE_NETWORK_UNAVAILABLE, null, request.getRequestType(), request, null, 0);
            }
            LogUtils.i(TAG, "Http request, network unavailable");
            return;
        }
        //链接结果
        Object result = null;
        int codeError = 0;
        //超时时间获取
        int timeout = request.getTimeout();
        //代理相关信息
        HttpProxyParams httpProxyParams = request.getHttpProxyParams();
        //是否有有效的代理信息
        boolean isHasValidProxy = httpProxyParams != null;

        ConnectResult connectResult;

        //http请求，同时发起两个连接
        if (isHasValidProxy && request.getRequestModelType() == HttpRequest.REQUEST_MODE_PARALLEL) {
            // Model type 2 with proxy parameters runs two connections at once: a direct one in the
            // pool through DoubleTaskRunnable and one through httpProxyParams on this thread.
            CountDownLatch[] latch = new CountDownLatch[]{new CountDownLatch(LATCH_COUNT_MAIN), new CountDownLatch(LATCH_COUNT_SECOND)};
            // The current thread waits on this latch after its own proxy connection has finished.
            CountDownLatch mainLatch = latch[0];
            // The parallel direct connection is counted like a pool task; DoubleTaskRunnable
            // lowers the count when it finishes.
            addThreadPoolConnectCount();
            int threadPoolType = request.getThreadPoolType();
            // A null proxy argument makes the pooled runnable connect directly, while this thread
            // connects through the proxy.
            DoubleTaskRunnable doubleRunnable = new DoubleTaskRunnable(request, timeout, null, latch);
            ThreadPoolManager.getInstance(threadPoolType).execute(doubleRunnable);
            ConnectResult connectResultProxy = doConnect(request, timeout, httpProxyParams);

            //通知DoubleTaskRunnable：代理链接执行完毕
            countDownLatch(latch, connectResultProxy.state);

            //等待latch countDown; 超时时间加上1秒
            try {
                // Waits at most timeout plus one second, for example 11000 ms for a 10000 ms
                // timeout. If the proxy connection has already succeeded, the latch is already at
                // zero and this returns at once, so the direct result may still be null. If the
                // proxy failed, it waits for the direct connection or for the time limit.
                mainLatch.await(timeout + 1000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //等待结束后再取另一连接的结果，未完成时为null
            ConnectResult connectResultDirect = doubleRunnable.getConnectResult();
            //另一连接结果成功且代理结果失败时，使用另一连接的结果
            if (connectResultDirect != null && connectResultDirect.result != null
                    && connectResultDirect.state == STATE_CODE_SUCCESS) {
                // When both connections succeed the proxy result is kept; the direct result is
                // used only when it succeeded with a non-null result and the proxy did not.
                if (connectResultProxy.state == STATE_CODE_SUCCESS) {
                    connectResult = connectResultProxy;
                } else {
                    connectResult = connectResultDirect;
                }
            } else { //另一连接请求失败或异常，采用代理链接的结果
                connectResult = connectResultProxy;
            }

        } else {
            // Without a proxy, or outside parallel mode, the direct connection runs first. In
            // serial mode with a proxy, a non-success state triggers one retry through the proxy.
            connectResult = doConnect(request, timeout, null);
            LogUtils.i(TAG, "state: " + state + "http: " + codeError);
            if (connectResult.state != STATE_CODE_SUCCESS && request.getRequestModelType() == HttpRequest.REQUEST_MODE_SERIAL && isHasValidProxy) {
                connectResult = doConnect(request, timeout, httpProxyParams);
                // Counts as a successful proxy retry only when the state is success and no HTTP
                // error code was recorded.
                isSuccess = connectResult.state == STATE_CODE_SUCCESS && connectResult.httpCode == 0;
            }
        }
        result = connectResult.result;
        state = connectResult.state;

        //处理内容
        boolean isCache = handleResult(request, result, state, requestTime,
                url, connectResult.httpCode, isSuccess);
        //保存请求到缓存
        if (isCache && (isUseCache || request.isWirteToCache())) {
            // Stores the raw connection result, not the parsed object, so a later cache hit goes
            // through the parser again. It needs a successful parse, a non-null result, and either
            // cache use or the write-to-cache flag.
            if (state == STATE_CODE_SUCCESS && result != null) {
                CacheNode cacheNode = new CacheNode(result);
                //移除listener
                request.setResponseListener(null);
                // The listener was already called inside handleResult, so clearing it only affects
                // the request object stored as the cache key.
                mMemCache.put(request, cacheNode);
            }
        }
    }

    /**
     * 根据proxy和request参数进行请求
     */
    private ConnectResult doConnect(HttpRequest request, int timeout, HttpProxyParams httpProxyParams) {
        ConnectResult connectResult = new ConnectResult();
        String oriUrl = request.getUrl();
        Map<String, String> uriParam = request.getUriParam();
        Map<String, String> httpHead = request.getHttpHead();
        Map<String, String> postParam = request.getUriParam();
        Object result = null;
        int codeError = 0;
        // The state stays NORMAL when no branch below runs a connection, for example a GET whose
        // result data type is not the map type. handleResult then reports that null result as
        // EXCEPTION.
        int state = STATE_CODE_NORMAL;
        try {
            if (request.getRequestType() == HttpRequest.REQUEST_TYPE_POST) {
                Object postParams = request.getPostData();
                if (postParams != null) {
                    // The data type tag decides which doPostConnect overload is used and what the
                    // data is cast to; an unknown tag returns a message string with CALL_ERROR and
                    // makes no connection.
                    switch (request.getPostDataType()) {
                        case HttpRequest.POST_DATA_TYPE_STRING:
                            result = HttpUtils.doPostConnect(oriUrl,
                                    (String) postParams, uriParam, httpHead, httpProxyParams, timeout, request
                                            .isNeedResultBase64());
                            state = STATE_CODE_SUCCESS;
                            break;
                        case HttpRequest.POST_DATA_TYPE_MAP:
                            result = HttpUtils.doPostConnect(oriUrl,
                                    (Map<String, Object>) postParams, uriParam,
                                    httpHead, httpProxyParams, timeout, request.isNeedResultBase64());
                            state = STATE_CODE_SUCCESS;
                            break;
                        case HttpRequest.POST_DATA_TYPE_BYTES:
                            result = HttpUtils
                                    .doPostConnect(oriUrl,
                                            (byte[]) postParams, uriParam, httpHead, httpProxyParams, timeout, request
                                                    .isNeedResultBase64());
                            state = STATE_CODE_SUCCESS;
                            break;
                        default:
                            // 没有post类型
                            result = "post data type error";
                            state = STATE_CODE_CALL_ERROR;
                            break;
                    }
                } else {
                    // A POST with no data is still sent, with an empty string body.
                    result = HttpUtils.doPostConnect(oriUrl, "", uriParam,
                            httpHead, httpProxyParams, timeout, request.isNeedResultBase64());
                    state = STATE_CODE_SUCCESS;
                }
            } else {
                // 默认METHOD_GET方式获取
                if (request.getGetResultDataType() == HttpRequest.GET_RESULT_DATA_TYPE_MAP) {
                    // 获取连接结果
                    result = HttpUtils.doGetConnect(oriUrl, postParam, httpHead,
                            httpProxyParams, timeout, request.isNeedResultBase64(),
                            request.isAddBaseParam());
                    state = STATE_CODE_SUCCESS;
                }
            }
        } catch (HttpConnectionResultException e) {
            // Server errors give a fixed message, with the URL added only in debug log mode, and
            // keep the exception's error code for the listener.
            result = HttpExceptionUtils
                    .transformErrNoToString(HttpExceptionUtils.HTTP_SERVER_ERROR)
                    + (DebugUtils.isLogDebugMode ? " url=" + oriUrl : "");
            state = STATE_CODE_CALL_ERROR;
            codeError = e.getErrorCode();
        } catch (java.io.IOException e) {
            // Every IOException, not only a timeout, is reported with the TIME_OUT state.
            result = HttpExceptionUtils.transformExceptionToMessage(e, oriUrl);
            state = STATE_CODE_TIME_OUT;
        } catch (Exception e) {
            // Any other exception, including a failed cast of mismatched post data, is reported
            // with the EXCEPTION state.
            result = HttpExceptionUtils.transformExceptionToMessage(e, oriUrl);
            state = STATE_CODE_EXCEPTION;
        }
        connectResult.result = result;
        connectResult.state = state;
        connectResult.httpCode = codeError;
        return connectResult;
    }

    /**
     * 封装connect result实体
     */
    private class ConnectResult {
        /**
         * On success this holds the map returned by HttpUtils; on failure it holds a message
         * string.
         */
        public Object result;
        int state = STATE_CODE_NORMAL; //默认初始化结果为stateNormal
        /**
         * Stays 0 unless HttpConnectionResultException supplied an error code.
         */
        int httpCode = 0;
    }

    /**
     * 业务回调结果解析:数据格式转换；设置结果回调
     *
     * @param state     状态
     * @param code      http错误码，随结果回调
     * @param isSuccess 代理重连是否成功
     * @return 数据解析成功时返回true，可写入缓存
     */
    private boolean handleResult(HttpRequest request, Object result,
                                 int state, long requestTime, String oriUrl, int code, boolean isSuccess) {
        //如果result为空 使用exception code处理
        if (result == null) {
            // A success with a null result is reported as EXCEPTION, so the listener never gets
            // SUCCESS without data.
            state = STATE_CODE_EXCEPTION;
        }
        Map<String, String> mapResult = null;
        String resultData = null;
        String headers = null;
        if (STATE_CODE_SUCCESS == state && result != null) {
            // A successful result is read as a map, with the body under "result" and any cookie
            // header under "set-cookie"; other entries reach the listener only through mapResult.
            mapResult = (Map<String, String>) result;
            resultData = mapResult.get("result");
            headers = mapResult.get("set-cookie");
        }
        //设置请求花费时间， 返回数据统计
        long requestTimeSpend = System.currentTimeMillis() - requestTime;
        // The elapsed time is measured from the start of handleRequest, so it covers URL building,
        // the cache lookup, the connection and any parallel wait, but not time spent queued.
        request.setRequestTime(requestTimeSpend);
        //根据状态处理结果
        LogUtils.i(TAG, "Http request elapsed time: " + requestTimeSpend
                / (float) 1000 + " - state:" + state + " - " + oriUrl);
        //只有解析出数据时才可以写入缓存
        boolean isCache = false;
        // Parsing happens only with a success state and a non-null body. When headers are present
        // the two-argument parse is used, which lets a parser such as JsonParser add them to the
        // object.
        if (STATE_CODE_SUCCESS == state && resultData != null) {
            //请求结果数据解析，（业务层返回结果指定）
            IDataParser parser = request.getDataParser();
            // Without a parser the listener receives the raw map and isCache stays false, so
            // nothing is cached.
            if (parser != null) {
                //默认http 请求时data数据解析方式
                if (!TextUtils.isEmpty(headers)) {
                    result = parser.parseData(resultData, headers);
                } else {
                    result = parser.parseData(resultData);
                }
                // A parser that returns null still leaves the state as SUCCESS, so the listener
                // gets SUCCESS with a null result, and nothing is cached.
                if (result != null) {
                    isCache = true;
                    LogUtils.i(TAG, "Http request result: "
                            + result.toString());
                } else {
                    LogUtils.i(TAG, "Http request result: null");
                }
            }
        }

        //请求结果回调
        IHttpResponseListener responseListener = request
                .getResponseListener();
        if (responseListener != null) {
            // Called on the worker or pool thread. It receives the parsed object (or the raw
            // result or error message), the raw map, which is null on failure, and the HTTP error
            // code.
            responseListener.onResponse(request.getUrl(), state, result, request.getRequestType(), request, mapResult, code);
        }
        return isCache;
    }

    private void notifySingleTaskThread() {
        // Does nothing while no worker thread exists; connect starts a thread instead of notifying
        // in that case.
        if (mSingleTaskThread == null) {
            return;
        }
        // Object.notify must be called while holding the monitor it is waiting on.
        synchronized (mSingleTaskWaitObj) {
            mSingleTaskWaitObj.notify();
        }
    }

    /**
     * 单线程执行http 任务
     */
    private class SingleTaskThread extends Thread {

        @Override
        public void run() {
            while (true) {
                //如果列表为空，线程等待
                if (mSingleTaskRequestList.isEmpty()) {
                    try {
                        synchronized (mSingleTaskWaitObj) {
                            // The list is checked again inside the monitor before waiting, so the
                            // thread does not wait when connect added a request after the first
                            // check.
                            if (mSingleTaskRequestList.isEmpty()) {
                                LogUtils.i(TAG, "SingleTaskThread wait...");
                                mSingleTaskWaitObj.wait();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                HttpRequest polledHttpRrequest;
                synchronized (mSingleTaskRequestList) {
                    //唤醒后列表仍为空，结束线程
                    if (mSingleTaskRequestList.isEmpty()) {
                        LogUtils.i(TAG, "SingleTaskThread stop");
                        mSingleTaskThread = null;
                        return;
                    }
                    LogUtils.i(TAG, "SingleTaskThread request size："
                            + mSingleTaskRequestList.size());
                    // Requests run in the order they were added.
                    polledHttpRrequest = mSingleTaskRequestList.removeFirst();
                }
                if (polledHttpRrequest == null) {
                    continue;
                }
                // Runs outside the list lock, so connect can add more requests while this one is
                // in progress.
                handleRequest(polledHttpRrequest, false);
            }
        }

        /**
         * 按优先级查找并移除一个request
         */
        private HttpRequest getMaxPriorityRequest() {
            HttpRequest result = null;
            HttpRequest temp;
            // Keeps the first request found with the highest priority, because only a strictly
            // greater priority replaces it. An empty list gives null.
            for (Iterator<HttpRequest> iterator = mSingleTaskRequestList.iterator(); iterator.hasNext(); ) {
                temp = iterator.next();
                if (result == null) {
                    result = temp;
                } else if (temp.getPriority() > result.getPriority()) {
                    result = temp;
                }
            }
            mSingleTaskRequestList.remove(result);
            return result;
        }
    }

    /**
     * 变更计数，线程池等待 http未完成 请求数目
     */
    private void addThreadPoolConnectCount() {
        // Locks on the manager itself; in single-thread mode the counter is null, so this does
        // nothing.
        synchronized (this) {
            if (mThreadPoolConnectCount != null) {
                mThreadPoolConnectCount++;
            }
        }
    }

    private void reduceThreadPoolConnectCount() {
        synchronized (this) {
            if (mThreadPoolConnectCount != null) {
                mThreadPoolConnectCount--;
            }
        }
    }

    /**
     * 获取请求队列等待剩余请求个数
     */
    public int getConnectionCount() {
        // Adds the queued single-thread requests to the unfinished pool tasks, for example 3
        // queued requests give 3 in single mode.
        int count = mSingleTaskRequestList == null ? 0
                : mSingleTaskRequestList.size();
        //单线程方式时未初始化线程池计数
        if (mThreadPoolConnectCount != null) {
            count += mThreadPoolConnectCount;
        }
        return count;
    }

    /**
     * 移除所有等待连接请求
     */
    public void clearRequest() {
        // Only the single-thread queue can be cleared; pool tasks already submitted, and a request
        // already running, still complete.
        if (mConnectType == CONNECT_TYPE_SINGLE) {
            synchronized (mSingleTaskRequestList) {
                mSingleTaskRequestList.clear();
            }
        }
    }


    /**
     * 下载文件
     */
    public void doDownload(final String fileUrl, final FileCallback callBack) {
        ThreadPoolManagerQuick.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the quick thread pool and reports progress and results only through the
                // callback.
                HttpUtils.downLoadFile(fileUrl, callBack);
            }
        });
    }

    /**
     * 断点续传下载
     */
    public void doDownloadBroken(final String fileUrl, final FileBrokenCallback callBack, final long startIndex) {
        ThreadPoolManagerQuick.execute(new Runnable() {
            @Override
            public void run() {
                // Downloads on the quick thread pool and passes startIndex to HttpUtils so the
                // download can resume.
                HttpUtils.downLoadFile(fileUrl, callBack, true, startIndex, null);
            }
        });
    }


    /**
     * 处理未登陆情况下的异常情况
     */
    public static void handleNotLogin(String key, String realKey) {
        // 登陆信息无效，清除此时本地的登陆信息
        UserManagerProxy.getInstance().clearUserInfo();
    }

    /**
     * 释放HttpConnectManager类中使用的静态实例对象
     */
    public static void release() {
        if (sSingleTaskInstance != null) {
            // The queue is cleared before the notify, so a waiting worker wakes, finds the list
            // empty and ends.
            if (sSingleTaskInstance.mSingleTaskRequestList != null) {
                synchronized (sSingleTaskInstance.mSingleTaskRequestList) {
                    sSingleTaskInstance.mSingleTaskRequestList.clear();
                }
            }
            sSingleTaskInstance.notifySingleTaskThread();
            sSingleTaskInstance.mSingleTaskWaitObj = null;
            sSingleTaskInstance = null;
        }
        // Only the reference is dropped; tasks already submitted to the pool keep running with the
        // old instance.
        sMultiTaskInstance = null;

    }

    /**
     * http 请求 解析失败处理
     */
    public static void handleParseFail(String key) {
        //解析失败
        HttpReportManagerProxy.getInstance().reportResponseParseFail(key);
    }

    /**
     * 双请求模式，两个连接分别进行countDown
     *
     * @param latches
     * @param state
     */
    private void countDownLatch(CountDownLatch[] latches, int state) {
        if (latches == null) {
            return;
        }
        CountDownLatch mainLatch = latches[0];//主线程等待用
        CountDownLatch mSecodLatch = latches[1];//两个连接都失败后才通知主线程
        // Worked case: the proxy fails (latch[1] goes from 2 to 1, latch[0] stays 1), then the
        // direct connection fails (latch[1] goes to 0), so latch[0] goes to 0 and the waiting
        // thread resumes. A success releases latch[0] at once; counting down a latch already at
        // zero has no effect.
        if (state != STATE_CODE_SUCCESS) {
            mSecodLatch.countDown();
            //两个连接都失败时，通知一次主线程
            if (mSecodLatch.getCount() <= 0 && mainLatch.getCount() >= 1) {
                //此处将latch 的计数减1
                mainLatch.countDown();
            }
        } else {
            //通知主线程连接成功
            mainLatch.countDown();
        }
    }

    /**
     * 双请求模式中在线程池内执行的另一个连接
     */
    private class DoubleTaskRunnable implements Runnable {
        private HttpRequest request;
        private int timeOut;
        private HttpProxyParams proxyParams;
        private CountDownLatch[] latches;

        /**
         * Null until doConnect returns; handleRequest reads it after the await and treats null as
         * not finished.
         */
        private ConnectResult connect;

        public DoubleTaskRunnable(HttpRequest request, int timeout, HttpProxyParams httpProxyParams, CountDownLatch[] latches) {
            this.request = request;
            this.proxyParams = httpProxyParams;
            this.timeOut = timeout;
            this.latches = latches;
        }

        @Override
        public void run() {
            connect = doConnect(request, timeOut, proxyParams);
            // The pool count is lowered before the latch is counted down, so the count is already
            // correct when the waiting thread resumes.
            reduceThreadPoolConnectCount();
            HttpConnectManager.this.countDownLatch(latches, connect.state);
        }

        public ConnectResult getConnectResult() {
            return connect;
        }
    }

}
