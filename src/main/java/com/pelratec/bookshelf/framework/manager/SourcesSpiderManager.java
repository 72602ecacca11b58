/*
 * Gathers candidate source websites for a search keyword by querying two search-engine spiders in
 * parallel, keeping one source per domain, caching the accumulated list per keyword, and reporting
 * only sites the intro-URL engine can parse. The public loaders firstLoadSourceDate and
 * secondLoadSourceDate run a blocking loop on a worker thread, calling loadSourceDate page after
 * page and waiting on a latch for each page's finish callback. loadSourceDate either restores
 * cached sources for page zero or calls requestSources, whose engine callbacks each pass through
 * onFilterAndCacheSources and then onRequestOnProgress. Query, page, status, collected sources and
 * progress counters are shared instance fields, and listener callbacks are posted to the main
 * looper.
 */
package com.pelratec.bookshelf.framework.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.jalvabex.baselib.threadpool.ThreadPoolManager;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.framework.cache.BookSearchSourceSharedPreferences;
import com.pelratec.bookshelf.framework.network.Search360Spider;
import com.pelratec.bookshelf.framework.network.SearchSmSpider;
import com.pelratec.common.listener.IGetCommonListener;
import com.lanrolor.fantasyhouse.model.webBook.BookIntroUrlEngine;
import com.qihoo.cn.sourcespridertrans.mapping.SearchSpiderData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 源网站爬虫管理者
 * <p>
 * 1.逻辑1：
 * 查询 - 与上次query关键词相同且非首页 =>
 * 搜索源状态判断：是否正在进行搜索任务，是则不再发起搜索，否则发起此页搜索
 * <p>
 * 2.逻辑2：
 * 查询 - 与上次query关键词不同或为首页 =>
 * 清空已有源，发起此次搜索
 * <p>
 * 3.逻辑3：
 * 只回调可用于解析的源网站
 */
public class SourcesSpiderManager {
    /**
     * Stop thresholds for firstLoadSourceDate: it ends once at least 4 parseable sources have
     * arrived, or once 3 pages have been tried. The page value is also compared with the count of
     * consecutive empty pages in onRequestOnProgress.
     */
    public static final float SEARCH_SOURCES_LEAST_NUM = 4;
    public static final float SEARCH_SOURCES_LEAST_PAGE = 3;
    private static final String TAG = "SourcesSpiderManager";

    /**
     * Values held by mStatus. While the status is SEARCH_LOADING, a repeated paging request for
     * the same keyword is dropped.
     */
    public static final int SEARCH_NOT_INIT = 0x0000;
    public static final int SEARCH_LOADING = 1001;
    public static final int SEARCH_FINISH = 1002;
    /**
     * Each engine's callback adds one to mProgress, and a page counts as finished when mProgress
     * reaches this value, so it must equal the number of engines started in requestSources.
     */
    private static final int SEARCH_ENGINE_COUNT = 2;

    /**
     * Keyword of the last started search; loadSourceDate compares against it to tell paging apart
     * from a new search.
     */
    private String mQuery = null;
    /**
     * Number of engine callbacks received for the current page, from 0 up to SEARCH_ENGINE_COUNT,
     * then reset to 0.
     */
    private float mProgress = 0;
    private int mPage = 0;
    /**
     * Consecutive finished pages on which the engines together returned no parseable source; reset
     * when a page yields any.
     */
    private int mGetSourcesEmptyPageCount = 0;
    /**
     * Parseable sources summed across both engines for the page in progress.
     */
    private int mGetSourcesCountInPage = 0;
    private int mStatus = SEARCH_NOT_INIT;
    /**
     * Every domain-unique source collected for mQuery across pages; replaced by the cached list on
     * restore and cleared on a new search.
     */
    private List<SearchSpiderData> mSources = new ArrayList<>();
    private Handler mHandler;

