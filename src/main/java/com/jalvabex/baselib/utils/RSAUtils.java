/*
 * Turns public key text into a PublicKey and encrypts UTF-8 text with it; the key from
 * getPublicKey is what encrypt expects.
 */
package com.jalvabex.baselib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the server's public key (Base64 X.509), PKCS#1 padding, result in Base64.
 */
public class RSAUtils {

    public static PublicKey getPublicKey(String base64Key) throws Exception {
        // Strips PEM lines such as -----BEGIN PUBLIC KEY----- and all whitespace, so both PEM text
        // and bare Base64 are accepted.
        String key = base64Key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        byte[] bytes = Base64.decode(key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
    }

    public static String encrypt(String data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // With PKCS#1 v1.5 padding one block holds at most the key length in bytes minus 11, e.g.
        // 245 bytes for a 2048-bit key; longer text makes doFinal throw.
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
