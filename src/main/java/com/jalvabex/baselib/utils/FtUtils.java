/*
 * Returns true when an id is null, empty or not made entirely of ASCII digits, so "12a" is
 * rejected and "0012" accepted.
 */
package com.jalvabex.baselib.utils;

public class FtUtils {
    /**
     * id 是不是规范的
     */
    public static boolean notBid(String id) {
        return id == null || "".equals(id) || !id.matches("\\d+");
    }
}
