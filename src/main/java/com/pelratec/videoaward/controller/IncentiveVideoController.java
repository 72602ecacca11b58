/*
 * Handles the rewards for finished incentive video ads through a single process-wide instance. It
 * decides whether a video may be watched and applies the local reward: either ad-free time or a
 * five-minute experience window whose deadline is stored in ConfigSharedPreferences. It then
 * reports the completion to the server in an AsyncTask. The server result drives toasts, a level
 * sync for type 2, listener callbacks and, when boxes were awarded, either a delayed treasure-box
 * dialog or the award page. A Timer feeds a Handler that pushes the time left in the experience
 * window to registered listeners once a second until stopped. That stored deadline is the state
 * shared by canWatchVideoAd, the refresh ticks, reset and checkFreeAdTimeoutOfNotLogin.
 */
package com.pelratec.videoaward.controller;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.network.HttpUtils;
import com.pelratec.common.manager.AdFreeManager;
import com.pelratec.common.ui.dialog.MessageDialog;
import com.pelratec.me.manager.LoginLogic;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.videoaward.mapping.ActivateIncentiveVideoParams;
import com.pelratec.videoaward.mapping.ActivateIncentiveVideoResult;
import com.pelratec.videoaward.view.activity.AwardActivity;
import com.pelratec.videoaward.view.dialog.AwardTreasureBoxDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.Utils;
import com.utils.config.UrlConfigManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IncentiveVideoController {

    private static final String TAG = "IncentiveVideoController";

    /**
     * Message code sent both right away and on each timer tick; CustomHandler ignores any other
     * code.
     */
    private static final int WHAT_PROGRESS = 19;

    // 每秒更新一次
    private static final int TIME_INTERVAL = 1000;

    // 获取广告免广告时长
    public static final long FREE_AD_TIMEOUT = 3600 * 1000L;
    /**
     * Five minutes in develop mode, otherwise one hour, the same as FREE_AD_TIMEOUT. doFreeAd
     * compares against this value to decide on its toast. In a release build both values are
     * 3,600,000, so the FREE_AD_TIMEOUT path toasts too. In develop mode only calls passing this
     * value toast, and the toast still reads one hour.
     */
    public static final long X_FREE_AD_TIMEOUT = DebugUtils.isDevelopMode ? 5 * 60 * 1000L : 3600 * 1000L;

    // 获取经验值5分钟则为无效
    public static final long GET_EX_TIMEOUT_5M = 5 * 60 * 1000L;

    /**
     * Source-retained, so it only drives lint checks and any int still compiles.
     */
    @IntDef({TYPE_FREE_AD, TYPE_GET_EX, TYPE_SIGN_IN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

    public static final int TYPE_FREE_AD = 100;
    public static final int TYPE_GET_EX = 101;
    public static final int TYPE_SIGN_IN = 102;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile IncentiveVideoController instance;

    /**
     * Returns true only when the listener was not yet in the list and was added; a duplicate
     * leaves the list unchanged and returns false.
     */
    public boolean registerGetAwardTimeListener(OnGetAwardTimeRefreshListener listener) {
        if (!listenerList.contains(listener)) {
            return listenerList.add(listener);
        }
        return false;
    }

    /**
     * Returns false when the listener was never registered.
     */
    public boolean unregisterGetAwardTimeListener(OnGetAwardTimeRefreshListener listener) {
        if (listenerList.contains(listener)) {
            return listenerList.remove(listener);
        }
        return false;
    }

    /**
     * Set true when a logged-out user taps the login button in the experience prompt. Set false
     * when they give up, or after a type 2 report succeeds.
     */
    private boolean isCacheAddEx;

    public boolean isCacheAddEx() {
        return isCacheAddEx;
    }

    private List<OnGetAwardTimeRefreshListener> listenerList = new ArrayList<>();
    private AsyncTask task;

    private IncentiveVideoController() {
    }


    public static IncentiveVideoController getInstance() {
        if (instance == null) {
            synchronized (IncentiveVideoController.class) {
                if (instance == null) {
                    instance = new IncentiveVideoController();
                }
            }
        }
        return instance;
    }


    /**
     * 观看视频领取礼盒的时候，你需要知道什么时候该戛然而止
     * 观看广告转移到能观看
     *
     * @param activity
     * @param type     {@link Type}
     * @return
     */
    public boolean canWatchVideoAd(Activity activity, @Type int type) {
        // Only TYPE_GET_EX can be refused: while the current time is at or before the stored
        // deadline, it toasts and returns false. Every other value, including unknown ones,
        // returns true.
        if (type == TYPE_FREE_AD) {
            return true;
        } else if (type == TYPE_GET_EX) {
            if (isIn5MinutesOfGetEx()) {
                ToastUtils.showToast(activity, "还未到领取时间");
                return false;
            }
            return true;

        } else if (type == TYPE_SIGN_IN) {
            return true;
        }
        return true;
    }


    /**
     * 全屏播放视频组件播放完成，根据不同的type作不同的上报
     */
    public void watchComplete(Activity activity) {
        // Overloads without a type report as TYPE_SIGN_IN, which watchComplete sends through
        // asyncReportOther with type 3.
        watchComplete(activity, TYPE_SIGN_IN, null);
    }

    public void watchComplete(Activity activity, OnCompleteVideoReportListener listener) {
        watchComplete(activity, TYPE_SIGN_IN, listener);
    }


    public void watchComplete(Activity activity, @Type int type) {
        watchComplete(activity, type, null);
    }

    public void watchCompleteWithFreeAd(Activity activity, OnCompleteVideoReportListener listener) {
        // Uses X_FREE_AD_TIMEOUT and reports only when logged in; the NotReport variant below only
        // adds the local ad-free time.
        doFreeAd(activity, X_FREE_AD_TIMEOUT, listener);
    }

    public void watchCompleteWithFreeAdNotReport(Activity activity) {
        doFreeAd(activity, X_FREE_AD_TIMEOUT, false, null);
    }

    public void watchCompleteWithFreeAd(Activity activity) {
        watchCompleteWithFreeAd(activity, null);
    }

    /**
     * 观看完成
     *
     * @param type     {@link Type}
     * @param listener
     */
    public void watchComplete(Activity activity, @Type int type, @Nullable OnCompleteVideoReportListener listener) {
        // TYPE_SIGN_IN and any unknown type fall into the last branch.
        if (type == TYPE_GET_EX) {
            // 获取经验加200
            doGetEx(activity, listener);
        } else if (type == TYPE_FREE_AD) {
            // 获取1小时内免广告
            doFreeAd(activity, listener);
        } else {
            asyncReportOther(activity, listener);
        }
    }

    private void doGetEx(Activity activity, OnCompleteVideoReportListener listener) {
        // When logged out, nothing is recorded or reported and the listener is never called. Only
        // a login prompt appears, 500 ms later, posted on the shared handler.
        if (!UCManager.ins().isLogin()) {
            // 去登陆去领取
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("登录后才能领取礼盒哦!");
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    dialog.setNegativeButton("放弃领取", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            isCacheAddEx = false;
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    dialog.setPositiveButton("去登录", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            isCacheAddEx = true;
                            LoginActivity.openLoginActivity(activity);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
            }, 500);
        } else {

            long saveTimeout = ConfigSharedPreferences
                    .getInstance().getLastWatchIncentiveVideoTimestampGetEx();

            // New deadline is five minutes from now; it is stored only if it is later than the
            // saved one, so a repeat call never shortens a window. Example: saved = now + 420,000
            // ms and new = now + 300,000 ms, so the saved value stays.
            long curTimeout = System.currentTimeMillis() + GET_EX_TIMEOUT_5M;

            // 保存5分钟后经验加时间
            if (curTimeout > saveTimeout) {
                ConfigSharedPreferences
                        .getInstance().setLastWatchIncentiveVideoTimestampGetEx(curTimeout);
            }

            // 经验加200，需要上报服务器
            asyncReportAdd200Ex(activity, listener);
        }
    }

    private void doFreeAd(Activity activity, long freeTimeout, OnCompleteVideoReportListener listener) {
        doFreeAd(activity, freeTimeout, true, listener);
    }

    private void doFreeAd(Activity activity, long freeTimeout, boolean upload, OnCompleteVideoReportListener listener) {
        // 这个需要上报服务器才行
        // 1小时内免广告
        AdFreeManager.addOfflineAdFreeDuration(freeTimeout);
        if (freeTimeout == X_FREE_AD_TIMEOUT) {
            ToastUtils.showToast(activity, String.format("恭喜，获取%d小时免广告时长", 1), Toast.LENGTH_LONG);
        }

        // Logged-out users keep the local time but the server is not told.
        if (upload && UCManager.ins().isLogin()) {
            // 1小时内免广告需要上报服务器
            asyncReportAdFree(activity, listener);
        }
    }

    private void doFreeAd(Activity activity, OnCompleteVideoReportListener listener) {
        doFreeAd(activity, FREE_AD_TIMEOUT, listener);
    }


    /**
     * 重置是否看过视频广告
     */
    public void reset() {
        // 看视频广告失效时间
        ConfigSharedPreferences
                .getInstance().setLastWatchIncentiveVideoTimestampGetEx(0);
    }

    /**
     * 看完视频广告获取经验加200，5分钟后无效
     *
     * @return
     */
    public boolean isIn5MinutesOfGetEx() {
        // Inclusive check against the stored deadline; after reset the deadline is 0, so this
        // returns false.
        long timeout = ConfigSharedPreferences
                .getInstance().getLastWatchIncentiveVideoTimestampGetEx();


        long cur = System.currentTimeMillis();
        return cur <= timeout;
    }


    /**
     * 关闭广告，或者获取1小时免广告，需要上报服务器
     */
    public void asyncReportAdFree(Activity activity, OnCompleteVideoReportListener listener) {
        // The constructor number becomes params.type, which onPostExecute checks. Type 1 never
        // opens the award page, type 2 triggers the level sync, and type 5 can show the box
        // dialog. Overloads without jmpAward pass true.
        ActivateIncentiveVideoParams params = new ActivateIncentiveVideoParams(1);

        asyncReport(activity, params, listener, true);
    }

    public void asyncReportAdFree(Activity activity, OnCompleteVideoReportListener listener, boolean jmpAward) {
        ActivateIncentiveVideoParams params = new ActivateIncentiveVideoParams(1);

        asyncReport(activity, params, listener, jmpAward);
    }

    public void asyncReportAdFree(Activity activity) {
        asyncReportAdFree(activity, null);
    }

    /**
     * 获取经验200
     */
    public void asyncReportAdd200Ex(Activity activity, OnCompleteVideoReportListener listener) {
        ActivateIncentiveVideoParams params = new ActivateIncentiveVideoParams(2);

        asyncReport(activity, params, listener, true);
    }

    public void asyncReportAdd200Ex(Activity activity, OnCompleteVideoReportListener listener, boolean jmpAward) {
        ActivateIncentiveVideoParams params = new ActivateIncentiveVideoParams(2);

        asyncReport(activity, params, listener, jmpAward);
    }

    public void asyncReportAdd200Ex(Activity activity) {
        asyncReportAdd200Ex(activity, null);
    }

    public void asyncReportOther(Activity activity, OnCompleteVideoReportListener listener) {
        ActivateIncentiveVideoParams params = new ActivateIncentiveVideoParams(3);

        asyncReport(activity, params, listener, true);
    }

    public void asyncReportOther(Activity activity, OnCompleteVideoReportListener listener, boolean jmpAward) {
        ActivateIncentiveVideoParams params = new ActivateIncentiveVideoParams(3);

        asyncReport(activity, params, listener, jmpAward);
    }

    public void asyncReportAward(Activity activity, OnCompleteVideoReportListener listener) {
        ActivateIncentiveVideoParams params = new ActivateIncentiveVideoParams(4);

        asyncReport(activity, params, listener, true);
    }

    public void asyncReportAward(Activity activity, OnCompleteVideoReportListener listener, boolean jmpAward) {
        ActivateIncentiveVideoParams params = new ActivateIncentiveVideoParams(4);

        asyncReport(activity, params, listener, jmpAward);
    }

    public void asyncReportWake(Activity activity) {
        asyncReportWake(activity, null, true);
    }

    public void asyncReportWake(Activity activity, OnCompleteVideoReportListener listener) {
        asyncReportWake(activity, listener, true);
    }

    public void asyncReportWake(Activity activity, OnCompleteVideoReportListener listener, boolean jmpAward) {
        ActivateIncentiveVideoParams params = new ActivateIncentiveVideoParams(5);

        asyncReport(activity, params, listener, jmpAward);
    }

    /**
     * 激励视频上报服务器
     */
    private void asyncReport(Activity activity, ActivateIncentiveVideoParams params, @Nullable OnCompleteVideoReportListener listener, boolean jmpAward) {
        // Only one report runs at a time: a call made while Utils reports the previous task as
        // unfinished is dropped without calling its listener.
        if (!Utils.isAsyncTaskFinish(task)) {
            return;
        }

        task = new AsyncTask<Object, Object, ActivateIncentiveVideoResult>() {

            @Override
            protected ActivateIncentiveVideoResult doInBackground(Object[] objects) {
                // A network, parse or URL failure is caught and returns null, which onPostExecute
                // treats as a failed report.
                try {
                    String url = UrlConfigManager.getInstance().getUrl("API_INCENTIVE_VIDEO");
                    String body = JSON.toJSONString(params);

                    String json = HttpUtils.postJsonData(url, body);

                    ActivateIncentiveVideoResult result =
                            JSONObject.parseObject(json, ActivateIncentiveVideoResult.class);

                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(ActivateIncentiveVideoResult result) {
                super.onPostExecute(result);

                // Stays 0 unless the report succeeded, the user is logged in and the server
                // returned a positive boxNum; a zero here suppresses both the dialog and the award
                // page.
                int addBoxCount = 0;

                if (result != null && ErrCode.isOk(result.errCode)) {
                    // 上报成功

                    if (UCManager.ins().isLogin()) {
                        // 经验领取
                        if (params.type == 2) {
                            isCacheAddEx = false;
                            // 更新用户等级信息, 增加经验
                            LoginLogic loginLogic = new LoginLogic();
                            // A fresh LoginLogic pulls the updated level after the server has
                            // credited the experience.
                            loginLogic.syncLevelInfo();
                            ToastUtils.showToast(ReaderApplication.getContext(), "经验值加50");
                        }

                        // 奖励领取
                        if (result.data != null && result.data.boxNum > 0) {
                            addBoxCount = result.data.boxNum;
                        }
                    }

                    if (listener != null) {
                        listener.onCompleteVideoReportSuccess();
                    }
                } else {

                    // The server's message is preferred; without a result or message, the fallback
                    // text comes from ErrCode for a fixed code.
                    if (result != null && result.msg != null) {
                        ToastUtils.showToast(ReaderApplication.getContext(), result.msg);
                    } else {
                        ToastUtils.showToast(ReaderApplication.getContext(), ErrCode.getErrString("40000000"));
                    }

                    // 上报失败
                    if (listener != null) {
                        listener.onCompleteVideoReportFailure();
                    }
                }

                // 先判断收益然后判断打开宝盒页面
                if (addBoxCount > 0 && activity != null && !jmpAward && params.type == 5 && UCManager.ins().isLogin()) {
                    // Copied into a local so the Runnable can capture it.
                    int boxCount = addBoxCount;
                    // Posted on the main looper so the dialog is created on the UI thread one
                    // second after the result.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new AwardTreasureBoxDialog(activity).show(boxCount);
                        }
                    }, 1000);
                } else if (jmpAward && activity != null && addBoxCount > 0 &&
                        params.type != 1) {
                    AwardActivity.openActivity(activity, addBoxCount);
                }
            }
        };

        Utils.startAsyncTask(task);
    }


    public void startRefreshTime() {
        // The isRunning flag keeps a second Timer from starting. Listeners get one message
        // straight away plus the timer's first tick at delay 0, then one per second.
        if (!isRunning) {
            timer = new Timer();

            handler.sendEmptyMessage(WHAT_PROGRESS);

            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    handler.sendEmptyMessage(WHAT_PROGRESS);
                }
            }, 0, TIME_INTERVAL);
            isRunning = true;
        }
    }

    /**
     * Cancels the Timer but keeps the reference; a later startRefreshTime builds a new Timer.
     */
    public void stopRefreshTime() {
        if (timer != null) {
            timer.cancel();
        }
        isRunning = false;
    }

    private Timer timer;
    private boolean isRunning;


    public interface OnCompleteVideoReportListener {

        /**
         * 视频完成，上报成功
         */
        void onCompleteVideoReportSuccess();

        /**
         * 视频完成，上报失败
         */
        void onCompleteVideoReportFailure();
    }

    /**
     * The diff is the stored deadline minus now, in milliseconds; it is negative once the window
     * has passed and after reset.
     */
    public interface OnGetAwardTimeRefreshListener {
        /**
         * 回调距离取到礼盒还有多久
         * 实际倒计时时长
         */
        void onGetAwardTimeRefresh(long diff);
    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds the singleton, so
     * getInstance must first run on a thread that has one.
     */
    private CustomHandler handler = new CustomHandler();


    private class CustomHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_PROGRESS) {
                // The size is read once per message; diff is recomputed for each listener from the
                // stored deadline.
                for (int i = 0, length = listenerList.size(); i < length; i++) {
                    OnGetAwardTimeRefreshListener listener = listenerList.get(i);
                    if (listener != null) {
                        long diff = ConfigSharedPreferences.getInstance().getLastWatchIncentiveVideoTimestampGetEx() - System.currentTimeMillis();
                        listener.onGetAwardTimeRefresh(diff);
                    }
                }
            }
        }
    }

    /**
     * 未登录免广告过期时长，避免一直坚持
     */
    public void checkFreeAdTimeoutOfNotLogin() {
        long now = System.currentTimeMillis();

        long timeout = ConfigSharedPreferences.getInstance().getWatchVideoFreeAdDeadlineOfNotLogin();

        // Resets only when a not-logged-in deadline was set, has passed, and at least two ad
        // videos were watched. Example: deadline 1,000, now 2,000, count 2, so reset runs. reset
        // clears the experience deadline, not this ad-free deadline.
        if (timeout > 0 && timeout < now && ConfigSharedPreferences.getInstance().getWatchAdVideoCount() >= 2) {
            // 超过失效时长，且已经看过视频广告了
            reset();
        }
    }

}
