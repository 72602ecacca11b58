/*
 * Holds the ad configuration read from the database in four ConcurrentHashMaps, all keyed by
 * spaceId: ad spaces, ad sequences grouped by their sn, behaviors and SDK behavior activations.
 * updateCache wipes and rebuilds every map in one pass; insert, update and delete then adjust
 * spaces and sequences one at a time. The getters run over these maps to return single entries,
 * copied lists or time-matched behaviors, and executableSequence yields a space's sequences
 * ordered by sn and filtered by frequency. ThirdSdkManager reads the appId for each SDK from here,
 * so this cache needs to be filled before SDKs are initialized.
 */
package com.quadalio.core.database;

import com.quadalio.common.utils.LogUtils;
import com.quadalio.core.api.AggregateAD;
import com.quadalio.core.database.entitys.AdSequence;
import com.quadalio.core.database.entitys.AdSpace;
import com.quadalio.core.database.entitys.Behavior;
import com.quadalio.core.database.entitys.SdkBehaviorActive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告数据内存缓存控制类(内存缓存数据方式)
 */
public class AggregateDBMemoryCache {
    /**
     * spaceId -> (sn -> sequence); two sequences with the same spaceId and sn collapse into the
     * one added last.
     */
    private static final Map<Integer, Map<Integer, AdSequence>> adSequenceMap = new ConcurrentHashMap<>();
    /**
     * spaceId -> space; a duplicate spaceId keeps the last one put.
     */
    private static final Map<Integer, AdSpace> adSpaceMap = new ConcurrentHashMap<>();
    /**
     * Lists keep the order in which rows were supplied, which decides which behavior the
     * first-match lookups below return.
     */
    private static final Map<Integer, List<Behavior>> behaviorMap = new ConcurrentHashMap<>();
    private static final Map<Integer, List<SdkBehaviorActive>> sdkBehaviorActiveMap = new ConcurrentHashMap<>();

    /**
     * 清除所有缓存(全部清除)
     */
    public static void clearCache() {
        adSpaceMap.clear();
        adSequenceMap.clear();
        behaviorMap.clear();
        sdkBehaviorActiveMap.clear();
    }

    /**
     * 从数据库读取所有广告配置数据并更新缓存
     *
     * @param database 数据库
     */
    public static void updateCache(AggregateDatabase database) {
        // A null database leaves the current cache untouched instead of clearing it.
        if (database == null) {
            return;
        }

        // Clearing before the queries means a DAO failure leaves the cache empty rather than
        // holding stale data.
        clearCache();
        try {
            updateCache(database.getStrategyDao().getAdSpaceAll(),
                    database.getStrategyDao().getAdSequenceAll(),
                    database.getStrategyDao().getBehaviorAll(),
                    database.getStrategyDao().getSdkBehaviorActiveAll());
        } catch (Throwable e) {
            e.printStackTrace();
            AggregateAD.postCrash(e);
        }
    }

    /**
     * 用给定数据重建缓存(粗粒度)
     */
    public static void updateCache(final List<AdSpace> adSpaceAll, final List<AdSequence> adSequenceAll,
                                   final List<Behavior> behaviorAll, final List<SdkBehaviorActive> sdkBehaviorActiveAll) {
        // Rebuild replaces everything; if a list is null or an element throws midway, the
        // exception goes to postCrash and the maps keep only what was filled before the failure.
        clearCache();

        try {
            for (AdSpace adSpace : adSpaceAll) {
                adSpaceMap.put(adSpace.spaceId, adSpace);
            }

            for (AdSequence adSequence : adSequenceAll) {
                Map<Integer, AdSequence> adSequenceMapList = adSequenceMap.get(adSequence.spaceId);
                // The inner map is created the first time a spaceId appears, so every key in
                // adSequenceMap has a non-null inner map.
                if (adSequenceMapList == null) {//判断集合是否为空
                    adSequenceMapList = new ConcurrentHashMap<>();//为空代表首次添加,首次遍历
                    adSequenceMap.put(adSequence.spaceId, adSequenceMapList);
                }

                adSequenceMapList.put(adSequence.sn, adSequence);
            }

            for (Behavior behavior : behaviorAll) {
                List<Behavior> list = behaviorMap.get(behavior.spaceId);
                if (list == null) {
                    list = new ArrayList<>();
                    behaviorMap.put(behavior.spaceId, list);
                }

                list.add(behavior);
            }

            for (SdkBehaviorActive sdkBehaviorActive : sdkBehaviorActiveAll) {
                List<SdkBehaviorActive> list = sdkBehaviorActiveMap.get(sdkBehaviorActive.spaceId);
                if (list == null) {
                    list = new ArrayList<>();
                    sdkBehaviorActiveMap.put(sdkBehaviorActive.spaceId, list);
                }

                list.add(sdkBehaviorActive);
            }


            LogUtils.i("AggregateAD", "更新所有缓存广告位");
        } catch (Throwable e) {
            e.printStackTrace();
            AggregateAD.postCrash(e);
        }
    }

