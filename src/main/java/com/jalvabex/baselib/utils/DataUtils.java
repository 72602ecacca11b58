/*
 * Equality helpers that delegate to Objects.equals and Arrays.equals, so a null equals only
 * another null. Maps compare by their entries whatever their implementation or order, and byte
 * arrays compare by length and content.
 */
package com.jalvabex.baselib.utils;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * Null-safe equality of request parts (text, maps, bytes); two nulls are equal.
 */
public class DataUtils {

    public static boolean isStringEquals(String s1, String s2) {
        return Objects.equals(s1, s2);
    }

    public static boolean isMapEquals(Map<String, String> m1, Map<String, String> m2) {
        return Objects.equals(m1, m2);
    }

    public static boolean isMapEqualsWithObject(Map<String, Object> m1, Map<String, Object> m2) {
        return Objects.equals(m1, m2);
    }

    public static boolean isByteArrayEquals(byte[] b1, byte[] b2) {
        return Arrays.equals(b1, b2);
    }
}
