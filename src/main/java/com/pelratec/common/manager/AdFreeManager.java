/*
 * Tracks how long the app stays ad-free by keeping two deadlines and pausing the aggregate ad SDK
 * while either is still in the future. The offline deadline is stored in milliseconds in
 * ConfigSharedPreferences; the online one is the logged-in user's
 * PersonalInfo.advertisementCleanTime in seconds, saved back through UserSharedPreferences.
 * Changes that depend on the current time first fetch it through
 * DateUtils.currentTimeMillisFromNet and do their work in its callback. Every mutator ends by
 * calling checkAdFreeState, which recomputes the remaining time in getDuration and calls
 * AggregateAD.setPause with the result. Callers of checkAdFreeState(callback) get the boolean
 * state posted to the main thread.
 */
package com.pelratec.common.manager;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadalio.core.api.AggregateAD;
import com.jalvabex.baselib.utils.DateUtils;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.cache.UserSharedPreferences;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;

public class AdFreeManager {

    public static final String TAG = AdFreeManager.class.getSimpleName();
    /**
     * Bound to the main looper, so posts made by checkAdFreeState run their callbacks on the main
     * thread whatever thread the time callback arrives on.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * All members are static, so the class is never instantiated.
     */
    private AdFreeManager() {

    }

    /**
     * Adds duration milliseconds to the offline deadline. A deadline still in the future is
     * extended; an expired one restarts from the network time. Example: deadline at now+10 min
     * plus 30 min gives now+40 min, while an expired deadline plus 30 min gives now+30 min. The
     * work happens only after the network time arrives.
     */
    public static void addOfflineAdFreeDuration(long duration) {
        DateUtils.currentTimeMillisFromNet(nowTimeMillis -> {
            long lastWatchIncentiveVideoTimestampFreeAd = ConfigSharedPreferences.getInstance().getLastWatchIncentiveVideoTimestampFreeAd();
            // Comparing against network time rather than the device clock decides whether time is
            // still left to extend.
            if (lastWatchIncentiveVideoTimestampFreeAd > nowTimeMillis) {
                // 在无广告中：叠加在原有基础上添加
                ConfigSharedPreferences.getInstance().setLastWatchIncentiveVideoTimestampFreeAd(lastWatchIncentiveVideoTimestampFreeAd + duration);
            } else {
                // 已经为有广告模式：从现在开始计算
                ConfigSharedPreferences.getInstance().setLastWatchIncentiveVideoTimestampFreeAd(nowTimeMillis + duration);
            }
            // Run after the store so the new deadline is already saved when the state is
            // recomputed and ads are paused or resumed.
            AdFreeManager.checkAdFreeState();
        });
    }

    /**
     * Same extend-or-restart rule as addOfflineAdFreeDuration, but applied to the online deadline
     * of the logged-in user. It does nothing when logged out or when there is no PersonalInfo.
     */
    public static void addOnlineAdFreeDuration(long duration) {
        if (!UCManager.ins().isLogin()) {
            return;
        }
        DateUtils.currentTimeMillisFromNet(nowTimeMillis -> {
            // Checked again because the user may log out while the network time is being fetched.
            if (!UCManager.ins().isLogin()) {
                return;
            }
            PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
            if (personalInfo == null) {
                return;
            }
            // The stored value is in seconds, so it is turned into milliseconds to compare with
            // nowTimeMillis. The result is divided by 1000 on the way back, which drops any
            // sub-second part of duration; for example, 1500 ms added to 10000 s stores 10001 s.
            long advertisementCleanTimeMillis = personalInfo.advertisementCleanTime * 1000L;
            if (advertisementCleanTimeMillis > nowTimeMillis) {
                // 在无广告中：叠加在原有基础上添加
                personalInfo.setAdvertisementCleanTime((advertisementCleanTimeMillis + duration) / 1000L);
            } else {
                // 已经为有广告模式：从现在开始计算
                personalInfo.setAdvertisementCleanTime((nowTimeMillis + duration) / 1000L);
            }
            // Saves the changed PersonalInfo so the new deadline outlives this object.
            UserSharedPreferences.getInstance().setUserInfo(personalInfo);
            AdFreeManager.checkAdFreeState();
        });
    }

    /**
     * Replaces the offline deadline with an absolute millisecond timestamp instead of adding to
     * it. A value in the past acts like no offline time left, because getDuration clamps it to
     * now.
     */
    public static void setOfflineAdFreeDeadline(long deadline) {
        // 直接设置离线模式截止日
        ConfigSharedPreferences.getInstance().setLastWatchIncentiveVideoTimestampFreeAd(deadline);
        AdFreeManager.checkAdFreeState();
    }

    /**
     * Only the offline deadline is reset. An online deadline from the user's PersonalInfo still
     * counts, so checkAdFreeState can still report ad-free afterwards.
     */
    public static void cancelAdFree() {
        // 取消无广告模式
        ConfigSharedPreferences.getInstance().setLastWatchIncentiveVideoTimestampFreeAd(0L);
        AdFreeManager.checkAdFreeState();
    }