    /**
     * 获取所有缓存广告位
     */
    public static List<AdSpace> getAllAdSpace() {
        // Returns a new list each call in the map's iteration order, not sorted by spaceId; empty
        // when the cache is empty.
        List<AdSpace> adSpaceList = new ArrayList<>();

        Set<Map.Entry<Integer, AdSpace>> set = adSpaceMap.entrySet();
        for (Map.Entry<Integer, AdSpace> entry : set) {
            adSpaceList.add(entry.getValue());
        }

        return adSpaceList;
    }

    /**
     * 获取所有缓存广告序列
     */
    public static List<AdSequence> getAllAdSequence() {
        List<AdSequence> adSequenceList = new ArrayList<>();

        // Flattens every space's sequences into one new list; the order across and within spaces
        // follows hash iteration, not sn.
        Set<Map.Entry<Integer, Map<Integer, AdSequence>>> set = adSequenceMap.entrySet();
        for (Map.Entry<Integer, Map<Integer, AdSequence>> entry : set) {
            //根据spaceId获取Value
            Map<Integer, AdSequence> value = entry.getValue();

            //根据spaceId下的所有广告序列
            Set<Map.Entry<Integer, AdSequence>> set2 = value.entrySet();
            for (Map.Entry<Integer, AdSequence> entry2 : set2) {
                adSequenceList.add(entry2.getValue());
            }
        }

        return adSequenceList;
    }

    /**
     * 获取缓存广告位
     *
     * @param spaceId 广告位标识
     * @return 返回匹配成功的广告位
     */
    public static AdSpace getAdSpaceById(int spaceId) {
        return adSpaceMap.get(spaceId);
    }

    /**
     * 获取当前广告位序列
     *
     * @param spaceId 广告位Id
     * @param sn      广告排位Id
     */
    public static AdSequence getAdSequenceByIdWithSn(int spaceId, int sn) {
        // Returns null both when the space has no sequences and when the sn is absent.
        Map<Integer, AdSequence> sequencesBySn = adSequenceMap.get(spaceId);
        if (sequencesBySn != null) {
            return sequencesBySn.get(sn);
        }

        return null;
    }


    /**
     * 获取当前广告位序列
     *
     * @param spaceId 广告位Id
     * @param adId    广告Id
     * @param appId   广告应用Id
     */
    public static AdSequence getAdSequenceById(int spaceId, String appId, String adId) {
        // Returns the first sequence whose adId and appId are both non-empty and equal to the
        // arguments; a null or empty argument therefore never matches.
        List<AdSequence> adSequenceList = getAdSequenceById(spaceId);
        if (adSequenceList == null) {
            return null;
        }
        for (AdSequence adSequence : adSequenceList) {
            if (adSequence.adId != null && !"".equals(adSequence.adId) && adSequence.adId.equals(adId)) {
                if (adSequence.appId != null && !"".equals(adSequence.appId) && adSequence.appId.equals(appId)) {
                    return adSequence;
                }
            }
        }

        return null;
    }

