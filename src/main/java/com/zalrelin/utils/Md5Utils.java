/*
 * Computes MD5 digests as 32-character lowercase hex strings, either of a string's bytes or of a
 * file's contents read in 1024-byte chunks, optionally after skipping a leading number of bytes.
 * The string and file entry points catch failures and return "" instead of throwing.
 */
package com.zalrelin.utils;

import com.zalrelin.report.SALog;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    private static final String TAG = "Md5Utils";

    /**
     * getBytes uses the platform default charset; a null input fails inside the try and yields "".
     */
    public static String hash(String input) {
        try{
            return hash(input.getBytes());
        } catch (Exception e){
            return "";
        }
    }

    public static String hash(byte[] toHash) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(toHash);
        byte messageDigest[] = digest.digest();
        StringBuilder md5Hex = new StringBuilder();
        // Each of the 16 digest bytes becomes two hex digits: masking with 0xFF turns byte -1 into
        // 255, giving "ff", and 0x0A gives "a", padded to "0a".
        for(int i = 0; i < messageDigest.length; i++) {
            String h = Integer.toHexString(0xFF & messageDigest[i]);
            while (h.length() < 2)
                h = "0" + h;
            md5Hex.append(h.toLowerCase());
        }
        return md5Hex.toString();
    }

    /**
     * 文件hash
     *
     * @param path 文件路径
     */
    public static String hashFile(String path) {
        return hashFile(path, 0);
    }

    /**
     * 文件hash
     *
     * @param path 文件路径
     * @param srcSize 需要跳过的size，0表示计算整个文件的hash
     */
    public static String hashFile(String path, int srcSize) {
        File file = new File(path);
        // Missing paths and directories give "".
        if (!file.isFile()) {
            return "";
        }
        MessageDigest digest;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // srcSize 0 hashes the whole file; srcSize 16 hashes from the seventeenth byte on.
            if (srcSize != 0) {
                in.skip(srcSize);
            }
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
            byte[] bytes = digest.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < bytes.length; i++) {
                int b = bytes[i];
                // The same conversion as hash(byte[]) done by hand: -1 becomes 255, then "ff", and
                // values below 16 get a leading zero.
                if (b < 0)
                    b += 256;
                if (b < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(b));
            }
            return sb.toString().toLowerCase();
        } catch (Exception e) {
            // Errors are only logged, so the returned "" looks the same as the not-a-file case.
            SALog.e(TAG, "哈希文件异常 e=" + e);
        }

        return "";
    }
}