    /**
     * Fetches the network time and hands it to getDuration. The callback gets the total, online
     * and offline remaining milliseconds; a null callback still triggers the fetch.
     */
    public static void queryAdFreeTotalDuration(@Nullable OnAdFreeTotalDurationCallback callback) {
        DateUtils.currentTimeMillisFromNet(new OnAdFreeTotalDurationCurrentTimeMillisFromNetCallback(callback));
    }

    @NonNull
    private static DurationTime getDuration(long nowTimeMillis) {
        // Clamping each deadline to at least now keeps both durations non-negative, and an unset
        // or zero offline deadline becomes 0 remaining.
        long offlineMaxTimestamp = Math.max(nowTimeMillis, ConfigSharedPreferences.getInstance().getLastWatchIncentiveVideoTimestampFreeAd());
        long onlineMaxTimestamp = nowTimeMillis;
        if (UCManager.ins().isLogin()) {
            PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
            if (personalInfo != null) {
                // Used only when logged in with a PersonalInfo; otherwise the online deadline
                // stays at now and its duration is 0.
                onlineMaxTimestamp = personalInfo.advertisementCleanTime * 1000L;
            }
        }
        onlineMaxTimestamp = Math.max(nowTimeMillis, onlineMaxTimestamp);
        // The total is the later of the two deadlines minus now; the two are not summed. Example:
        // now=1000, offline deadline 5000, online 3 s (3000 ms) gives total 4000, online 2000,
        // offline 4000.
        long totalDuration = Math.max(0L, Math.max(offlineMaxTimestamp, onlineMaxTimestamp) - nowTimeMillis);
        long onlineDuration = onlineMaxTimestamp - nowTimeMillis;
        long offlineDuration = offlineMaxTimestamp - nowTimeMillis;
        return new DurationTime(totalDuration, onlineDuration, offlineDuration);
    }

    /**
     * Turns the duration query into a yes/no answer: ad-free when the total remaining is above
     * zero.
     */
    private static void queryIsAdFree(@Nullable OnAdFreeStateCallback callback) {
        queryAdFreeTotalDuration(new OnAdFreeTotalDurationCallbackForIsAdFree(callback));
    }

    /**
     * AggregateAD.setPause runs on every check, even with a null callback; only the external
     * notification is posted to the main thread.
     */
    public static void checkAdFreeState(@Nullable OnAdFreeStateCallback callback) {
        queryIsAdFree(isAdFree -> {
            // 无广告时暂停广告
            AggregateAD.setPause(isAdFree);
            // 分发给外部
            if (callback != null) {
                // 统一回调到UI线程
                handler.post(() -> callback.onAdFreeState(isAdFree));
            }
        });
    }

    /**
     * Used by every mutator here to re-apply the pause state without caring about the result.
     */
    public static void checkAdFreeState() {
        AdFreeManager.checkAdFreeState(null);
    }
    private String stringSlotOne = "qwert1231b4ghbw534q";

    private String getStringSlotOne() {
        return stringSlotOne;
    }

    private void setStringSlotOne(String data) {
        this.stringSlotOne = data;
    }

    private String stringSlotFour = "qwert1231b4ghbwh354tbr534q";

    private String getStringSlotFour() {
        return stringSlotFour;
    }

    private void setStringSlotFour(String data) {
        this.stringSlotFour = data;
    }

    private String stringSlotTwo = "qwert1231b4ghbw53hhw4q";

    private String getStringSlotTwo() {
        return stringSlotTwo;
    }

    private void setStringSlotTwo(String data) {
        this.stringSlotTwo = data;
    }

    private String stringSlotThree = "qwert1231b4ghjn6j5bw534q";

    private String getStringSlotThree() {
        return stringSlotThree;
    }

    private void setStringSlotThree(String data) {
        this.stringSlotThree = data;
    }

    private String stringSlotFive = "qwert1231b4g5jwnhsthbw534q";

    private String getStringSlotFive() {
        return stringSlotFive;
    }

    private void setStringSlotFive(String data) {
        this.stringSlotFive = data;
    }
    public interface OnAdFreeTotalDurationCallback {
        /**
         * 回调到UI线程
         * 单位毫秒
         *
         * @param totalDuration  经计算后的无广告总时长(剩余)
         * @param onlineDuration 在线模式无广告时长
         * @param offlineDuration 离线模式无广告时长
         */
        void onAdFreeTotalDuration(long totalDuration, long onlineDuration, long offlineDuration);
    }

    public interface OnAdFreeStateCallback {
        /**
         * 无广告状态，在线模式或离线模式存在无广告的剩余时长时该回调为true
         *
         * @param isAdFree true：无广告
         */
        void onAdFreeState(boolean isAdFree);
    }

    /**
     * Receives the network time, computes the durations with getDuration and passes them to the
     * caller's callback if one was given.
     */
    private static class OnAdFreeTotalDurationCurrentTimeMillisFromNetCallback implements DateUtils.OnNetCurrentTimeMillisCallback {

        /**
         * Holds the callback passed in, which may be null.
         */
        private OnAdFreeTotalDurationCallback callbackWeakReference;

        public OnAdFreeTotalDurationCurrentTimeMillisFromNetCallback(@Nullable OnAdFreeTotalDurationCallback callback) {
            this.callbackWeakReference = callback;
        }

