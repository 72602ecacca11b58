/*
 * Computes lowercase hexadecimal MD5 digests, either of a string's default-charset bytes or of a
 * file read in 1024-byte chunks. Both paths share the same byte-to-hex conversion.
 */
package com.jalvabex.webcache;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5工具类
 */

public class MD5Utils {

    private static final String[] HEXDIGITS = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String getMD5String(String origin) {
        // Null or empty input yields null rather than the digest of an empty string.
        if (TextUtils.isEmpty(origin)) {
            return null;
        }
        String resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            resultString = byteArrayToHexString(md.digest(origin.getBytes()));
        } catch (Exception e) {
            // A failure here also leaves the result null.
            e.printStackTrace();
        }
        return resultString;
    }

    private static String byteArrayToHexString(byte[] b) {
        if (b == null) {
            return null;
        }
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHexString(b[i]));
        }
        return resultSb.toString();
    }

    private static String byteToHexString(byte b) {
        // Java bytes are signed, so negatives are shifted into 0..255. For example, -1 becomes
        // 255, giving digits 15 and 15, which is "ff", while 26 gives "1a".
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEXDIGITS[d1] + HEXDIGITS[d2];
    }


    /**
     * 一个文件的md5值 java获取
     */
    public static String getFileMD5(File file) {
        // Directories and missing paths return an empty string, as does any read failure below.
        if (!file.isFile()) {
            return "";
        }
        try {
            InputStream in = new FileInputStream(file);
            int len = 0;
            byte[] buf = new byte[1024];
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // Only the bytes actually read are fed to the digest, so a short final chunk is not
            // padded.
            while ((len = in.read(buf)) > 0) {
                messageDigest.update(buf, 0, len);
            }
            in.close();
            return byteArrayToHexString(messageDigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
