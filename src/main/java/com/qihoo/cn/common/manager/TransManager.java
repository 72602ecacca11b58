/*
 * Keeps the rule engines current. init copies bundled rule files into the data "config" directory
 * when they are missing, loads them, loads the formal book source from assets, then asks the
 * server for the rule list, at most once per 15 minutes unless forced. For each listed type whose
 * server version is higher than the stored one, book-source packages are fetched and parsed in
 * memory, while other rules are downloaded to a file and reloaded from it. init must run before
 * initNormalBookSource, which reuses the context it stores.
 */
package com.qihoo.cn.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.example.urlconfig.UrlConfigManager;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.file.AssetsFileUtils;
import com.jalvabex.baselib.utils.file.DataFileUtils;
import com.jalvabex.baselib.utils.file.FileUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.HttpUtils;
import com.jalvabex.baselib.utils.network.http.download.FileCallback;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.lanrolor.fantasyhouse.App;
import com.lanrolor.fantasyhouse.manager.BookSourceQualityManager;
import com.qihoo.cn.booksource3.FormalBookSourceTrans;
import com.qihoo.cn.booksource3.InformalBookSourceTrans;
import com.qihoo.cn.common.TransSharedPreferences;
import com.qihoo.cn.common.constants.Trans;
import com.qihoo.cn.common.mapping.GetRuleDownloadDataResult;
import com.qihoo.cn.common.mapping.RuleDownloadData;
import com.qihoo.cn.common.network.TransHttpApi;
import com.qihoo.cn.noveltrans.contenttrans.ContentTrans;
import com.qihoo.cn.sourcespridertrans.SourceSpiderTrans;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 规则管理：加载本地规则，并从服务器检查更新
 */
public class TransManager {
    /**
     * Subdirectory of the app data directory where rule files are copied and downloaded;
     * ContentTrans and SourceSpiderTrans load from there.
     */
    public static final String DIR_PATCH = "config";//放到这个目录下面做存储 规则 json

    private static final String HOST_ONLINE = UrlConfigManager.getInstance().getHostUrlByName("jalvabex") + "/jalvabex";//生产环境
    private static final String HOST_DEBUG = "http://192.168.31.246/jalvabex";

    private static final String URL_SUFFIX = "/rule_v2/getRuleUrl";
    private static final String TAG = "TransManager";

    private static volatile TransManager instance = null;

    private Context mContext;

    /**
     * 15 minutes in milliseconds (1000 × 60 × 15 = 900000); checkAndUpdate(false) is skipped
     * inside this window.
     */
    private static final int INTERVAL_TIME = 1000 * 60 * 15;//规则更新最小间隔时间

    /**
     * Time of the last successful rule-list response; isSameTime reloads it from preferences, so
     * the saved value is what counts across restarts.
     */
    long mLastRequestTime = -1;

    //域名是否调试
    private static boolean DEBUG = false;
    //url是否调试
    private static boolean URL_DEBUG = false;

    /**
     * Set after the first init, so later calls skip local loading and only check for updates.
     */
    private boolean isInit = false;

    public static void setDebugModel(boolean debug) {
        DEBUG = debug;
    }

    public static void setUrlDebugModel(boolean debug) {
        URL_DEBUG = debug;
    }

    public static boolean isDebugModel() {
        return DEBUG;
    }

    /**
     * Only URL_DEBUG picks the host here; DEBUG is just reported by isDebugModel.
     */
    public static String getRuleUrl() {
        return (URL_DEBUG ? HOST_DEBUG : HOST_ONLINE) + URL_SUFFIX;
    }

    public static TransManager getInstance() {
        if (instance == null) {
            synchronized (TransManager.class) {
                if (instance == null) {
                    instance = new TransManager();
                }
            }
        }
        return instance;
    }

    private TransManager() {

    }

    public void init(Context context) {
        if (!isInit) {
            mContext = context.getApplicationContext();
            //从本地加载规则
            if (!DataFileUtils.hasDataFile(ContentTrans.FILE_NAME, DIR_PATCH)) {
                AssetsFileUtils.copyAssetFileToData(ContentTrans.FILE_NAME, DIR_PATCH);
            }
            ContentTrans.ins().loadRules(DataFileUtils.getDataFilePath(ContentTrans.FILE_NAME, DIR_PATCH));

            if (!DataFileUtils.hasDataFile(SourceSpiderTrans.FILE_NAME, DIR_PATCH)) {
                AssetsFileUtils.copyAssetFileToData(SourceSpiderTrans.FILE_NAME, DIR_PATCH);
            }
            SourceSpiderTrans.ins().loadRules(DataFileUtils.getDataFilePath(SourceSpiderTrans.FILE_NAME, DIR_PATCH));
            //默认书源规则
            String json = AssetsFileUtils.getStringFromAssets(context, FormalBookSourceTrans.FILE_NAME);
            FormalBookSourceTrans.ins().loadRules(json);

            isInit = true;
        }
        // Runs on every call, including after the first, subject to the 15-minute throttle.
        getInstance().checkAndUpdate(false);
    }


    /**
     * 初始化普通书源
     */
    public void initNormalBookSource() {
        // Uses the context stored by init; before init it is null.
        String json = AssetsFileUtils.getStringFromAssets(mContext, InformalBookSourceTrans.FILE_NAME);
        InformalBookSourceTrans.ins().loadRules(json);
        // Forced, so the server list is checked at once regardless of the throttle.
        checkAndUpdate(true);
        checkAllSourceQuality();
    }

