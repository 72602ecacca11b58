/*
 * Computes lowercase hexadecimal MD5 digests of strings, byte arrays and files. Each byte of the
 * digest becomes two hex characters, so each successful result is 32 characters long. On failure,
 * hash(String) returns its input unchanged and hashFile returns an empty string.
 */
package com.jalvabex.baselib.utils.md5;

import com.jalvabex.baselib.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    private static final String TAG = "Md5Utils";

    public static String hash(String text) {
        try {
            // Encodes with the platform default charset, so the same text can hash differently on
            // devices with different defaults.
            return hash(text.getBytes());
        } catch (NoSuchAlgorithmException e) {
            // Falls back to the original text rather than a digest when the MD5 algorithm cannot
            // be obtained.
            return text;
        }
    }

    public static String hash(byte[] bytes)
            throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(bytes);
        bytes = digest.digest();
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a signed byte into 0..255, for example -1 becomes 255 and is
            // written "ff".
            String s = Integer.toHexString(bytes[i] & 0xFF);
            if (s.length() == 1) {
                // Pads single-digit values so each byte takes exactly two characters, for example
                // 10 gives "a" and then "0a".
                s = '0' + s;
            }
            hex.append(s.toLowerCase());
        }
        return hex.toString();
    }

    public static String hashFile(String path) {
        return hashFile(path, 0);
    }

    /**
     * 将文件按字节进行md5，可跳过开头start个字节
     */
    public static String hashFile(String path, int start) {
        File file = new File(path);
        // Directories and paths that do not exist give an empty string, the same value returned
        // after an exception.
        if (!file.isFile()) {
            return "";
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int length = 0;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            if (start != 0) {
                in.skip(start);
            }
            while ((length = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, length);
            }
            in.close();
            byte[] bt = digest.digest();
            StringBuffer md5 = new StringBuffer("");
            for (int i = 0; i < bt.length; i++) {
                int temp;
                if (bt[i] < 0) {
                    // Adding 256 to a negative byte has the same effect as masking with 0xFF, for
                    // example -16 becomes 240, written "f0".
                    temp = 256 + bt[i];
                } else {
                    temp = bt[i];
                }
                // Values below 16 get a leading zero, for example 5 is written "05", keeping each
                // byte at two characters.
                if (temp < 16) {
                    md5.append("0");
                }
                md5.append(Integer.toHexString(temp));
            }
            return md5.toString();
        } catch (Exception e) {
            LogUtils.e(TAG, "哈希文件异常 e=" + e);
        }
        return "";
    }
}
