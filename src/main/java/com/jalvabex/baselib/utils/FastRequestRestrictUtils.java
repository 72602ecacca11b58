/*
 * Rate-limits actions per string key. It remembers, in an LRU cache of 10 keys, the time of the
 * last call that was let through, and reports later calls inside the interval as too fast.
 */
package com.jalvabex.baselib.utils;

import androidx.collection.LruCache;

/**
 *  限制同一个 key 在时间间隔内的重复请求/点击
 */

public class FastRequestRestrictUtils {
    private static final LruCache<String,Long> lruCache = new LruCache<>(10);
    private static final int MAX=10;
    private static final int DEFAULT_INTERVAL_TIME = 1500;




    /**
     * 判断按钮是否连续点击
     *
     * @param key    判断类型
     */
    public static boolean isFast(String key){
        return checkFast(key,DEFAULT_INTERVAL_TIME);
    }


    /**
     * 判断按钮是否连续点击
     *
     * @param key    判断类型
     * @param interval 要判断的时间间隔
     */
    public static boolean isFast(String key,int interval){
        return checkFast(key, interval);
    }


    /**
     * 判断按钮是否连续点击
     *
     * @param key 键值
     * @param interval  要判断的时间间隔
     */
    private static boolean checkFast(String key,int interval){
        Long lastTime = lruCache.get(key);
        // The first call for a key, or the first after it was evicted by more than 10 newer keys,
        // is recorded and allowed.
        if(lastTime!=null && lastTime>0){
            long now = System.currentTimeMillis();
            // Blocked calls do not update the stored time, so the window counts from the last
            // allowed call. With interval 1500, calls at 0, 1000 and 1600 give false, true, false.
            // A gap of exactly 1500 is still blocked.
            if(now-lastTime>interval){
                lruCache.put(key,now);
                return false;
            }else{
                return true;
            }
        }else{
            lruCache.put(key,System.currentTimeMillis());
            return false;
        }
    }





}
