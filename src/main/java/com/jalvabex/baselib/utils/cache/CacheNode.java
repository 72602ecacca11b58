/*
 * Wraps a cached object together with its creation time in whole seconds, so callers can test its
 * age with isExpired and estimate its memory with getNodeSize.
 */
package com.jalvabex.baselib.utils.cache;

import java.io.Serializable;
import java.util.Map;

/**
 * CacheNode
 * <ul>
 * <strong>缓存相关功能</strong>
 * </ul>
 */
public class CacheNode implements Serializable {
    private long mCreateTimestamp = System.currentTimeMillis() / 1000L;
    public Object mData;

    public CacheNode(Object data) {
        mData = data;
    }

    public boolean isExpired(long second) {
        // A lifetime of zero means the node never expires.
        if (second == 0) {
            return false;
        }
        long now = System.currentTimeMillis() / 1000L;
        // Example: created at 1000 s and checked at 1060 s with a lifetime of 60 gives 60 >= 60,
        // so the node is expired.
        return now - mCreateTimestamp >= second;
    }

    /**
     * The estimate counts two bytes per character for strings. For maps it sums the same per
     * string value and adds 16 for each other value. Null and any other type count as 4.
     */
    public int getNodeSize() {
        if (mData == null) {
            return 4;
        }
        if (mData instanceof String) {
            return 2 * ((String) mData).length();
        } else if (mData instanceof Map<?, ?>) {
            int size = 0;
            synchronized (CacheNode.class) {
                for (Object node : ((Map<?, ?>) mData).values()) {
                    if (node instanceof String) {
                        size += 2 * ((String) node).length();
                    } else {
                        size += 16;
                    }
                }
            }
            return size;
        } else {
            return 4;
        }
    }
}
