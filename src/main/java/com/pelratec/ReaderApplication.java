/*
 * Application entry point that prepares process-wide state and third-party SDKs when each app
 * process starts, and releases part of it on termination. attachBaseContext installs multidex and
 * patch support first; init then records the process name, which isInMainProcess and
 * webViewSetPath depend on, and runs initProxy and initData only in the main process.
 * initInMainThread sets up storage, config, analytics, crash logging and the upgrade check, and
 * passes the previous version code from checkUpgrade into initTransV3. SDKs that need privacy
 * consent start from initByAgreementAgreed, which checks the stored consent flag and can be called
 * again later.
 */
package com.pelratec;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.data.CacheCtl;
import com.jalvabex.baselib.proxy.CommonManagerProxy;
import com.jalvabex.baselib.proxy.HttpBaseParamManagerProxy;
import com.jalvabex.baselib.proxy.HttpReportManagerProxy;
import com.jalvabex.baselib.proxy.UserManagerProxy;
import com.jalvabex.baselib.threadpool.ThreadPoolManager;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.ProcessUtils;
import com.jalvabex.baselib.utils.file.FileIOUtils;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.cookie.HttpCookieManager;
import com.pelratec.common.framework.cache.AppVersionSharedPreferences;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.helper.HttpStatHelper;
import com.pelratec.common.framework.network.AppConfigHttpUtils;
import com.pelratec.common.framework.proxy.HttpBaseParamManager;
import com.pelratec.common.loading.controller.RestartSplashController;
import com.pelratec.common.manager.AdFreeManager;
import com.pelratec.common.manager.DisposableResourceManager;
import com.pelratec.common.manager.ProxyGetter;
import com.pelratec.common.manager.UniqueIdentifierManager;
import com.pelratec.common.proxy.CommonManager;
import com.pelratec.common.sdk.AdSdk;
import com.pelratec.common.sdk.duoyou.DYSDK;
import com.pelratec.common.utils.AppUtils;
import com.pelratec.common.utils.BuglyUtils;
import com.pelratec.common.utils.CompatOldCookieUtils;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.common.utils.SystemBugFix;
import com.pelratec.common.utils.imageload.ImageLoadHelper;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.report.fantasyreport.FantasyReportSdk;
import com.pelratec.report.sensors.SensorsStatAgent;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.pelratec.report.umeng.UMengSdk;
import com.lanrolor.fantasyhouse.App;
import com.lanrolor.fantasyhouse.data.entities.BookSource;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.mob.MobSDK;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;
import com.utils.io.ExternSDFile;
import com.utils.io.InnerSDFile;
import com.utils.log.LogWriter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Cookie;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class ReaderApplication extends BaseApplication {
    static {
        // Runs once when the class is loaded, before any lifecycle method; if the native library
        // cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the class fails to
        // load.
        System.loadLibrary("native-lib");
    }
    public static final String TAG = "ReaderApplication";
    /**
     * Set once in init from initCurProcessName and shared by isInMainProcess, webViewSetPath and
     * unInitData; it stays null until init has run.
     */
    private static String mProcessName;
    
    private String configValueA = "qwert1231b4ghbw534q";
    private String configValueB = "qwert1231b4ghbw53hhw4q";
    private String configValueC = "qwert1231b4ghjn6j5bw534q";
    private String configValueD = "qwert1231b4ghbwh354tbr534q";
    private String configValueE = "qwert1231b4g5jwnhsthbw534q";

    public static String getProcessName() {
        return mProcessName;
    }

    @Deprecated
    public static Resources GRes() {
        return getContext().getResources();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must come right after super and before anything else, so that classes
        // in secondary dex files can be loaded by the calls that follow.
        super.attachBaseContext(base);
        MultiDex.install(this);
        Beta.installTinker();
        SystemBugFix.ignoreException();
        SystemBugFix.fixLoadServiceDeadSystemException();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Beta.unInit is only called in the main process, which matches where the consent-gated
        // SDK setup runs.
        if (isInMainProcess()){
            Beta.unInit();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the same trim level to the splash controller and to Glide, so both can release
        // memory in proportion to the pressure.
        RestartSplashController.getInstance().onTrimMemory(level);
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    protected void init() {
        // sContext must be assigned first because isInMainProcess reads it; mProcessName must be
        // set before webViewSetPath and the main-process check below, or both would see a null
        // name.
        sContext = this;
        ReaderApplication.mProcessName = initCurProcessName(sContext);
        webViewSetPath();
        UMengSdk.preInit(this);
        // Runs in every process, but UMeng only initialises when consent is stored and UMengSdk
        // reports the main process.
        initUMengByAgreementAgreed(this);
        if (isInMainProcess()) {
            initProxy();
            initData();
        }
    }

    @Override
    protected void unInit() {
        // Reverses init: data first, then the proxies, and the shared context is cleared last
        // because both steps read it.
        unInitData();
        unInitProxy();
        sContext = null;
    }

    /**
     * 初始化数据，仅在主进程执行
     */
    private void initData() {
        // The thread pools are set up before initInMainThread, which hands work to
        // ThreadPoolManagerNormal and ThreadPoolManagerQuick.
        ThreadPoolManager.initThreadPoolManager();
        HttpConnectManager.getInstance();
        initInMainThread();
    }

    private void initInMainThread() {
        //记录app的启动事件
        UMengAgentUtils.dot(getContext().getApplicationContext(), "event_start_app");

        ExternSDFile.getInstance();
        InnerSDFile.getInstance().initSDFile();
        try {
            // The observer is added before init so that it is registered when the identifier is
            // produced; any Throwable from either call is swallowed, so a failure here does not
            // stop startup.
            UniqueIdentifierManager.getInstance().addObserver(DYSDK.getUniqueIdentifierObserver());
            UniqueIdentifierManager.getInstance().init(getContext());
        } catch (Throwable ignore) {
        }

        AppConfigHttpUtils.updateAppConfig(getContext());
        //去广告
        refreshAdFree();
        //神策
        initSensors();
        //Mob
        MobSDK.init(this);
        LogWriter.getInstance(this).registerCrashHandler();

        ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
        //app升级检测
        int oldVersion = checkUpgrade();
        updateLocalIsolatePlan();
        initHttpProxy();
        SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        // The VM policy is installed from a builder that has no detections set when build() is
        // called, so later changes to the builder do not alter the active policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        // 预先加载 ImageLoader
        ImageLoadHelper.getInstance();
        initTransV3(oldVersion);
        handlerHuaweiTooManyBroadcast();
        initByAgreementAgreed();
    }

    /**
     * Static and public so it can run both at startup and later once consent is given; nothing
     * happens while the consent flag is false.
     */
    public static void initByAgreementAgreed() {
        if (ConfigSharedPreferences.getInstance().isConsentPrivacyAgreement()) {
            initInSubThread();
            SensorsStatAgent.getInstance().enableDataCollect();
            initBugly();
            initTbs();
            //广告
            initAD();
            initFantasyReport();
        }
    }

    private static void initFantasyReport() {
        Context context = getContext();
        // Skips the report SDK if no context has been set yet, for example before init or after
        // unInit.
        if (context == null) return;
        FantasyReportSdk.INSTANCE.init(context);
    }

    public static void initUMengByAgreementAgreed(Context context) {
        //umeng
        Context applicationContext = context.getApplicationContext();
        if (ConfigSharedPreferences.getInstance().isConsentPrivacyAgreement() && UMengSdk.isMainProcess(applicationContext)) {
           UMengSdk.init(applicationContext);
        }
    }

    private void handlerHuaweiTooManyBroadcast() {
        // Only API 26 and 27 (O and O_MR1) take the hook; on other versions the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            LoadedApkHuaWei.hookHuaWeiVerifier(this);
        }
    }

    //初始化v3兼容库
    private void initTransV3(int oldVersion) {
        App.INSTANCE.init(getContext());
        // The BookSource conversion runs only when the previous stored code is exactly 123 and the
        // package name matches the one below. A fresh install returns 0 and a later launch returns
        // the current code, so it runs on a single launch at most.
        if (oldVersion == 123) {
            if ("com.fantuankanshujbk".equals(AppUtils.getPackageName(this))) {
                // Runs on a background pool so the database reads and writes do not block startup;
                // each source is updated one at a time, and the first exception logs and ends the
                // loop, leaving the remaining sources unchanged.
                ThreadPoolManagerQuick.execute(() -> {
                    //转换3.0的数据
                    try {
                        List<BookSource> allBook = App.INSTANCE.getDb().getBookSourceDao().getAll();
                        for (BookSource item : allBook) {
                            item.setOperation(1);
                            App.INSTANCE.getDb().getBookSourceDao().update(item);
                        }
                    } catch (Exception e) {
                        LogUtils.error(e) ;
                    }
                });
            }
        }
    }

    /**
     * 更新定位策略
     */
    private void updateLocalIsolatePlan() {
        PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
        // A logged-in user's switch comes from their personal info; any other user gets the switch
        // turned on.
        if (UCManager.ins().isLogin()) {
            LocationIsolateUtils.updateLocalSwitch(personalInfo);
        } else {
            LocationIsolateUtils.updateLocalSwitch(true);
        }
    }

    private static void initInSubThread() {
        // Two separate tasks on the normal pool, so the DYSDK init and the expired-cache cleanup
        // do not wait for each other.
        ThreadPoolManagerNormal.execute(() -> {
            DYSDK.getInstance().init(getContext());
        });
        ThreadPoolManagerNormal.execute(() -> CacheCtl.use().clearExpires());
    }

    private static void initTbs() {
        HashMap<String, Object> map = new HashMap<>();
        // Both TBS options are enabled, and initTbsSettings is given the whole map in one call.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    /**
     * 初始化神策
     */
    private static void initSensors() {
        String cacheDir = ExternSDFile.getInstance().getCacheAbsoluteDir();
        String path = null;
        JSONObject configJson = null;
        long firstLaunchDate = 0;
        // When no external cache directory is available, path and configJson stay null and
        // firstLaunchDate stays 0, so only the preference value is used and nothing is written to
        // the file.
        if (!TextUtils.isEmpty(cacheDir)) { // 首次启动的时间，写在缓存目录的配置文件里
            path = cacheDir + File.separator + "app_config";
            configJson = JsonUtils.parseJson2JSONObject(FileIOUtils.readFile2String(path));
            // An unreadable or missing file yields an empty object, so getLongValue returns 0 and
            // the file is treated as having no date.
            if (configJson == null) {
                configJson = new JSONObject();
            }
            firstLaunchDate = configJson.getLongValue("key_first_launch_date");
        }
        long firstReportDate = ConfigSharedPreferences.getInstance().getFirstSensorReportDate();
        // The file's own value is kept separately so the code can tell below whether the file
        // still needs the date written back after the fallback.
        long savedLaunchDate = firstLaunchDate;
        if (savedLaunchDate <= 0) { // 配置文件里没有首次启动时间时，取已记录的上报时间
            firstLaunchDate = firstReportDate;
        }
        boolean sensor_service_on = true;
        if (firstLaunchDate > 0) {
            if (firstReportDate <= 0) { // 补回可能被删除的记录
                ConfigSharedPreferences.getInstance().setFirstSensorReportDate(firstLaunchDate);
            }
            if (savedLaunchDate <= 0 && configJson != null) { // 补回可能被删除的配置文件记录
                configJson.put("key_first_launch_date", firstLaunchDate);
                FileIOUtils.writeFileFromString(path, configJson.toJSONString(), false);
            }
            // 累计使用超过30天，就不再初始化
            if (System.currentTimeMillis() - firstLaunchDate > 30L * 24 * 3600000L) {
                sensor_service_on = false;
            }
        } else {
            // No date was found in either store, so this launch is the first one: now is written
            // to both places, and the service stays on.
            long nowTime = System.currentTimeMillis();
            if (configJson != null) {
                configJson.put("key_first_launch_date", nowTime);
                FileIOUtils.writeFileFromString(path, configJson.toJSONString(), false);
            }
            ConfigSharedPreferences.getInstance().setFirstSensorReportDate(nowTime);
        }
        if (sensor_service_on) {
            SensorsStatAgent.getInstance().init();
        }
    }

    /**
     * 初始化广告，免广告时长的检查在子线程执行
     */
    private static void initAD() {
        ThreadPoolManagerNormal.execute(() -> {
            try {
                // The time is taken before the query, and the callback uses it both as a validity
                // check (it must be above 0) and as the new deadline.
                long smartNowDate = DateUtils.smartCurrentTimeMillis();
                AdFreeManager.queryAdFreeTotalDuration(((totalFreeTime, syncFreeTime, offlineFreeTime) -> {
                    if (smartNowDate > 0) {
                        // The offline ad-free time is in milliseconds. For example, 259,200,000 ms
                        // / 3,600,000 = 72.0 hours, which is not above 72 and is left alone;
                        // anything longer resets the offline deadline to the current time.
                        double hours = (offlineFreeTime / (1000.0 * 60 * 60));
                        try {
                            if (hours > 72) {
                                LogUtils.i(TAG,"\u5e7f\u544a\u65f6\u957f\u6ea2\u51fa\uff0c\u6e05\u96f6");
                                AdFreeManager.setOfflineAdFreeDeadline(smartNowDate);
                            } else {
                                LogUtils.i(TAG,"\u5e7f\u544a\u65f6\u957f\u6ca1\u6709\u6ea2\u51fa");
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
        // Runs on the calling thread right after the query is queued, so it does not wait for the
        // offline-duration check to finish.
        AdFreeManager.checkAdFreeState();
        AdSdk.INSTANCE.init(sContext);
    }

    private void refreshAdFree() {
        PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
        if (UCManager.ins().isLogin()) {
            long advertisementCleanTime;
            //advertisementCleanTime为秒级
            if (personalInfo.getAdvertisementCleanTime() < 0) {
                advertisementCleanTime = 0;
            } else {
                advertisementCleanTime = personalInfo.getAdvertisementCleanTime();
            }
            // True when today's day count is less than or equal to the day count of the clean
            // time. For example, a clean time that falls tomorrow gives today − tomorrow = −1 ≤ 0,
            // so the flag is set to true; a clean time of 0 gives a large positive difference and
            // the flag is false.
            boolean isPastDue = DateUtils.getDays(System.currentTimeMillis()) - DateUtils.getDays(advertisementCleanTime * 1000) <= 0;
            personalInfo.setCleanAdvertisement(isPastDue);
        } else {
            personalInfo.setCleanAdvertisement(false);
        }
    }

    private void initHttpProxy() {
        ProxyGetter.getInstance().asyncProxy();
    }

    //获取当前进程名
    private String initCurProcessName(Context context) {
        // With no context, and whenever no running process matches this pid, the package name
        // string is returned, which makes isInMainProcess true.
        if(context == null) {
            return "com.pelratec";
        } else {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if(activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
                if(processInfoList != null) {
                    for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
                        if(appProcess.pid == pid) {
                            return appProcess.processName;
                        }
                    }
                }
            }
            return "com.pelratec";
        }
    }

    private int checkUpgrade() {
        int versionCode = AppUtils.getVersionCode(sContext);
        int upgradeVersionCode = AppVersionSharedPreferences.getUpgradeVersionCode();
        // Only a higher installed code counts as an upgrade; on an equal or lower code nothing is
        // stored and the stored value is returned unchanged.
        if(versionCode > upgradeVersionCode) {
            // onUpgrade receives the stored code before it is overwritten. For example, stored 123
            // and installed 130 gives onUpgrade(123), then 130 is stored as the upgrade code and
            // 123 as the last code, and the method returns 123.
            this.onUpgrade(upgradeVersionCode);
            // 配置版本号
            AppVersionSharedPreferences.setUpgradeVersionCode(versionCode);
            AppVersionSharedPreferences.setLastVersionCode(upgradeVersionCode);
            ConfigSharedPreferences.getInstance().setImportNormalSource(false);
        }
        return upgradeVersionCode;
    }

    private void onUpgrade(int oldVersionCode) {
        // A stored code of 0 or less means no earlier version recorded one, so there is nothing to
        // migrate.
        if (oldVersionCode <= 0) {
            LogUtils.i(TAG,"\u65b0\u5b89\u88c5\u7528\u6237\u65e0\u9700\u5904\u7406\uff01");
        } else {
            DisposableResourceManager.getInstance().clearTempData();
            { // 旧版本 cookie转换
                List<Cookie> v_1_3_05_cookies = CompatOldCookieUtils.getOldCookie_v1306();
                // Each set of old cookies is added only when it is non-null and non-empty, so
                // missing old stores are skipped.
                if (v_1_3_05_cookies != null && !v_1_3_05_cookies.isEmpty()) {
                    HttpCookieManager.getInstance().addCookies(v_1_3_05_cookies);
                }
            }
            { // 旧版本 cookie转换
                List<Cookie> v_1_30_21_cookies = CompatOldCookieUtils.getOldCookie_v130122();
                if (v_1_30_21_cookies != null && !v_1_30_21_cookies.isEmpty()) {
                    HttpCookieManager.getInstance().addCookies(v_1_30_21_cookies);
                }
            }
            { // sn校验处理
                CompatOldCookieUtils.changeSnCookie();
            }
            CompatOldCookieUtils.changeCookieKey_v130129();
        }
    }

    public void webViewSetPath() {
        // From Android P on, each process that uses WebView needs its own data directory; non-main
        // processes get their process name as the suffix, which needs mProcessName to be set
        // already.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!ReaderApplication.isInMainProcess()) {
                WebView.setDataDirectorySuffix(mProcessName);
            }
        }
    }

    private static void initBugly() {
        BuglyUtils.initBugly(sContext);
    }

    private void unInitData() {
        String processName = ProcessUtils.getCurProcessName(this);
        // Pools and the HTTP manager are released only when the current process name still matches
        // the one recorded in init.
        if (ReaderApplication.mProcessName.equals(processName)) {
            ThreadPoolManager.release();
            HttpConnectManager.release();
        }
    }

    /**
     * 初始化代理类
     */
    private void initProxy() {
        String processName = ProcessUtils.getCurProcessName(this);
        // The four proxy implementations are registered only in the process whose name equals the
        // package name, so other processes keep the proxies without them.
        if (sContext.getPackageName().equals(processName)) {
            HttpBaseParamManager httpBaseParamManager = new HttpBaseParamManager();
            HttpBaseParamManagerProxy.getInstance().setHttpBaseParamManagerProxy(httpBaseParamManager);

            UserManagerProxy.getInstance().setUserInfoManagerProxy(UCManager.ins());
            CommonManagerProxy.getInstance().setCommonManagerProxy(CommonManager.INSTANCE);
            // 埋点使用
            HttpReportManagerProxy.getInstance().setReportManagerProxy(HttpStatHelper.ins());
        }
    }

    private void unInitProxy() {
        String processName = ProcessUtils.getCurProcessName(this);
        if (sContext.getPackageName().equals(processName)) { // 主进程
            HttpBaseParamManagerProxy.release();
            UserManagerProxy.release();
            HttpReportManagerProxy.release();
        }
    }

    public static boolean isInMainProcess() {
        try {
            // An empty or null recorded name counts as not main; if the lookup throws, for example
            // while sContext is null, the method answers true.
            if (!TextUtils.isEmpty(mProcessName)) {
                return sContext.getPackageName().equals(mProcessName);
            }
            return false;
        } catch (Throwable e) {
            return true;
        }
    }

    private String getConfigValueA() {
        return configValueA;
    }

    private String getConfigValueD() {
        return configValueD;
    }

    private String getConfigValueB() {
        return configValueB;
    }

    private String getConfigValueC() {
        return configValueC;
    }

    private String getConfigValueE() {
        return configValueE;
    }

    private void setConfigValueA(String configValueA) {
        this.configValueA = configValueA;
    }

    private void setConfigValueD(String configValueD) {
        this.configValueD = configValueD;
    }

    private void setConfigValueB(String configValueB) {
        this.configValueB = configValueB;
    }

    private void setConfigValueC(String configValueC) {
        this.configValueC = configValueC;
    }

    private void setConfigValueE(String configValueE) {
        this.configValueE = configValueE;
    }
}
