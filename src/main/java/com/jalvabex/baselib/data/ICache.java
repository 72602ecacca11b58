package com.jalvabex.baselib.data;

import androidx.annotation.CheckResult;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

/**
 * CRUD interface for the cache.
 */
public interface ICache {
    /**
     * Add value association key, and set the valid duration.
     *
     * @param validDuration In milliseconds.
     */
    boolean set(@Nullable String key, @Nullable byte[] value, @IntRange(from = 1) long validDuration);

    /**
     * Get cache.
     *
     * @return May return null.
     */
    @CheckResult
    @Nullable
    byte[] get(@Nullable String key);

    /**
     * Remove cache.
     */
    boolean remove(@Nullable String key);

    /**
     * Clear all cache.
     */
    boolean clear();

    /**
     * Clear the cache where the timeout.
     */
    boolean clearExpires();

    /**
     * Whether the cache timeout.
     *
     * @return Return true also if null.
     */
    @CheckResult
    boolean isExpires(@Nullable String key);

    /**
     * Get the occupied space, unit: byte.
     */
    @CheckResult
    long size();
}
