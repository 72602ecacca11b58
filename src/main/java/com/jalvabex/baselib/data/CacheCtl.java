/*
 * Gives one process-wide pair of caches, memory and disk, through use(). It passes clear and
 * expiry sweeps to both caches, memory first, and ignores their results.
 */
package com.jalvabex.baselib.data;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.BaseApplication;

/**
 * Cache manager.
 */
public class CacheCtl {
    private final DiskCache diskCache = new DiskCache(BaseApplication.getContext());
    private final MemoryCache memoryCache = new MemoryCache();

    private CacheCtl() {
    }

    @NonNull
    public static CacheCtl use() {
        // The holder class is initialised on the first call to use(), so both caches are built
        // once and lazily under JVM class-initialisation rules. This includes the context lookup
        // for the disk cache.
        return InstanceProvider.ins;
    }

    public ICache disk() {
        return diskCache;
    }

    public ICache memory() {
        return memoryCache;
    }

    public void clearExpires() {
        memoryCache.clearExpires();
        diskCache.clearExpires();
    }

    public void clear() {
        memoryCache.clear();
        diskCache.clear();
    }

    private static class InstanceProvider {
        private static final CacheCtl ins = new CacheCtl();
    }
}