        @Override
        public void onRunInUIThreadNetCurrentTimeMillis(long currentTimeMillis) {
            DurationTime durationTime = getDuration(currentTimeMillis);
            if (callbackWeakReference != null) {
                callbackWeakReference.onAdFreeTotalDuration(durationTime.duration, durationTime.onlineDuration, durationTime.offlineDuration);
            }
        }
        private String stringSlotOne = "qwert1231b4ghbw534q";

        private String getStringSlotOne() {
            return stringSlotOne;
        }

        private void setStringSlotOne(String data) {
            this.stringSlotOne = data;
        }

        private String stringSlotFour = "qwert1231b4ghbwh354tbr534q";

        private String getStringSlotFour() {
            return stringSlotFour;
        }

        private void setStringSlotFour(String data) {
            this.stringSlotFour = data;
        }

        private String stringSlotTwo = "qwert1231b4ghbw53hhw4q";

        private String getStringSlotTwo() {
            return stringSlotTwo;
        }

        private void setStringSlotTwo(String data) {
            this.stringSlotTwo = data;
        }

        private String stringSlotThree = "qwert1231b4ghjn6j5bw534q";

        private String getStringSlotThree() {
            return stringSlotThree;
        }

        private void setStringSlotThree(String data) {
            this.stringSlotThree = data;
        }

        private String stringSlotFive = "qwert1231b4g5jwnhsthbw534q";

        private String getStringSlotFive() {
            return stringSlotFive;
        }

        private void setStringSlotFive(String data) {
            this.stringSlotFive = data;
        }
    }

    /**
     * Adapts the three-duration callback to OnAdFreeStateCallback by reducing it to totalDuration
     * > 0.
     */
    public static class OnAdFreeTotalDurationCallbackForIsAdFree implements OnAdFreeTotalDurationCallback {

        private OnAdFreeStateCallback callbackWeakReference;

        public OnAdFreeTotalDurationCallbackForIsAdFree(OnAdFreeStateCallback callback) {
            this.callbackWeakReference = callback;
        }

        @Override
        public void onAdFreeTotalDuration(long totalDuration, long onlineDuration, long offlineDuration) {
            if (callbackWeakReference != null) {
                callbackWeakReference.onAdFreeState(totalDuration > 0);
            }
        }
        private String stringSlotOne = "qwert1231b4ghbw534q";

        private String getStringSlotOne() {
            return stringSlotOne;
        }

        private void setStringSlotOne(String data) {
            this.stringSlotOne = data;
        }

        private String stringSlotFour = "qwert1231b4ghbwh354tbr534q";

        private String getStringSlotFour() {
            return stringSlotFour;
        }

        private void setStringSlotFour(String data) {
            this.stringSlotFour = data;
        }

        private String stringSlotTwo = "qwert1231b4ghbw53hhw4q";

        private String getStringSlotTwo() {
            return stringSlotTwo;
        }

        private void setStringSlotTwo(String data) {
            this.stringSlotTwo = data;
        }

        private String stringSlotThree = "qwert1231b4ghjn6j5bw534q";

        private String getStringSlotThree() {
            return stringSlotThree;
        }

        private void setStringSlotThree(String data) {
            this.stringSlotThree = data;
        }

        private String stringSlotFive = "qwert1231b4g5jwnhsthbw534q";

        private String getStringSlotFive() {
            return stringSlotFive;
        }

        private void setStringSlotFive(String data) {
            this.stringSlotFive = data;
        }
    }

    /**
     * Carries the three millisecond values from getDuration to the callback: total remaining,
     * online remaining and offline remaining.
     */
    private static class DurationTime {
        public DurationTime(long duration, long onlineDuration, long offlineDuration) {
            this.duration = duration;
            this.onlineDuration = onlineDuration;
            this.offlineDuration = offlineDuration;
        }

        long duration;
        long onlineDuration;
        long offlineDuration;
        private String stringSlotOne = "qwert1231b4ghbw534q";

        private String getStringSlotOne() {
            return stringSlotOne;
        }

        private void setStringSlotOne(String data) {
            this.stringSlotOne = data;
        }

        private String stringSlotFour = "qwert1231b4ghbwh354tbr534q";

        private String getStringSlotFour() {
            return stringSlotFour;
        }

        private void setStringSlotFour(String data) {
            this.stringSlotFour = data;
        }

        private String stringSlotTwo = "qwert1231b4ghbw53hhw4q";

        private String getStringSlotTwo() {
            return stringSlotTwo;
        }

        private void setStringSlotTwo(String data) {
            this.stringSlotTwo = data;
        }

        private String stringSlotThree = "qwert1231b4ghjn6j5bw534q";

        private String getStringSlotThree() {
            return stringSlotThree;
        }

        private void setStringSlotThree(String data) {
            this.stringSlotThree = data;
        }

        private String stringSlotFive = "qwert1231b4g5jwnhsthbw534q";

        private String getStringSlotFive() {
            return stringSlotFive;
        }

        private void setStringSlotFive(String data) {
            this.stringSlotFive = data;
        }
    }
}
