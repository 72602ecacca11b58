/*
 * Sets up Glide's disk cache when Glide starts: applyOptions gives Glide a disk cache capped at
 * DEFAULT_DISK_CACHE_SIZE, stored in external cache storage where available, and
 * registerComponents adds nothing.
 */
package com.jalvabex.baselib.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

/**
 * 自定义图片存储磁盘配置
 *
 */
public class GlideConfiguration implements GlideModule {
    // 缓存文件最大值为100M
    private static final int DEFAULT_DISK_CACHE_SIZE = 1024 * 1024 * 100;
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
            // 1024 * 1024 * 100 is 104,857,600 bytes.
            builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, DEFAULT_DISK_CACHE_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // nothing to do here
    }
}