    /**
     * 获取当前广告位序列
     *
     * @param spaceId 广告位Id
     */
    public static List<AdSequence> getAdSequenceById(int spaceId) {
        // Null means no sequences were cached for the space; otherwise the list is a fresh copy,
        // so sorting or editing it leaves the cache unchanged.
        Map<Integer, AdSequence> sequencesBySn = adSequenceMap.get(spaceId);
        if (sequencesBySn != null) {
            List<AdSequence> list = new ArrayList<>();

            Set<Map.Entry<Integer, AdSequence>> set = sequencesBySn.entrySet();
            for (Map.Entry<Integer, AdSequence> entry : set) {
                list.add(entry.getValue());
            }

            return list;
        }
        return null;
    }

    /**
     * 获取行为模式
     *
     * @param spaceId 广告位标识
     */
    public static List<Behavior> getBehaviorsById(int spaceId) {
        // Returns the cached list itself, not a copy, so a caller that changes it changes the
        // cache; null when the space has no behaviors.
        return behaviorMap.get(spaceId);
    }

    /**
     * 获取行为模式
     *
     * @param spaceId    广告位标识
     * @param behaviorId 匹配是哪种广告使用类型
     */
    public static Behavior getBehavior(int spaceId, int behaviorId) {
        // First behavior in stored order with this behaviorId, or null.
        List<Behavior> behaviors = getBehaviorsById(spaceId);
        if (behaviors == null) {
            return null;
        }
        for (Behavior behavior : behaviors) {
            if (behavior.behaviorId == behaviorId) {
                return behavior;
            }
        }
        return null;
    }

    /**
     * 获取所有SdkBehaviorActive
     */
    public static List<SdkBehaviorActive> getAllSdkBehaviorActive() {
        List<SdkBehaviorActive> list = new ArrayList<>();

        Set<Map.Entry<Integer, List<SdkBehaviorActive>>> set = sdkBehaviorActiveMap.entrySet();
        for (Map.Entry<Integer, List<SdkBehaviorActive>> entry : set) {
            list.addAll(entry.getValue());
        }

        return list;
    }

    /**
     * 获取所有行为模式
     */
    public static List<Behavior> getAllBehavior() {
        List<Behavior> list = new ArrayList<>();

        Set<Map.Entry<Integer, List<Behavior>>> set = behaviorMap.entrySet();
        for (Map.Entry<Integer, List<Behavior>> entry : set) {
            list.addAll(entry.getValue());
        }

        return list;
    }

