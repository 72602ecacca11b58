/*
 * Implements IDataProxy for the hot-zone feature, using this module's cache and timer. Both
 * queryBehavior methods find the Behavior that matches a space and the day's active time from
 * AppActiveMonitoring, then copy its fields into an InternalBehavior. enableHotZone decides from
 * that copy whether a hot zone may fire. activeHotZone then spends one use of the cached Behavior
 * and writes it to the database on a background thread.
 */
package com.quadalio.core.api;

import com.quadalio.common.data.InternalBehavior;
import com.quadalio.common.proxy.IDataProxy;
import com.quadalio.common.utils.LogUtils;
import com.quadalio.core.database.AggregateDBMemoryCache;
import com.quadalio.core.database.entitys.Behavior;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataProxyImpl implements IDataProxy {

    private static final String TAG = "AggregateAD";

    /**
     * A single worker thread, so database updates run one at a time in the order activeHotZone
     * submits them.
     */
    private final ExecutorService service = Executors.newSingleThreadExecutor();

    @Override
    public InternalBehavior queryBehavior(int adSpaceId, String pageName) {
        Behavior behavior = AggregateDBMemoryCache.matchBehaviors(
                adSpaceId,
                AppActiveMonitoring.getInstance().nowActiveDuration(),
                pageName
        );
        if (behavior != null) {
            return new InternalBehavior(
                    behavior.spaceId,
                    behavior.behaviorId,
                    behavior.enlargeNum,
                    behavior.originalEnlargeNum,
                    behavior.timeInterval,
                    behavior.lastEffectiveTimestamp,
                    behavior.animationState,
                    behavior.redSpotState,
                    behavior.text,
                    behavior.noAdvertisementTime
            );
        } else {
            return null;
        }
    }

    @Override
    public InternalBehavior queryBehavior(int adSpaceId) {
        // Same as the overload above but without a page name in the match.
        Behavior behavior = AggregateDBMemoryCache.matchBehaviors(
                adSpaceId,
                AppActiveMonitoring.getInstance().nowActiveDuration()
        );
        if (behavior != null) {
            return new InternalBehavior(
                    behavior.spaceId,
                    behavior.behaviorId,
                    behavior.enlargeNum,
                    behavior.originalEnlargeNum,
                    behavior.timeInterval,
                    behavior.lastEffectiveTimestamp,
                    behavior.animationState,
                    behavior.redSpotState,
                    behavior.text,
                    behavior.noAdvertisementTime
            );
        } else {
            return null;
        }
    }

    @Override
    public void activeHotZone(int adSpaceId, int behaviorId) {
        Behavior behavior = AggregateDBMemoryCache.getBehavior(
                adSpaceId,
                behaviorId
        );
        // The Behavior returned by the cache is changed in place, so the next query sees the lower
        // count before the database write ends. A count already at 0 is left alone and nothing is
        // written.
        if (behavior != null) {
            if (behavior.enlargeNum > 0) {
                behavior.enlargeNum -= 1;
                // Stamped with HotZoneTimer seconds, the same clock that enableHotZone compares
                // against.
                behavior.lastEffectiveTimestamp = HotZoneTimer.getInstance().getSecond();
                service.execute(() -> {
                    // The write is skipped while StrategyManager has no database, and errors go to
                    // postCrash instead of the caller.
                    if (StrategyManager.db != null) {
                        try {
                            StrategyManager.db.getStrategyDao().update(behavior);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AggregateAD.postCrash(e);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean enableHotZone(InternalBehavior behavior) {

        if (behavior == null) {
            LogUtils.e(TAG, "行为参数为空");
            return false;
        }

        long second = HotZoneTimer.getInstance().getSecond();
        // A count of 0 means the timer has not ticked or been restored yet, so no interval can be
        // measured.
        if (second <= 0) {
            LogUtils.e(TAG, "计时器为0");
            return false;
        }

        // 最小返回间隔设置为 30s
        long timeInterval = behavior.getTimeInterval() * 60;
        // timeInterval is given in minutes and turned into seconds with a 30 s floor: 0 gives 30
        // and 2 gives 120. Example: timer at 500 s, last fired at 300 s, interval 2 minutes: 200 >
        // 120, so with enlargeNum above 0 the result is true.
        timeInterval = timeInterval < 30 ? 30 : timeInterval;
        int enlargeNum = behavior.getEnlargeNum();
        long secondsSinceLastEffective = HotZoneTimer.getInstance().getSecond() - behavior.getLastEffectiveTimestamp();
        boolean result = enlargeNum > 0 && secondsSinceLastEffective > timeInterval;
        return result;
    }
}
