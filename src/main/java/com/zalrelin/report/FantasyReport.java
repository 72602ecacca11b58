/*
 * Process-wide entry point that turns track calls into stored events and drives their upload. init
 * builds a single instance under a class lock; sharedInstance then returns it, or a fresh
 * EmptyFantasyReport before init. The constructor loads the persistent super-property and
 * daily-count stores, starts a task-queue thread and an upload thread, and captures a fixed
 * device-info map. track, flush and the super-property setters post Runnables to the shared
 * TrackTaskManager rather than working on the caller's thread. track builds the event JSON there,
 * hands it to AnalyticsMessages, and updates the daily counters only when that hand-off succeeds.
 */
package com.zalrelin.report;

import android.content.Context;
import android.text.TextUtils;

import com.zalrelin.report.data.PersistentLoader;
import com.zalrelin.report.data.persistent.PersistentLastDayProperties;
import com.zalrelin.report.data.persistent.PersistentSuperProperties;
import com.zalrelin.utils.AppInfoUtils;
import com.zalrelin.utils.DeviceUtils;
import com.zalrelin.utils.JSONUtils;
import com.zalrelin.utils.SADataHelper;
import com.zalrelin.utils.SensorsDataUtils;
import com.zalrelin.utils.TimeUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FantasyReport {
    private static final String TAG = "FantasyReport";
    private static final String SDK_VERSION = "1.0.4";
    /**
     * Never exits: it posts a flush task, sleeps a fixed 5,000 ms and repeats; an interrupt is
     * only logged and the loop continues. The interval does not come from getFlushInterval.
     */
    private final Runnable uploadRunnable = () -> {
        while (true) {
            SALog.d(TAG, "循环执行一次上传任务");
            FantasyReport.this.flush();
            try {
                Thread.sleep(5_000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };
    private static FantasyReport instance;
    protected Map<String, Object> mDeviceInfo;
    private final Context context;
    /**
     * Static, so the getters below read the options stored by the two-argument constructor.
     */
    private static ConfigOptions configOptions;
    private TrackTaskManager trackTaskManager;
    private TrackTaskManagerThread trackTaskManagerThread;
    private AnalyticsMessages analyticsMessages;
    protected String mAndroidId = null;
    protected String mSerialNumber = null;
    /* 动态公共属性 */
    protected SensorsDataDynamicSuperProperties mDynamicSuperPropertiesCallBack;
    /*上次数据统计属性*/
    private final PersistentLastDayProperties mLastDayProperties;
    /* 公共属性 */
    private final PersistentSuperProperties mSuperProperties;

    /**
     * Leaves context, stores, queue and threads unset; only the two-argument constructor wires
     * these up.
     */
    protected FantasyReport() {
        this.context = null;
        this.mSuperProperties = null;
        this.mLastDayProperties = null;

    }

    protected FantasyReport(Context context, ConfigOptions configOptions) {
        this.context = context;
        FantasyReport.configOptions = configOptions;
        // Logging is configured first, so the rest of setup already logs with the chosen debug
        // setting.
        setDebugModel(configOptions);
        // The loader is initialised before the two loadPersistent calls below.
        PersistentLoader.initLoader(context);
        //保存公共属性初始化
        this.mSuperProperties = (PersistentSuperProperties) PersistentLoader.loadPersistent("super_properties");
        this.mLastDayProperties = (PersistentLastDayProperties) PersistentLoader.loadPersistent("last_day_data");

        //初始化任务队列
        trackTaskManager = TrackTaskManager.getInstance();
        //初始化任务队列线程
        trackTaskManagerThread = new TrackTaskManagerThread();
        //存储数据
        analyticsMessages = AnalyticsMessages.getInstance(context, this);

        //启动任务队列
        new Thread(trackTaskManagerThread, "Ft.TaskQueueThread").start();

        //定时任务：每5秒执行一次上传
        new Thread(uploadRunnable, "Ft.UploadThread").start();

        // Android ID and serial number are set before setupDeviceInfo, which reads both fields to
        // add $device_id and $serial_num.
        mAndroidId = SensorsDataUtils.getAndroidID(context);
        mSerialNumber = SensorsDataUtils.getSerialNumber();

        //静态公共属性
        mDeviceInfo = setupDeviceInfo();
    }

    /**
     * Double-checked creation: the outer null test avoids locking once the instance exists, and
     * the inner test stops a thread that waited on the lock from creating a second one. Only the
     * first call's options take effect.
     */
    private static FantasyReport getInstance(Context context, ConfigOptions configOptions) {
        if (instance == null) {
            // 只获取当前类的锁
            synchronized (FantasyReport.class) {
                Context appContext = context.getApplicationContext();
                if (instance == null) {
                    instance = new FantasyReport(appContext, configOptions);
                }
            }
        }
        return instance;
    }

    /**
     * 提供单例
     * @return 未初始化时返回空实现
     */
    public static FantasyReport sharedInstance() {
        // Before init this builds a new EmptyFantasyReport on every call, so two calls made before
        // init return different objects.
        if (isSdkDisabled()) {
            SALog.e(TAG, "SDK不可用");
            return new EmptyFantasyReport();
        }
        return instance;
    }

    /**
     * 显示调用初始化
     *
     * @param context
     * @param configOptions
     */
    public static void init(Context context, ConfigOptions configOptions) {
        if (context == null || configOptions == null) {
            throw new NullPointerException("Context、ConfigOptions 不可以为 null");
        }
        FantasyReport.getInstance(context, configOptions);
    }

    private static boolean isSdkDisabled() {
        return instance == null;
    }

    /**
     * Returns silently when the name is empty or properties are null; otherwise the event is built
     * later on the task-queue thread, so failures there are only logged and never reach the
     * caller.
     */
    public void track(final String eventName, final JSONObject properties) {
        //处理事件的JSON数据
        if (TextUtils.isEmpty(eventName) || properties == null) {
            return;
        }
        trackTaskManager.addTrackEventTask(new Runnable() {
            @Override
            public void run() {
                JSONObject eventObject;
                try {
                    JSONObject lastDayProperties = getLastDayProperties();
                    long currentTimeMillis = System.currentTimeMillis();

                    int lastDayTotal = lastDayProperties.optInt("last_day_total", 0);
                    int total = lastDayProperties.optInt("total", 0);

                    // A missing update_time defaults to now, so the first event counts as the same
                    // day: total 0 gives trackNum 1.
                    long updateTime = lastDayProperties.optLong("update_time", currentTimeMillis);
                    boolean isSameDay = TimeUtils.isSameDay(updateTime, currentTimeMillis);

                    // Example: stored total 7 dated yesterday gives trackNum 1 and lastDayTotal 7;
                    // the same data dated today gives trackNum 8 and keeps the stored
                    // lastDayTotal.
                    int trackNum = (isSameDay ? total + 1 : 1);
                    if (!isSameDay) {
                        //跨天时，之前累计的总数即为上一天的总数
                        lastDayTotal = total;
                    }

                    String trackId = SensorsDataUtils.getUUID();
                    //初始化设备信息与事件属性
                    JSONObject mSuperPropertiesJson = new JSONObject(mDeviceInfo);
                    SensorsDataUtils.mergeJSONObject(JSONUtils.makeNewObject(properties), mSuperPropertiesJson);

                    //组装eventObject
                    eventObject = new JSONObject();
                    eventObject.put("event", eventName);
                    eventObject.put("track_id", trackId);
                    eventObject.put("track_num", trackNum);
                    eventObject.put("last_day_total", lastDayTotal);
                    // put stores this same object, so the super and dynamic properties merged into
                    // it on the next step still appear under properties in the event.
                    eventObject.put("properties", mSuperPropertiesJson);

                    mergerDynamicAndSuperProperties(mSuperPropertiesJson, null);
                    addTimeProperty(eventObject);

                    boolean isSuccess = analyticsMessages.enqueueEventMessage(eventObject);

                    // Counters are committed only after AnalyticsMessages accepts the event, so a
                    // rejected event does not advance track_num.
                    if (isSuccess) {
                        JSONObject lastDayData = new JSONObject();
                        lastDayData.put("total", trackNum);
                        lastDayData.put("update_time", currentTimeMillis);
                        lastDayData.put("last_day_total", lastDayTotal);
                        mLastDayProperties.commit(lastDayData);
                    }
                } catch (Exception e) {
                    SALog.printStackTrace(e);
                }

                // Runs even when building the event failed; once isOverFlushBulkSize reports true,
                // a flush task is posted behind this one.
                if (analyticsMessages.isOverFlushBulkSize()) {
                    flush();
                }
            }
        });
    }

    private JSONObject getLastDayProperties() {
        return mLastDayProperties.get();
    }

    /**
     * 上传事件数据
     */
    public void flush() {
        // Only posts the work; enqueueCheckAndFlushEvent runs later on the task-queue thread, and
        // both track and the 5-second loop call this.
        trackTaskManager.addTrackEventTask(new Runnable() {
            @Override
            public void run() {
                try {
                    analyticsMessages.enqueueCheckAndFlushEvent();
                } catch (Exception e) {
                    SALog.printStackTrace(e);
                }
            }
        });
    }

    /**
     * 注册动态公共属性回调，track 时会通过它获取动态公共属性
     *
     * @param dynamicSuperProperties
     */
    public void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties dynamicSuperProperties) {
        // Read by getDynamicProperty on each track; a later call replaces the previous callback,
        // and null stops dynamic properties.
        this.mDynamicSuperPropertiesCallBack = dynamicSuperProperties;
    }

    /**
     * 注册一组公共的事件属性，它会被添加到每一个事件（track）中
     *
     * @param superProperties
     */
    public void registerSuperProperties(final JSONObject superProperties) {
        trackTaskManager.addTrackEventTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null argument is a no-op, checked on the queue thread rather than at call
                    // time.
                    if (superProperties == null) {
                        return;
                    }

                    // Values are validated first; if that throws, the stored super properties stay
                    // unchanged and the error is only logged.
                    SADataHelper.assertPropertyTypes(superProperties);

                    // Locking mSuperProperties makes the read-merge-commit step atomic against
                    // getSuperProperties and unregisterSuperProperty.
                    synchronized (mSuperProperties) {
                        JSONObject properties = mSuperProperties.get();
                        mSuperProperties.commit(SensorsDataUtils.mergeSuperJSONObject(superProperties, properties));
                    }
                } catch (Exception ex) {
                    SALog.printStackTrace(ex);
                }
            }
        });
    }

    public void unregisterSuperProperty(final String superPropertyName) {
        trackTaskManager.addTrackEventTask(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (mSuperProperties) {
                        JSONObject superProperties = mSuperProperties.get();
                        // Removing a name that is not present leaves the object unchanged, yet it
                        // is still committed.
                        superProperties.remove(superPropertyName);
                        mSuperProperties.commit(superProperties);
                    }
                } catch (Exception ex) {
                    SALog.printStackTrace(ex);
                }
            }
        });
    }

    public JSONObject getSuperProperties() {
        JSONObject ret = null;

        synchronized (mSuperProperties) {
            try {
                // Round-tripping through toString returns an independent copy, so callers editing
                // the result cannot change the stored properties; a parse failure yields an empty
                // object.
                ret = new JSONObject(mSuperProperties.get().toString());
            } catch (JSONException e) {
                SALog.printStackTrace(e);
                ret = new JSONObject();
            }
        }

        return ret;
    }

    /**
     * 设置设备信息
     *
     * @return 不可修改的设备信息
     */
    protected Map<String, Object> setupDeviceInfo() {
        Map<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put("$lib", "Android");
        deviceInfo.put("$lib_version", this.getSdkVersion());
        deviceInfo.put("$os", "Android");
        deviceInfo.put("$os_version", DeviceUtils.getOS());
        deviceInfo.put("$manufacturer", DeviceUtils.getManufacturer());
        deviceInfo.put("$model", DeviceUtils.getModel());
        deviceInfo.put("$app_version", AppInfoUtils.getAppVersionName(context));
        // Index 0 is stored as width and index 1 as height.
        int[] deviceSize = DeviceUtils.getDeviceSize(context);
        deviceInfo.put("$screen_width", deviceSize[0]);
        deviceInfo.put("$screen_height", deviceSize[1]);
        String carrier = SensorsDataUtils.getCarrier(context);

        // Carrier, Android ID, serial number and time-zone offset are added only when available,
        // so these keys may be absent from events.
        if (!TextUtils.isEmpty(carrier)) {
            deviceInfo.put("$carrier", carrier);
        }

        if (!TextUtils.isEmpty(mAndroidId)) {
            deviceInfo.put("$device_id", mAndroidId);
        }

        if (!TextUtils.isEmpty(mSerialNumber)) {
            deviceInfo.put("$serial_num", mSerialNumber);
        }

        Integer timeZoneOffset = TimeUtils.getZoneOffset();

        if (timeZoneOffset != null) {
            deviceInfo.put("$timezone_offset", timeZoneOffset);
        }

        String packageName = AppInfoUtils.getProcessName(context);
        deviceInfo.put("$app_id", packageName);
        String appName = AppInfoUtils.getAppName(context);
        deviceInfo.put("$app_name", appName);

        return Collections.unmodifiableMap(deviceInfo);
    }

    /**
     * <p>
     * 调用registerDynamicSuperProperties接口设置了动态公共属性,track时会回调此函数获取动态公共属性
     *
     * @return 动态公共属性
     */
    protected JSONObject getDynamicProperty() {
        JSONObject dynamicProperty = null;
        try {
            // Returns null when no callback is registered or when the callback itself throws.
            if (mDynamicSuperPropertiesCallBack != null) {
                dynamicProperty = mDynamicSuperPropertiesCallBack.getDynamicSuperProperties();
                SADataHelper.assertPropertyTypes(dynamicProperty);
            }
        } catch (Exception ex) {
            SALog.printStackTrace(ex);
        }
        return dynamicProperty;
    }

    /**
     * 添加公共属性，这几种属性的优先级如下：
     * 公共属性 < 动态公共属性 < track 中属性
     */
    private void mergerDynamicAndSuperProperties(JSONObject properties, JSONObject originTimedEventInfo) {
        //获取静态公共属性
        JSONObject sProperties = getSuperProperties();
        //获取动态共公属性
        JSONObject dynamicSuperProperties = originTimedEventInfo == null ? getDynamicProperty() : originTimedEventInfo;
        // The dynamic source is the callback unless originTimedEventInfo is given; the only caller
        // passes null, so the callback is used. The combined result is merged into the event's
        // properties object in place.
        JSONObject superProperties = SensorsDataUtils.mergeSuperJSONObject(dynamicSuperProperties, sProperties);
        SensorsDataUtils.mergeJSONObject(superProperties, properties);
    }

    private void addTimeProperty(JSONObject eventObject) {
        // The event built in track never has time yet, so it is always written there, using a
        // clock reading separate from the one used for the daily counters.
        if (!eventObject.has("time")) {
            try {
                eventObject.put("time", System.currentTimeMillis());
            } catch (JSONException e) {
                SALog.printStackTrace(e);
            }
        }
    }

    public boolean isDebugMode() {
        // Delegates to the static options stored by the two-argument constructor.
        return configOptions.isDebugModel();
    }

    public String getServerUrl() {
        return configOptions.getServerUrl();
    }

    public JSONObject getRequestParams() {
        return configOptions.getRequestParams();
    }

    public String getAuthKey() {
        return configOptions.getAuthKey();
    }

    public IReportExceptionCallback getReportExceptionCallback() {
        return configOptions.getReportExceptionCallback();
    }

    public String getApplicationId() {
        // Reports the current process name, not a value from the options.
        return AppInfoUtils.getProcessName(context);
    }

    public int getFlushInterval() {
        return configOptions.getFlushInterval();
    }

    public int getFlushBulkSize() {
        int size = configOptions.getFlushBulkSize();
        // Non-positive sizes are clamped, e.g. a configured 0 or -5 becomes 1.
        if (size <= 0) {
            size = 1;
        }
        return size;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    private void setDebugModel(ConfigOptions configOptions) {
        boolean isDebug = configOptions.isDebugModel();
        // Both log switches follow the single debug flag.
        SALog.setDebug(isDebug);
        SALog.setEnableLog(isDebug);
    }
}