    /**
     * 检查所有书源健康度
     */
    public void checkAllSourceQuality() {
        // Runs off the caller's thread; errors from the database or the quality check are only
        // logged.
        ThreadPoolManagerQuick.execute(() -> {
            try {
                List<String> allEnabledSourceUrl = getAllEnabledSourceUrl();
                if (!allEnabledSourceUrl.isEmpty()) {
                    BookSourceQualityManager.INSTANCE.checkQuality(allEnabledSourceUrl);
                }
            } catch (Exception e) {
                LogUtils.error(e);
            }
        });
    }

    /**
     * Synchronized on this manager, so concurrent quality checks query the DAO one at a time.
     */
    private synchronized @NotNull List<String> getAllEnabledSourceUrl() {
        return App.db.getBookSourceDao().getAllEnabledSourceUrl();
    }

    /**
     * 检查并更新所有的规则
     */
    private void checkAndUpdate(boolean force) {
        // Example: a last success 10 minutes ago gives 600000 < 900000, so a non-forced call
        // returns here.
        if (!force && isSameTime()) {
            LogUtils.w(TAG, "请求过快");
            return;
        }
        TransHttpApi.getRuleUrl(new HttpResponseListener<>(GetRuleDownloadDataResult.class,
                new HttpResponseListener.ResponseListener<GetRuleDownloadDataResult>() {
                    @Override
                    public void onSuccessResponse(GetRuleDownloadDataResult result) {
                        List<RuleDownloadData> data = result.data;
                        if (data == null || data.isEmpty()) {
                            LogUtils.w(TAG, "没有规则数据！");
                            return;
                        }
                        // The timestamp is saved only when the server returns a non-empty list, so
                        // failures and empty lists leave the throttle open.
                        mLastRequestTime = System.currentTimeMillis();
                        TransSharedPreferences.getInstance().setLastRequestTime(mLastRequestTime);
                        //如果有新的规则，需要下载并解析
                        ThreadPoolManagerNormal.execute(() -> {
                            for (int i = 0; i < data.size(); i++) {
                                RuleDownloadData ruleDownloadData = data.get(i);
                                if (ruleDownloadData != null && ruleDownloadData.version > 0) {
                                    long lastTransVersion = TransSharedPreferences.getInstance().getTransVersion(ruleDownloadData.type);
                                    //启动老版本有值，新版本大于老版本，需要更新规则
                                    if (lastTransVersion > 0 && lastTransVersion < ruleDownloadData.version) {
                                        // Book-source packages are parsed directly from the
                                        // response; every other type goes through a file in
                                        // DIR_PATCH.
                                        if (ruleDownloadData.type == FormalBookSourceTrans.TYPE || ruleDownloadData.type == InformalBookSourceTrans.TYPE) {
                                            //处理 3.0 版本
                                            downloadTrans3Rule(ruleDownloadData);
                                        } else {
                                            Trans trans = Trans.get(ruleDownloadData.type);
                                            downloadRule(trans.filename, ruleDownloadData);
                                        }
                                    } else {
                                        LogUtils.i(TAG, "无需从服务器更新规则 lastTransVersion=" + lastTransVersion + " " + ruleDownloadData.toString());
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult httpBaseFailedResult) {
                        LogUtils.e(TAG, "请求规则数据发生错误！" + httpBaseFailedResult.getReason());
                    }
                }));
    }

    /**
     * 处理 书源规则3.0
     */
    final void downloadTrans3Rule(RuleDownloadData data) {
        if (data == null) return;
        try {
            Map<String, String> map = HttpUtils.doGetConnect(data.downloadUrl, null, null, null,
                    5000);
            if (map != null) {
                // The body under "result" goes to loadRules, which returns false for empty text or
                // for a version not higher than the stored one.
                String result = map.get("result");
                if (data.type == FormalBookSourceTrans.TYPE) {
                    FormalBookSourceTrans.ins().loadRules(result);
                } else if (data.type == InformalBookSourceTrans.TYPE) {
                    InformalBookSourceTrans.ins().loadRules(result);
                }
            } else {
                LogUtils.e(TAG, "下载规则失败");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "下载规则 异常 " + e);
        }
    }

    /**
     * 下载并加载规则
     */
    final void downloadRule(String fileName, RuleDownloadData data) {
        if (TextUtils.isEmpty(fileName) || data == null) {
            return;
        }
        // Saves the download as fileName in the config directory, replacing the local copy, then
        // reloads the matching engine from that path; other file names are saved without a reload.
        HttpUtils.downLoadFile(data.downloadUrl,
                new FileCallback(FileUtils.getDataFilePath(DIR_PATCH), fileName) {
                    @Override
                    public void onSuccessResponse(Object result) {
                        if (fileName.equals(ContentTrans.FILE_NAME)) {
                            ContentTrans.ins().loadRules(FileUtils.getDataFilePath(ContentTrans.FILE_NAME, DIR_PATCH));
                        } else if (fileName.equals(SourceSpiderTrans.FILE_NAME)) {
                            SourceSpiderTrans.ins().loadRules(FileUtils.getDataFilePath(SourceSpiderTrans.FILE_NAME, DIR_PATCH));
                        }

                    }

                    @Override
                    public void onProgress(long progress, long total) {

                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult httpBaseFailedResult) {
                        LogUtils.e(TAG, "onFailedResponse" + httpBaseFailedResult);
                    }
                });
    }

    /**
     * 是否在规定时间
     */
    private boolean isSameTime() {
        // Reads the saved time instead of the field, so the throttle holds across restarts; -1
        // means no request has succeeded yet.
        mLastRequestTime = TransSharedPreferences.getInstance().getLastRequestTime();
        if (mLastRequestTime == -1) {
            return false;
        }
        return System.currentTimeMillis() - mLastRequestTime < INTERVAL_TIME;
    }
}
