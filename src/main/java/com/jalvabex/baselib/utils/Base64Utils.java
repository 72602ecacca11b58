/*
 * Encodes text as Base64 of its UTF-8 bytes on one line and decodes it back; a null input gives
 * null at every step.
 */
package com.jalvabex.baselib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of UTF-8 text, one line.
 */
public class Base64Utils {

    public static String base64(String str) {
        if (str == null) {
            return null;
        }
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static byte[] decode(String base64Str) {
        if (base64Str == null) {
            return null;
        }
        // DEFAULT decoding also accepts input broken into lines; malformed Base64 makes
        // Base64.decode throw IllegalArgumentException.
        return Base64.decode(base64Str, Base64.DEFAULT);
    }

    public static String decode2String(String base64Str) {
        byte[] bytes = decode(base64Str);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
