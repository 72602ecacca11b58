/*
 * Turns an upload body and a key into the hex signature described below. It keeps no state, and
 * each call builds its own Mac.
 */
package com.zalrelin.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs an upload body with the report key: HMAC-SHA256 in lower-case hex; "" without a key.
 */
public class SignUtil {

    public static String getSign(String data, String key) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking gives a value from 0 to 255, so every byte becomes exactly two digits:
                // 10 gives "0a" and -1 gives "ff". The 32 digest bytes therefore give 64
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
