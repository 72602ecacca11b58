/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding. The key comes from the
 * bytes of the key string, and both directions use the same fixed IV, so decode reverses encode
 * only when given the same key. Ciphertext is carried as Base64 with no line breaks. Both methods
 * return null for null input. On any caught error they print the stack trace and return their
 * input unchanged instead of throwing.
 */
package com.jalvabex.baselib.utils.des;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 利用DES进行加密解密
 */
public class Des {

    /**
     * 进行加密
     * @param key 加密密钥
     * @param sourceValue 被加密的源
     * @return 加密后的值
     */
    public static String encode(String key, String sourceValue) {
        if (sourceValue == null) {
            return null;
        }

        try {
            SecretKeyFactory factory = null;
            // DESKeySpec uses the first 8 key bytes and throws InvalidKeyException when there are
            // fewer; that is caught below, so encode then returns the plaintext. A null key throws
            // NullPointerException, which is caught as a RuntimeException.
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            factory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = factory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            // The plaintext bytes use the platform default charset, which is UTF-8 on Android and
            // so matches the UTF-8 that decode uses to rebuild the text.
            byte[] bytes = cipher.doFinal(sourceValue.getBytes());
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception: the plaintext itself is returned, with no Base64
        // or encryption applied.
        return sourceValue;
    }

    /**
     * 进行解密
     * @param key 加密密钥
     * @param des 被加密后的值
     * @return 解密后的值
     */
    public static String decode(String key, String des) {
        if (des == null) {
            return null;
        }
        SecretKeyFactory keyFactory;
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes());
            keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key1 = keyFactory.generateSecret(keySpec);
            Cipher dCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            dCipher.init(Cipher.DECRYPT_MODE, key1, iv);
            // Input that is not valid Base64 throws IllegalArgumentException, caught as a
            // RuntimeException. A wrong key or altered text usually ends in BadPaddingException.
            // Both cases return des unchanged.
            byte[] data = dCipher.doFinal(Base64.decode(des.getBytes(), Base64.NO_WRAP));
            return new String(data, "UTF-8");
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return des;
    }
}
