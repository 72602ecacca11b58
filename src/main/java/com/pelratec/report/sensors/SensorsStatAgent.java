/*
 * Wraps the analytics SDK in a lazily created singleton that must be set up with init(); most
 * public methods return early while isInit is false. init() configures the SDK and holds
 * collection off until the privacy agreement is accepted. It then registers default super
 * properties, records installation and logs an already signed-in user back in. Page views flow
 * from onResume/onPageStart and onPause/onPageEnd through onPVStart and onPVEnd into
 * trackViewScreen, sharing mPVStartTime and mReferrer across screens. Custom events from onEvent
 * are queued on a private background thread and tracked there in posting order.
 */
package com.pelratec.report.sensors;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.WID;
import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.manager.UniqueIdentifierManager;
import com.pelratec.common.utils.AppUtils;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.me.manager.PersonalInfoManager;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SensorsStatAgent {

    private static final String TAG = "SensorsStatAgent";
    //控制是否开启 SDK 打印的 log：
    private static final boolean ENABLE_LOG = false;
    /**
     * The endpoint is picked once, at class load, from DebugUtils.isDebugMode, so changing that
     * flag later does not affect it.
     */
    private static final String SA_SERVER_URL =
            DebugUtils.isDebugMode ? "https://analytics.example/sa?project=default&token=SA_TOKEN_PLACEHOLDER" :
            "https://analytics.example/sa?project=production&token=SA_TOKEN_PLACEHOLDER";
    private static final SensorsDataAPI.DebugMode SA_DEBUG_MODE =
            DebugUtils.isDebugMode ? SensorsDataAPI.DebugMode.DEBUG_AND_TRACK : SensorsDataAPI.DebugMode.DEBUG_OFF;
    private Context mContext = null;
    private static SensorsStatAgent sensorsStatAgent = null;
    private Handler mHandler = null;
    private boolean isInit = false;
    /**
     * Screen URL of the last page left; trackViewScreen sends it as "entrance" on the next page
     * view.
     */
    private String mReferrer = null;
    private String mScreenName = null;
    /**
     * Stays 0 until the first page start; onPVEnd treats 0 as "no start seen" and sends no
     * duration. One value is shared by all screens, so it holds whichever page started last.
     */
    private long mPVStartTime = 0;

    /**
     * The HandlerThread is started here and never quit, so every EventRunnable posted by onEvent
     * runs one at a time on this single looper.
     */
    private SensorsStatAgent() {
        mContext = ReaderApplication.getContext();
        HandlerThread ht = new HandlerThread(TAG);
        ht.start();
        mHandler = new Handler(ht.getLooper());
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * racing first callers from building two instances.
     */
    public static SensorsStatAgent getInstance() {
        if (sensorsStatAgent == null) {
            synchronized (SensorsStatAgent.class) {
                if (sensorsStatAgent == null) {
                    sensorsStatAgent = new SensorsStatAgent();
                }
            }
        }
        return sensorsStatAgent;
    }

    /**
     * Start collection
     */
    public void enableDataCollect() {
        // This only logs when init() has not run; the SDK call below is made either way.
        if(!isInit){
            LogUtils.e(TAG, "EnableDataCollect error, sensors is not init.");
        }
        SensorsDataAPI.sharedInstance().enableDataCollect();
    }

    public void init() {
        // Set before the SDK starts so that calls made later in init(), such as login() through
        // checkLogin(), pass their isInit guards.
        isInit = true;
        SAConfigOptions saConfigOptions = new SAConfigOptions(SA_SERVER_URL);
        // 自动采集 App 启动与退出事件
        saConfigOptions.setAutoTrackEventType(3);
        saConfigOptions.enableLog(ENABLE_LOG);
        boolean isAgreePrivacy = ConfigSharedPreferences.getInstance().isConsentPrivacyAgreement();
        // Without consent the SDK starts with collection disabled, and enableDataCollect()
        // switches it on later.
        if (!isAgreePrivacy) {
            saConfigOptions.disableDataCollect();//停止采集
        }
        com.sensorsdata.analytics.android.sdk.SensorsDataAPI.startWithConfigOptions(mContext, saConfigOptions);
        // Super properties are registered before the installation event is sent, so AppInstall
        // carries them too.
        defaultRegisterSuperProperties();
        getInstance().appInstall();
        checkLogin();
    }


    //对于安装后第一次启动 App 的事件，可以使用 trackInstallation 接口发送数据。
    public void appInstall() {
        try {
            SensorsDataAPI.sharedInstance(mContext).trackInstallation("AppInstall");
        } catch (Exception e) {
            // A failure is only printed, so init() goes on to checkLogin().
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the user is not logged in, has no profile, or has an empty uid or phone.
     * Otherwise it passes the stored uid to login().
     */
    private void checkLogin() {
        //如果已登入，则再次登入神策
        if (!UCManager.ins().isLogin()) {
            return;
        }
        PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
        if (personalInfo == null) {
            return;
        }
        String uid = personalInfo.getUserId();
        String phone = personalInfo.getPhone();
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(phone)) {
            return;
        }
        // A uid equal to the phone is not used as the login id. A new id is requested instead, and
        // a failed request is ignored.
        if (uid.equals(phone)) {//需要去拿新的uid
            PersonalInfoManager.requestUserId(new IGetCommonListener<String>() {
                @Override
                public void onSuccess(String result) {
                    // The callback's result string is ignored. The profile is read again, and
                    // login runs only if its refreshed id is non-null and no longer equals the
                    // captured phone.
                    PersonalInfo info = UCManager.ins().getPersonalInfo();
                    String id = info == null ? null : info.getUserId();
                    if (id != null && !id.equals(phone)) {
                        login(id);
                    }
                }

                @Override
                public void onFailed(String error) {

                }
            });
        } else {
            login(uid);
        }
    }

    /**
     * Falls back to the Android ID when the SDK has no anonymous id yet.
     */
    public String getDistinctId() {
        String distinctId = SensorsDataAPI.sharedInstance().getAnonymousId();
        if (TextUtils.isEmpty(distinctId)) {
            distinctId = SensorsDataUtils.getAndroidID(mContext);
        }
        return distinctId;
    }

    /**
     * Snapshots login, ad-free, channel, isolation, OAID, serial and first-run state once and
     * attaches them to later events. Only is_login is changed afterwards, through logout(). Any
     * exception while gathering these values skips the whole registration.
     */
    private void defaultRegisterSuperProperties() {
        try {
            boolean isLogin = UCManager.ins().isLogin();
            boolean isPrivacyIsolation = LocationIsolateUtils.isIsolateLocation();
            String oaid = UniqueIdentifierManager.getInstance().getOAID();
            String serialNumber = WID.getSerialNumber();
            boolean isFirstInstall = ConfigSharedPreferences.getInstance().getIsFirstRun();
            PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
            boolean isCleanAdvertisement = false;
            if(personalInfo != null){
                isCleanAdvertisement = personalInfo.getCleanAdvertisement();
            }
            JSONObject pro = new JSONObject();
            pro.put("platform_type", "Android");//平台类型
            pro.put("is_unusual", false);
            pro.put("is_login", isLogin);
            pro.put("has_ad_free", isCleanAdvertisement);
            pro.put("channel", AppUtils.getChannel(ReaderApplication.getContext()));
            pro.put("is_block", isPrivacyIsolation);
            // With Android's JSONObject, putting a null value removes the key, so a null OAID
            // leaves "oaid" out rather than sending it empty.
            pro.put("oaid", oaid);
            pro.put("serial_num", serialNumber);
            pro.put("is_first_install", isFirstInstall);//是否首次安装
            SensorsDataAPI.sharedInstance(mContext).registerSuperProperties(pro);
            LogUtils.i(TAG, "isolateLocation=" + isPrivacyIsolation + " oaid=" + oaid + " serialNumber=" + serialNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ignores an empty key or a null value. Registering a key that is already present replaces its
     * earlier value.
     */
    public void registerSuperProperties(final String key, Object value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        try {
            JSONObject pro = new JSONObject();
            pro.put(key, value);
            SensorsDataAPI.sharedInstance(mContext).registerSuperProperties(pro);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterSuperProperty(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SensorsDataAPI.sharedInstance(mContext).unregisterSuperProperty(key);
    }

    public void clearSuperProperties() {
        SensorsDataAPI.sharedInstance(mContext).clearSuperProperties();
    }

    /**
     * Ignored before init(), so a login that happens earlier is picked up only by checkLogin()
     * inside init().
     */
    public void login(String id) {
        if (!getInstance().isInit()) return;
        com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance(mContext).login(id);
    }

    /**
     * Only flips the is_login super property; the id passed to the SDK's login() is left as is.
     */
    public void logout() {
        if (!getInstance().isInit()) return;
        getInstance().registerSuperProperties("is_login", false);
    }

    //用户属性
    public void profileSet(final String key, Object value) {
        if (!getInstance().isInit()) return;
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        try {
            JSONObject pro = new JSONObject();
            pro.put(key, value);
            SensorsDataAPI.sharedInstance(mContext).profileSet(pro);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null or empty map is skipped. Any exception while building the JSON drops the whole
     * update, not just the bad entry.
     */
    public void profileSet(Map<String, Object> maps) {
        if (!getInstance().isInit()) return;

        if (maps == null || maps.isEmpty()) {
            return;
        }
        try {
            JSONObject pro = new JSONObject();
            for (Map.Entry<String, Object> entry : maps.entrySet()) {
                pro.put(entry.getKey(), entry.getValue());
            }
            SensorsDataAPI.sharedInstance(mContext).profileSet(pro);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //传入 X5 WebView 页面
    public void showUpX5WebView(Object webView) {
        if (!getInstance().isInit()) return;
        com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance(mContext).showUpX5WebView(webView);
    }

    //启动 JS 回传数据
    public void showUpWebView(WebView webView) {
        if (!getInstance().isInit()) return;
        com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance(mContext).showUpWebView(webView, true);
    }

    /**
     * Only screens that implement ScreenAutoTracker are tracked; other activities pass through
     * silently.
     */
    public void onResume(Activity activity) {
        if (!getInstance().isInit()) return;
        if (activity instanceof ScreenAutoTracker) {
            onPVStart((ScreenAutoTracker) activity);
        }
    }

    /**
     * isFinish decides whether onPVEnd sends a second view event that carries the time spent on
     * the page.
     */
    public void onPause(Activity activity, boolean isFinish) {
        if (!getInstance().isInit()) return;
        if (activity instanceof ScreenAutoTracker) {
            onPVEnd((ScreenAutoTracker) activity, isFinish);
        }
    }

    public void onPageStart(Fragment fragment) {
        if (!getInstance().isInit()) return;
        if (fragment instanceof ScreenAutoTracker) {
            onPVStart((ScreenAutoTracker) fragment);
        }
    }

    /**
     * Always passes false, so fragment page ends never send a duration; they only update
     * mReferrer.
     */
    public void onPageEnd(Fragment fragment) {
        if (!getInstance().isInit()) return;
        if (fragment instanceof ScreenAutoTracker) {
            onPVEnd((ScreenAutoTracker) fragment, false);
        }
    }

    /**
     * Records the start time and sends a view event with duration 0, so no event_duration is
     * attached. The entrance is the screen left before this one.
     */
    private void onPVStart(ScreenAutoTracker screenAutoTracker) {
        if (!getInstance().isInit()) return;
        if (screenAutoTracker == null) {
            return;
        }
        mPVStartTime = System.currentTimeMillis();
        mScreenName = screenAutoTracker.getScreenUrl();
        double duration = 0;
        trackViewScreen(screenAutoTracker, duration);
    }

    /**
     * With isFinishPage false, only mReferrer is updated.
     */
    private void onPVEnd(ScreenAutoTracker screenAutoTracker, boolean isFinishPage) {
        if (!getInstance().isInit()) return;
        if (screenAutoTracker == null) {
            return;
        }
        if (isFinishPage){
            long PVEndTime = System.currentTimeMillis();
            double duration = 0;
            long timeCost = (PVEndTime - mPVStartTime);
            LogUtils.i(TAG,"onPVEnd duration: " + timeCost);
            // Accepts only a recorded start and an elapsed time above 0 and up to 86,400,000 ms
            // (24 hours); anything else is logged and no duration event is sent.
            if (mPVStartTime > 0&& timeCost > 0&& timeCost <= (1000L*60*60*24)) {

                try {
                    String timeString = String.valueOf(timeCost);
                    // Builds seconds with millisecond decimals from text. For 3333 ms: 3333/1000 =
                    // 3, the last three digits are "333", giving 3.333. For 12045 ms the result is
                    // 12.045.
                    duration = Double.valueOf((timeCost / 1000) + "." + timeString.substring(timeString.length() - 3));//3.333

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "onPVEnd parse duration error: " + e.getMessage());
                }
                // A parse exception leaves duration at 0, so nothing is tracked for that page end.
                if (duration > 0) {
                    trackViewScreen(screenAutoTracker, duration);
                }
            } else {
                LogUtils.e(TAG, "onPVEnd: mPVStartTime: " + mPVStartTime + ", PVEndTime: " + PVEndTime);
            }
        }

        // Runs whether or not a duration was sent, so the next page start reports this screen as
        // its entrance.
        mReferrer = screenAutoTracker.getScreenUrl();
    }

    //普通事件
    public void onEvent(String action, HashMap<String, Object> data, boolean isHigherPriority) {
        // Empty actions and null data are dropped without queuing anything.
        if (!getInstance().isInit()) return;
        if (TextUtils.isEmpty(action) || data == null) {
            return;
        }
        // The caller's HashMap is kept by reference in SensorsEvent until the runnable runs, so
        // changes made before then end up in the event.
        EventRunnable runnable = new EventRunnable(action, data, isHigherPriority);
        mHandler.post(runnable);
    }

    //页面事件
    public void trackViewScreen(ScreenAutoTracker screenAutoTracker, double duration) {
        // Both the start event (duration 0) and the finish event (duration > 0) come through here
        // as "$AppViewScreen"; errors are logged and swallowed.
        if (!getInstance().isInit()) return;
        if (screenAutoTracker == null) {
            return;
        }
        try {
            JSONObject pro = screenAutoTracker.getTrackProperties();
            if (pro == null) {
                pro = new JSONObject();
            }
            // No entrance is added until some page has ended and set mReferrer.
            if (!TextUtils.isEmpty(mReferrer)) {
                pro.put("entrance", mReferrer);
            }
            if (duration > 0) {
                pro.put("event_duration", duration);
            }
            SensorsDataAPI.sharedInstance(mContext).track("$AppViewScreen", pro);
        } catch (Exception e) {
            LogUtils.e(TAG, "onPVEnd error: " + e.getMessage());
        }
    }

    /**
     * Converts one queued event to JSON and tracks it on the handler thread; high-priority events
     * are flushed straight away rather than left for the SDK's own sending.
     */
    private class EventRunnable implements Runnable {
        private SensorsEvent mEvent = null;
        private boolean mIsImmediate = false;

        public EventRunnable(String action, HashMap<String, Object> data, boolean isImmediate) {
            mEvent = new SensorsEvent(action, data);
            mIsImmediate = isImmediate;
        }

        @Override
        public void run() {
            // The init state is checked again when the runnable runs on the handler thread, not
            // only when the event was posted.
            if (!getInstance().isInit()) return;
            try {
                JSONObject pro = new JSONObject();
                for (Map.Entry<String, Object> entry : mEvent.getData().entrySet()) {
                    pro.put(entry.getKey(), entry.getValue());
                }
                SensorsDataAPI.sharedInstance(mContext).track(mEvent.getAction(), pro);
                if (mIsImmediate) {
                    SensorsDataAPI.sharedInstance(mContext).flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pairs an event name with its property map between posting and running.
     */
    private class SensorsEvent {
        private String mAction = null;
        private HashMap<String, Object> mData = null;

        public SensorsEvent(String action, HashMap<String, Object> data) {
            mAction = action;
            mData = data;
        }

        public String getAction() {
            return mAction;
        }

        public HashMap<String, Object> getData() {
            return mData;
        }
    }
}
