package com.jalvabex.baselib.data;

/**
 * Cache configuration .
 */
class CacheConfig {
    /**
     * Whether the enable DiskCache compression function.
     */
    public static final boolean ENABLE_COMPRESS = true;
    /**
     * The character set of the byte converted to a string.
     */
    public static final String VALUE_CHARSET = "UTF-8";
}
