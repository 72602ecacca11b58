/*
 * Static entry point of the ad aggregation layer. init checks its inputs on the main thread,
 * stores the Config, applies the timeout and log settings, opens shared preferences and starts
 * foreground tracking. It then hands off to StrategyManager with a callback that initializes the
 * third-party SDKs. After that, the query methods read ad-space, sequence and behavior data from
 * AggregateDBMemoryCache, and the timer methods drive the HotZoneTimer singleton. The static
 * isInit and config fields are shared by all methods, and postCrash forwards errors to the
 * configured listener.
 */
package com.quadalio.core.api;

import android.app.Application;
import android.os.Looper;

import com.quadalio.common.constant.ADConst;
import com.quadalio.common.utils.LogUtils;
import com.quadalio.core.database.AggregateDBMemoryCache;
import com.quadalio.core.database.entitys.AdSequence;
import com.quadalio.core.database.entitys.AdSpace;
import com.quadalio.core.database.entitys.Behavior;

import java.util.List;

/**
 * 聚合sdk，聚合广告入口类
 */
public class AggregateAD {

    public static final String TAG = "AggregateAD";

    /**
     * Set once by init and null until then; postCrash and getConfig both read it.
     */
    private static Config config;

    private static boolean isInit;

    public static boolean isInit() {
        return isInit;
    }

    public static boolean isPause() {
        return pause;
    }

    /**
     * Only stores the flag; in this class nothing but isPause reads it.
     */
    public static void setPause(boolean pause) {
        AggregateAD.pause = pause;
    }

    //程序是否被暂停
    private static boolean pause;

    /**
     * 发送错误报告
     * @param throwable 错误报告
     */
    public static void postCrash(Throwable throwable) {
        // Before init, or when no CrashListener was given, reported errors are dropped without any
        // output.
        if (config == null) {
            return;
        }
        CrashListener crashListener = config.getCrashListener();
        if (crashListener == null) {
            return;
        }
        crashListener.uploadException(throwable);
    }

    /**
     * 获取配置信息
     * @return Config
     */
    public static Config getConfig() {
        return config;
    }

    /**
     * 初始化参数
     * @param application Application 不能为空
     * @param config Config 如果为空，不会进行初始化操作
     */
    public static void init(Application application,Config config) {

        // Compares thread ids, so a call from any other thread throws instead of returning quietly
        // like the checks below.
        if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
            throw new RuntimeException("请在主线程初始化");
        }

        if(application == null){
            LogUtils.i(TAG,"application 为空");
            return;
        }

        if(config == null){
            LogUtils.i(TAG,"config 为空");
            return;
        }

        // A second call is ignored even with a different Config, so the first Config stays in
        // force.
        if(isInit){
            LogUtils.i(TAG,"sdk已经初始化，请勿重复初始化。");
            return;
        }

        // The flag is raised before the rest of the setup runs, so if a later step throws, isInit
        // stays true and later init calls return early.
        isInit = true;

        AggregateAD.config = config;

        // 加载超时时间设置
        if (config.getAdTimeout() > 0) {
            // Only a positive timeout replaces the global default; 0, the Builder default, keeps
            // it. The value is copied once here, so a later Config.setAdTimeout does not reach it.
            ADConst.DEFAULT_LOAD_TIMEOUT = config.getAdTimeout();
        }
        // 日志设置
        LogUtils.DEBUG = config.isDebug();

        // 初始化一些SP
        AggregateSp.init(application);

        // 监听前后台切换
        AppActiveMonitoring.getInstance().launch(application);

        // AggregateSp.init has to come before the launch call above, because launch reads the
        // saved active-time keys through AggregateSp.getSp(). ThirdSdkManager.initAllSdk is handed
        // over as a callback instead of being called directly, so StrategyManager decides when it
        // runs.
        StrategyManager.init(application, config, () -> {
            ThirdSdkManager.initAllSdk(application, config);
        });
    }

    /**
     * Returns true, meaning shield the ad, when the SDK is not initialized, when the space id is
     * not in the cache or when the lookup throws; it returns false only for a cached space.
     */
    public static boolean isShieldingAdvertising(int spaceId) {
        boolean initialized = isInit();
        if (!initialized) {
            return true;
        }
        try {
            return AggregateDBMemoryCache.getAdSpaceById(spaceId) == null;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            postCrash(throwable);
            return true;
        }
    }

    /**
     * 获取点击广告距离下一次展示的时间间隔，时间单位为ms
     */
    public static long getRouseTimeInterval(int adSpaceId) {
        // showInterval is stored in seconds, so 30 becomes 30000 ms; an uninitialized SDK, a
        // missing space and a failed lookup all give 0.
        if (!isInit()) {
            return 0;
        }
        AdSpace adSpace = null;
        try {
            adSpace = AggregateDBMemoryCache.getAdSpaceById(adSpaceId);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            postCrash(throwable);
        }
        if (adSpace != null) {
            return adSpace.showInterval * 1000L;
        } else {
            return 0;
        }
    }

    /**
     * 获取所有版位信息
     */
    public static List<AdSpace> getAdSpaces() {
        return AggregateDBMemoryCache.getAllAdSpace();
    }

    public static List<AdSequence> getAdSequences() {
        return AggregateDBMemoryCache.getAllAdSequence();
    }

    public static Behavior queryMatchBehavior(int adSpaceId, String pageName) {
        // Matches on the space, on the day's stored active time plus the running session from
        // AppActiveMonitoring, and on the page name.
        return AggregateDBMemoryCache.matchBehaviors(
                adSpaceId,
                AppActiveMonitoring.getInstance().nowActiveDuration(),
                pageName
        );
    }

    /**
     * 获取广告展示时间，毫秒为单位
     */
    public static long getDisplayDuration(int adSpaceId) {
        // This method has no init check and no try/catch, so a cache failure reaches the caller.
        // displayDuration is in seconds, so 5 gives 5000 ms.
        AdSpace adSpace =  AggregateDBMemoryCache.getAdSpaceById(adSpaceId);
        if (adSpace != null) {
            return adSpace.displayDuration * 1000L;
        } else {
            return 0;
        }
    }

    public static int getPageInternal(int adSpaceId) {
        // Returns pageInterval without any unit conversion, or 0 when the space is not cached.
        AdSpace adSpace = AggregateDBMemoryCache.getAdSpaceById(adSpaceId);
        if (adSpace != null) {
            return adSpace.pageInterval;
        } else {
            return 0;
        }
    }

    /**
     * 开启计时
     */
    public static void startTimer() {
        // HotZoneTimer is a process-wide singleton, so these three calls drive the same per-day
        // second count that DataProxyImpl reads for hot-zone timing.
        HotZoneTimer.getInstance().start();
    }

    /**
     * 暂停计时
     */
    public static void pauseTimer() {
        HotZoneTimer.getInstance().pause();
    }

    /**
     * 停止计时
     */
    public static void stopTimer() {
        HotZoneTimer.getInstance().stop();
    }

}