    /**
     * 获取行为模式一对多数据信息
     */
    public static SdkBehaviorActive getSdkBehaviorActiveById(int spaceId, int behaviorId, int sdkId) {
        // Both behaviorId and sdkId must match; the first such activation in stored order is
        // returned.
        List<SdkBehaviorActive> SdkBehaviorActiveList = sdkBehaviorActiveMap.get(spaceId);
        if (SdkBehaviorActiveList == null) {
            return null;
        } else {
            for (SdkBehaviorActive sdkBehaviorActive : SdkBehaviorActiveList) {
                //两个匹配上,就返回
                if (sdkBehaviorActive.behaviorId == behaviorId) {
                    if (sdkId == sdkBehaviorActive.sdkId) {
                        return sdkBehaviorActive;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取行为模式一对多数据信息
     *
     * @param spaceId    广告位置
     * @param behaviorId 使用场景
     */
    public static SdkBehaviorActive getSdkBehaviorActiveById(int spaceId, int behaviorId, String sdkCode) {
        List<SdkBehaviorActive> SdkBehaviorActiveList = sdkBehaviorActiveMap.get(spaceId);
        if (SdkBehaviorActiveList == null) {
            return null;
        } else {
            for (SdkBehaviorActive sdkBehaviorActive : SdkBehaviorActiveList) {
                if (sdkBehaviorActive.behaviorId == behaviorId) {
                    // Activations with a null or empty sdkCode are never matched, whatever sdkCode
                    // is passed.
                    if (sdkBehaviorActive.sdkCode != null && !"".equals(sdkBehaviorActive.sdkCode)) {
                        if (sdkBehaviorActive.sdkCode.equals(sdkCode)) {
                            return sdkBehaviorActive;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取行为模式ByDurationStartAndDurationEnd
     *
     * @param spaceId       广告位置
     * @param durationStart 匹配到哪种开始时间类型
     * @param durationEnd   匹配到哪种结束时间类型
     */
    public static Behavior getBehaviorsById(int spaceId, int durationStart, int durationEnd) {
        // Exact match on both start and end values; the first such behavior in stored order wins.
        List<Behavior> list = getBehaviorsById(spaceId);
        if (list != null) {
            for (Behavior behavior : list) {
                if (behavior.singleDayDurationStart == durationStart) {
                    if (behavior.singleDayDurationEnd == durationEnd) {
                        return behavior;
                    }
                }
            }
        }
        return null;
    }

    /**
     * getBehaviorsBySingleDayDuration
     *
     * @param spaceId 广告位位置id
     * @param minute  分钟
     */
    public static Behavior getBehaviorsById(int spaceId, long minute) {
        List<Behavior> list = getBehaviorsById(spaceId);
        if (list != null) {
            for (Behavior behavior : list) {
                // Both bounds are inclusive: a behavior with start 480 and end 600 matches minutes
                // 480 through 600, and 601 falls through; overlapping ranges resolve to the first
                // in stored order.
                if (behavior.singleDayDurationStart <= minute) {
                    if (behavior.singleDayDurationEnd >= minute) {
                        return behavior;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据当前时间匹配那种模式，并根据呈现模式判断当前广告是否存在
     *
     * @param spaceId     存储进来的数据,然后选择id,通过id获取数据集
     * @param currentTime 当前时间
     */
    public static Behavior matchBehaviors(int spaceId, long currentTime, String sdkCode) {
        //得到匹配的行为模式
        Behavior behavior = matchBehaviors(spaceId, currentTime);

        if (behavior != null) {
            // The behavior is returned only if the same space and behavior also have an activation
            // for this sdkCode; otherwise null even when the time matched.
            SdkBehaviorActive sdkBehaviorActive = getSdkBehaviorActiveById(behavior.spaceId, behavior.behaviorId, sdkCode);
            if (sdkBehaviorActive != null) {
                return behavior;
            }
        }
        return null;
    }

    /**
     * 根据当前时间匹配那种模式
     *
     * @param spaceId     存储进来的数据,然后选择id,通过id获取数据集
     * @param currentTime 当前时间
     */
    public static Behavior matchBehaviors(int spaceId, long currentTime) {
        // Integer division truncates: currentTime 125000 gives second 125 and minute 2, which is
        // then compared against the behaviors' duration bounds.
        long second = currentTime / 1000;//秒
        long minute = second / 60;//分钟

        return getBehaviorsById(spaceId, minute);
    }

    /**
     * 返回可执行序列广告
     *
     * @param spaceId 广告位置
     */
    public static List<AdSequence> executableSequence(int spaceId) {
        // A copy of the cached sequences, so the sort below leaves the cache untouched.
        List<AdSequence> list = getAdSequenceById(spaceId);

        if (list != null && !list.isEmpty()) {
            //按照adSequence.sn排序
            Collections.sort(list, (a1, a2) -> Integer.compare(a1.sn, a2.sn));
        }

        List<AdSequence> executable = new ArrayList<>();
        if (list != null) {
            for (AdSequence sequence : list) {
                //frequency为-1或大于0时可执行
                if (sequence.frequency == -1 || sequence.frequency > 0) {
                    executable.add(sequence);
                }
            }
        }
        // Never null; an unknown space or one whose sequences are all filtered out yields an empty
        // list.
        return executable;
    }

    /**
     * 根据sdkType从缓存的广告序列中获取appId
     */
    public static String getAppIdBySdkType(String sdkType) {
        // Returns the appId of the first sequence whose sdkType starts with the key; when several
        // match, which one wins follows hash order. Returns "" when none match.
        List<AdSequence> list = getAllAdSequence();
        for (AdSequence adSequence : list) {
            if (adSequence.sdkType != null) {
                if (adSequence.sdkType.startsWith(sdkType)) {
                    return adSequence.appId;
                }
            }
        }
        return "";
    }

    /**
     * Copies the listed fields into the cached instance in place, so anyone holding that object
     * sees the change; a space that isn't cached is ignored and not added.
     */
    public static void update(AdSpace adSpace) {
        if (adSpace == null) {
            return;
        }

        AdSpace adSpaceNeedUpdate = adSpaceMap.get(adSpace.spaceId);
        if (adSpaceNeedUpdate == null) {
            return;
        }

        adSpaceNeedUpdate.showInterval = adSpace.showInterval;
        adSpaceNeedUpdate.lastExposureDate = adSpace.lastExposureDate;
        adSpaceNeedUpdate.spaceId = adSpace.spaceId;
        adSpaceNeedUpdate.spaceName = adSpace.spaceName;
        adSpaceNeedUpdate.typeId = adSpace.typeId;
        adSpaceNeedUpdate.typeName = adSpace.typeName;
        adSpaceNeedUpdate.displayDuration = adSpace.displayDuration;
        adSpaceNeedUpdate.pageInterval = adSpace.pageInterval;
    }

    public static void delete(AdSpace adSpace) {
        if (adSpace == null) {
            return;
        }

        // containsValue compares by equals across all cached spaces; only when both checks pass
        // are the space and its sequences removed, while its behaviors and activations stay
        // cached.
        if (adSpaceMap.containsKey(adSpace.spaceId)) {
            //存在这个key
            if (adSpaceMap.containsValue(adSpace)) {
                //存在这个value
                adSpaceMap.remove(adSpace.spaceId);
                adSequenceMap.remove(adSpace.spaceId);
            }
        }
    }

    /**
     * 插入广告位
     */
    public static void insert(AdSpace adSpace) {
        // Adds a space only when no space with this spaceId is cached; an existing entry is left
        // as it is.
        if (adSpace == null) {
            return;
        }

        AdSpace adSpaceNeedInsert = adSpaceMap.get(adSpace.spaceId);

        if (adSpaceNeedInsert == null) {
            //不存在,创建广告位
            adSpaceNeedInsert = new AdSpace();
            adSpaceNeedInsert.showInterval = adSpace.showInterval;
            adSpaceNeedInsert.lastExposureDate = adSpace.lastExposureDate;
            adSpaceNeedInsert.spaceId = adSpace.spaceId;
            adSpaceNeedInsert.spaceName = adSpace.spaceName;
            adSpaceNeedInsert.typeId = adSpace.typeId;
            adSpaceNeedInsert.typeName = adSpace.typeName;

            //添加到缓存
            adSpaceMap.put(adSpace.spaceId, adSpace);
        }
    }

    /**
     * A sequence is added only if its space is already cached and its sn slot is empty; an
     * existing sequence with that sn is not overwritten.
     */
    public static void insert(AdSequence adSequence) {
        if (adSequence == null) {
            return;
        }

        if (!adSpaceMap.containsKey(adSequence.spaceId)) {
            return;
        }

        //得到该广告位下的序列集合
        Map<Integer, AdSequence> sequencesBySn = adSequenceMap.get(adSequence.spaceId);

        if (sequencesBySn == null) {
            sequencesBySn = new ConcurrentHashMap<>();
            adSequenceMap.put(adSequence.spaceId, sequencesBySn);
        }

        AdSequence adSequenceNeedInsert = sequencesBySn.get(adSequence.sn);

        if (adSequenceNeedInsert == null) {
            // The stored object is a new AdSequence holding the fields copied below; any field not
            // copied keeps its default value.
            adSequenceNeedInsert = new AdSequence();
            adSequenceNeedInsert.appId = adSequence.appId;
            adSequenceNeedInsert.sdkName = adSequence.sdkName;
            adSequenceNeedInsert.frequency = adSequence.frequency;
            adSequenceNeedInsert.adId = adSequence.adId;
            adSequenceNeedInsert.name = adSequence.name;
            adSequenceNeedInsert.originalFrequency = adSequence.originalFrequency;
            adSequenceNeedInsert.sdkType = adSequence.sdkType;
            adSequenceNeedInsert.sn = adSequence.sn;
            adSequenceNeedInsert.spaceId = adSequence.spaceId;
            adSequenceNeedInsert.typeId = adSequence.typeId;
            adSequenceNeedInsert.horizontalMargin = adSequence.horizontalMargin;

            sequencesBySn.put(adSequenceNeedInsert.sn, adSequenceNeedInsert);
        }
    }
}
