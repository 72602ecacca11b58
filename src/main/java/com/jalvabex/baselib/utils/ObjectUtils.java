/*
 * Equality and hashing helpers that accept null values.
 */
package com.jalvabex.baselib.utils;

import java.util.Arrays;

/**
 * Null-safe equals and hash.
 */
public class ObjectUtils {

    public static boolean equals(Object a, Object b) {
        // Two nulls are equal; a null and a non-null value are not.
        return a == b || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