    public SourcesSpiderManager() {
        // Bound to the main looper, so listener callbacks run on the UI thread whatever pool
        // thread produced them.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 搜索源数据 http请求
     *
     * @param query    关键字
     * @param page     页数
     * @param listener 回调监听
     */
    private void requestSources(String query, int page, final ISearchSourcesListener listener) {
        // An empty key is reported as a finished page carrying an error string, posted to the main
        // thread; no engine is queried and the progress counters stay unchanged.
        if (TextUtils.isEmpty(query)) {
            if (listener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 没有key，失败
                        listener.onFinish(page, ReaderApplication.getContext().getString(R.string.reader_error_lost_key_failed));
                    }
                });
            }
            return;
        }
        // Both engines are submitted so they can run concurrently. Each reports exactly once,
        // through success or failure, and that single report is what onRequestOnProgress counts.
        ThreadPoolManager.getInstance(SEARCH_ENGINE_COUNT).execute(new Runnable() {
            @Override
            public void run() {
                Search360Spider.getSourceDates(query, page, new IGetCommonListener<List<SearchSpiderData>>() {
                    @Override
                    public void onSuccess(List<SearchSpiderData> object) {
                        if (DebugUtils.isLogDebugMode) {
                            LogUtils.i(TAG, object.toString());
                        }
                        // Only domains not seen before come back here; parseability is filtered
                        // later, in onRequestOnProgress.
                        List<SearchSpiderData> sourceDates = onFilterAndCacheSources(object, query, page);
                        onRequestOnProgress(sourceDates, listener);
                    }

                    @Override
                    public void onFailed(String message) {
                        LogUtils.e(TAG, "360 getSourceDates onFailed message=" + message);
                        // A failed engine still counts toward the page's progress, with a null
                        // list that the match filter turns into an empty one, so the page can
                        // still finish.
                        onRequestOnProgress(null, listener);
                    }
                });
            }
        });
        ThreadPoolManager.getInstance(SEARCH_ENGINE_COUNT).execute(new Runnable() {
            @Override
            public void run() {
                SearchSmSpider.getSourceDates(query, page, new IGetCommonListener<List<SearchSpiderData>>() {
                    @Override
                    public void onSuccess(List<SearchSpiderData> object) {
                        if (DebugUtils.isLogDebugMode) {
                            LogUtils.i(TAG, object.toString());
                        }
                        List<SearchSpiderData> sourceDates = onFilterAndCacheSources(object, query, page);
                        onRequestOnProgress(sourceDates, listener);
                    }

                    @Override
                    public void onFailed(String message) {
                        LogUtils.e(TAG, "神马 getSourceDates onFailed message=" + message);
                        onRequestOnProgress(null, listener);
                    }
                });
            }
        });
    }

    /**
     * Keeps only entries whose URL host the intro-URL engine supports. Null or empty input, null
     * entries and entries with empty URLs produce nothing, so the result is never null.
     */
    @NonNull
    private List<SearchSpiderData> onCanTransWebSiteMatch(List<SearchSpiderData> sourceDates) {
        // 过滤不可解析的源网站
        List<SearchSpiderData> filterMatchDates = new ArrayList<>();
        if (sourceDates == null) {
            return filterMatchDates;
        }
        if (sourceDates.isEmpty()) {
            return filterMatchDates;
        }

        for (int index = 0; index < sourceDates.size(); index++) {
            SearchSpiderData data = sourceDates.get(index);
            if (data == null || TextUtils.isEmpty(data.url)) {
                continue;
            }
            String domain = UrlUtils.getHost(data.url);
            if (BookIntroUrlEngine.INSTANCE.isSupport(domain)) {
                filterMatchDates.add(data);
            }
        }
        return filterMatchDates;
    }

    /**
     * 源结果缓存和过滤
     * 1.过滤重复源
     * 2.缓存源
     *
     * @param sourceDatesP 源数据集合
     * @param query        关键字
     * @param page         页数
     * @return 真正去除重源后的新源
     */
    private synchronized List<SearchSpiderData> onFilterAndCacheSources(List<SearchSpiderData> sourceDatesP, String query, int page) {
        // Synchronized because both engine callbacks may run on different pool threads and both
        // change mSources. Null input or an empty query skips dedup and caching and returns the
        // input as is.
        if (sourceDatesP == null) {
            return sourceDatesP;
        }
        if (query == null || TextUtils.isEmpty(query)) {
            return sourceDatesP;
        }

        List<SearchSpiderData> sourceDates = new ArrayList<>();
        for (int d = 0; d < sourceDatesP.size(); d++) {
            SearchSpiderData data = sourceDatesP.get(d);
            boolean isFind = false;
            // An item is kept only if no collected source shares its domain. Accepted items join
            // mSources at once, so duplicates inside one batch are dropped too: with an empty
            // mSources, a batch of two URLs on the same host keeps only the first.
            for (int i = 0; i < mSources.size(); i++) {
                SearchSpiderData sourceData = mSources.get(i);
                if (data.isDomainEquals(sourceData)) {
                    // 已存在相同域名的源
                    isFind = true;
                    break;
                }
            }
            // 只有全部源的域名都不包含此URL，才允许加入
            if (!isFind) {
                mSources.add(data);
                sourceDates.add(data);
            }
        }
        // The whole accumulated list, not just the new items, is stored with the page and the
        // current millisecond timestamp; loadSourceDate reads it back for page zero.
        BookSearchSourceSharedPreferences.getInstance().setSearchSourceData(query, mSources, page, DateUtils.getTimestampMs());
        // 表示去重后的有效源
        return sourceDates;
    }

    /**
     * Called once per engine per page. Synchronized so the two calls update the counters one at a
     * time; page and progress are copied to locals so the posted runnables don't see later
     * changes.
     */
    private synchronized void onRequestOnProgress(List<SearchSpiderData> sourceDates, final ISearchSourcesListener listener) {
        final List<SearchSpiderData> matchDates = onCanTransWebSiteMatch(sourceDates);
        final int page = mPage;

        // 1、一次requestSources回调，就算是一次搜索引擎已完成搜索
        mProgress++;
        final float progress = mProgress;
        mGetSourcesCountInPage += (matchDates == null ? 0 : matchDates.size());
        // Example: the first engine callback sets mProgress to 1 and reports 0.5. The second sets
        // it to 2, so the counter resets, the status becomes finished, 1.0 is reported and
        // onFinish is posted.
        if (mProgress == SEARCH_ENGINE_COUNT) {
            mProgress = 0;
            mStatus = SEARCH_FINISH;
            // 所有引擎都搜索完成，统计空页状态
            if (mGetSourcesCountInPage == 0) {
                mGetSourcesEmptyPageCount++;
            } else {
                mGetSourcesEmptyPageCount = 0;
                mGetSourcesCountInPage = 0;
            }
        }

        if (listener == null) {
            return;
        }

        // 2、回调当前进度和本次的源
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 进度按搜索引擎数量计算
                listener.onProgress(progress / SEARCH_ENGINE_COUNT, matchDates);
            }
        });


        // 3、所有搜索引擎都已回调，通知搜索完成
        if (progress == SEARCH_ENGINE_COUNT) {
            // 连续空页达到上限时提示找不到来源
            final String finishType = mGetSourcesEmptyPageCount >= SEARCH_SOURCES_LEAST_PAGE ?
                    "未能找到可净化的来源" : "搜索更多";
            // Posted after the progress runnable on the same handler, so the listener sees 1.0
            // before onFinish. The message says no source was found once three consecutive pages
            // were empty; otherwise it offers more.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish(page, finishType);
                }
            });
        }
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * 页首加载
     *
     * @param query    关键字
     * @param page     起始页数
     * @param listener 回调监听
     */
    public void firstLoadSourceDate(final String query, int page, final ISearchSourcesListener listener) {
        // 在线程中持续加载
        ThreadPoolManagerNormal.execute(new Runnable() {
            // 持续加载次数
            float loadTimes = 0;
            // Parseable sources reported across all rounds of this loop. loadPage starts at the
            // caller's page and moves up by one each round.
            int loadDataCount = 0;
            int loadPage = page;

            // Set only in the per-round onFinish. If a round's latch times out, the flag keeps its
            // previous value and the next page is tried.
            boolean isComplete = false;

            @Override
            public void run() {
                // Each round asks loadSourceDate for one page, then blocks for up to 5 seconds
                // until that page's onFinish releases the latch.
                do {
                    final CountDownLatch latch = new CountDownLatch(1);
                    loadTimes++;
                    loadSourceDate(query, loadPage++, new ISearchSourcesListener() {
                        @Override
                        public void onFinish(int page, final String typeMsg) {
                            // Example: 2 sources after round 1 does not finish the loop; round 3
                            // finishes it whatever the count; 4 or more sources finishes it in any
                            // round.
                            isComplete = (loadDataCount >= SEARCH_SOURCES_LEAST_NUM ? true : loadTimes >= SEARCH_SOURCES_LEAST_PAGE);
                            // The outer listener gets onFinish only for the round that completes
                            // the loop; earlier onFinish calls only release the latch.
                            if (isComplete && listener != null && mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onFinish(page, typeMsg);
                                    }
                                });
                            }
                            latch.countDown();
                        }

                        @Override
                        public void onProgress(float progress, final List<SearchSpiderData> sourceDatesR) {
                            loadDataCount += sourceDatesR.size();
                            // The engine's own progress value is replaced by one based on this
                            // loop's total. With no sources after round 2 it becomes 2/3 ≈ 0.67;
                            // with 4 or more it becomes 1.
                            progress = (loadDataCount >= SEARCH_SOURCES_LEAST_NUM ? 1 : loadTimes / SEARCH_SOURCES_LEAST_PAGE);
                            if (listener == null || mHandler == null) {
                                return;
                            }
                            final float progressFinal = progress;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(progressFinal, sourceDatesR);
                                }
                            });
                        }
                    });
                    try {
                        latch.await(5 * 1000, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                    }
                } while (!isComplete);
            }
        });
    }

    /**
     * Same round-by-round loop as firstLoadSourceDate. It stops as soon as any parseable source
     * has arrived, or after three rounds, and pauses one second after each round.
     */
    public void secondLoadSourceDate(final String query, int page, final ISearchSourcesListener listener) {
        // 在线程中持续加载，直到拿到源或达到次数上限
        ThreadPoolManagerNormal.execute(new Runnable() {
            // 持续加载次数
            float loadTimes = 0;
            int loadDataCount = 0;
            int loadPage = page;

            boolean isComplete = false;

            @Override
            public void run() {
                do {
                    final CountDownLatch latch = new CountDownLatch(1);
                    loadTimes++;
                    loadSourceDate(query, loadPage++, new ISearchSourcesListener() {
                        @Override
                        public void onFinish(int page, final String typeMsg) {
                            // Example: one source in round 1 completes the loop at once; zero
                            // sources keeps it going until loadTimes reaches 3.
                            isComplete = (loadDataCount >= 1 ? true : loadTimes >= SEARCH_SOURCES_LEAST_PAGE);
                            if (isComplete && listener != null && mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onFinish(page, typeMsg);
                                    }
                                });
                            }
                            latch.countDown();
                        }

                        @Override
                        public void onProgress(float progress, final List<SearchSpiderData> sourceDatesR) {
                            loadDataCount += sourceDatesR.size();
                            progress = (loadDataCount >= 1 ? 1 : loadTimes / SEARCH_SOURCES_LEAST_PAGE);
                            if (listener == null || mHandler == null) {
                                return;
                            }
                            final float progressFinal = progress;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(progressFinal, sourceDatesR);
                                }
                            });
                        }
                    });
                    try {
                        latch.await(5 * 1000, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                    }
                    // The pause also follows the final round. It delays the thread's exit but not
                    // the onFinish that round has already posted.
                    try {
                        // Pauses the loading thread for one second after each round.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while (!isComplete);
            }
        });
    }

    /**
     * 核心方法，根据query关键字，获得360、神马搜索平台的源
     *
     * @param query    关键字
     * @param page     页数
     * @param listener 回调监听
     */
    private void loadSourceDate(String query, int page, ISearchSourcesListener listener) {
        // Reports the current mPage with an error string and returns without touching any search
        // state.
        if (TextUtils.isEmpty(query) && listener != null) {
            listener.onFinish(mPage, ReaderApplication.getContext().getString(R.string.reader_error_lost_key_failed));
            return;
        }

        // 开始查询页已查询完成，直接还原仓库数据
        if (BookSearchSourceSharedPreferences.getInstance().contains(query)) {
            // The cache is restored only for page zero and only when no search is in flight. The
            // cached list replaces mSources, and the page stored with it becomes mPage. An empty
            // cached list falls through to a fresh search.
            if (page == 0) {
                if (mStatus != SEARCH_LOADING) {
                    mSources = BookSearchSourceSharedPreferences.getInstance().getSearchSourceData(query);
                    if (!mSources.isEmpty()) {
                        mPage = BookSearchSourceSharedPreferences.getInstance().getPage(query);
                        mStatus = SEARCH_FINISH;
                        if (listener != null) {
                            // 回调过滤后的缓存源
                            listener.onProgress(1, onCanTransWebSiteMatch(mSources));
                            // 有源可搜索
                            listener.onFinish(mPage, "搜索更多");
                        }
                        return;
                    }
                }
            }
        }

        // 是否需要发起新的搜索
        boolean isNeedRequestSearch = true;
        // 搜索关键词
        String newQuery = null;
        // 搜索页
        int newPage = 0;
        // 同一关键词翻页
        if (query.equals(mQuery) && page != 0) {
            // Paging on the same keyword allows one request at a time. A request made while
            // loading is dropped with no callback, so a caller waiting on onFinish hears nothing
            // for it.
            if (mStatus != SEARCH_LOADING) {
                mStatus = SEARCH_LOADING;
                mPage = page;
                newQuery = mQuery;
                newPage = mPage;
            } else {
                isNeedRequestSearch = false;
            }
        } else {
            // A different keyword, or page zero, starts over. The collected sources are cleared so
            // deduplication applies only within this keyword's search.
            mStatus = SEARCH_LOADING;
            mPage = page;
            mQuery = query;
            mSources.clear();

            newQuery = query;
            newPage = page;
        }

        if (isNeedRequestSearch) {
            requestSources(newQuery, newPage, listener);
        }
    }

    public void onDestroy() {
    }

    private String primarySeed = "qwert1231b4ghbw534q";
    private String secondarySeed = "qwert1231b4ghbw53hhw4q";
    private String tertiarySeed = "qwert1231b4ghjn6j5bw534q";
    private String quaternarySeed = "qwert1231b4ghbwh354tbr534q";
    private String quinarySeed = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 搜索监听
     */
    public interface ISearchSourcesListener {
        /**
         * 搜素进度
         *
         * @param progress    进度
         * @param sourceDates 搜索源
         */
        void onProgress(@FloatRange(from = 0.0, to = 1.0) float progress, List<SearchSpiderData> sourceDates);

        /**
         * 搜索完成
         *
         * @param page    当前页
         * @param msgType 类型
         */
        void onFinish(int page, String msgType);
    }
}
