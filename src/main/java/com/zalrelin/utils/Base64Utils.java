/*
 * Converts between bytes, strings, files and Base64 text with Android's Base64 codec. The file and
 * stream helpers read or write in 1024-byte chunks and feed encode or decode, so encodeFile is
 * fileToByteArray then encode, and decodeToFile is decode then byteArrayToFile. Several entry
 * points return null for null or empty input instead of throwing.
 */
package com.zalrelin.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Base64Utils {
    private static final String CHARSET = "UTF-8";
    private static final int CACHE_SIZE = 1024;

    /**
     * Encodes the platform default charset bytes with NO_WRAP, giving one unbroken line, unlike
     * encode(byte[]), which uses DEFAULT and breaks lines; a null argument throws
     * NullPointerException.
     */
    public static String base64(String str) {
        return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 把base64编码字符串转换为原文字节数组
     *
     * @param base64Str base64编码字符串
     * @return 原文字节数组
     * @throws Exception exception
     */
    public static byte[] decode(String base64Str) throws Exception {
        if (TextUtils.isEmpty(base64Str)) {
            return null;
        }

        // Malformed Base64 makes the platform decoder throw IllegalArgumentException.
        return android.util.Base64.decode(base64Str.getBytes(), android.util.Base64.DEFAULT);
    }

    /**
     * 把base64编码字符串转换为原文字符串
     *
     * @param base64Str base64编码字符串
     * @return 原文字符串
     * @throws Exception exception
     */
    public static String decode2String(String base64Str) throws Exception {
        if (TextUtils.isEmpty(base64Str)) {
            return null;
        }

        byte[] decodeBytes = android.util.Base64.decode(base64Str.getBytes(), android.util.Base64.DEFAULT);
        // Decoding that yields zero bytes gives null, not an empty string.
        if (decodeBytes.length > 0) {
            // The decoded bytes are read as UTF-8.
            return new String(decodeBytes, CHARSET);
        }
        return null;
    }

    /**
     * 把源字节数组转换为base64编码字符串
     *
     * @param srcBytes 原字节数组
     * @return base64编码字符串
     * @throws Exception exception
     */
    public static String encode(byte[] srcBytes) throws Exception {
        if (srcBytes == null) {
            return null;
        }

        // DEFAULT inserts line breaks into the encoded text, so pass a flag such as NO_WRAP
        // through the two-argument overload when one line is needed.
        return new String(android.util.Base64.encode(srcBytes, android.util.Base64.DEFAULT));
    }

    /**
     * 把源字节数组转换为base64编码字符串
     *
     * @param srcBytes 原字节数组
     * @return base64编码字符串
     * @throws Exception exception
     */
    public static String encode(byte[] srcBytes, int flag) throws Exception {
        if (srcBytes == null) {
            return null;
        }

        // flag is any android.util.Base64 flag combination.
        return new String(android.util.Base64.encode(srcBytes, flag));
    }

    /***
     * 把文件转换为base64编码字符串
     *
     * @param fileName 文件名
     * @return 返回base64编码字符串
     * @throws Exception exception
     */
    public static String encodeFile(String fileName) throws Exception {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        // A missing file reads as zero bytes and is still encoded, so the result is not null.
        byte[] srcByteArray = fileToByteArray(fileName);
        return encode(srcByteArray);
    }

    /**
     * 把文件配置流转换为base64编码字符串
     * @param confInput ByteArrayInputStream
     * @return 返回base64编码字符串
     */
    public static String encodeInputStream(ByteArrayInputStream confInput) throws Exception {
        if (confInput == null) {
            return null;
        }

        // Reading the stream to its end also closes it.
        byte[] configByteArray = inputStreamToByteArray(confInput);
        return encode(configByteArray);
    }

    /**
     * 把base64编码字符串还原为文件
     * @param fileName 欲生成的文件名
     * @param data base64编码字符串
     */
    public static void decodeToFile(String fileName, String data) throws Exception {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(data)) {
            return;
        }

        byte[] srcByteArray = decode(data);
        // The decoded bytes overwrite any existing file at fileName.
        byteArrayToFile(srcByteArray, fileName);
    }

    /***
     * 把源文件字节数组
     * @param fileName 文件名
     * @return 返回源文件字节数组
     * @throws Exception exception
     */
    public static byte[] fileToByteArray(String fileName) throws Exception {
        // Stays empty when the file does not exist, so a missing file looks the same as an empty
        // one.
        byte[] byteArray = new byte[0];
        File file = new File(fileName);
        if (file.exists()) {
            FileInputStream inputStream = new FileInputStream(file);
            // 2048 is only the starting capacity; the buffer grows as needed.
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(2048);
            int len = 0;
            byte[] cacheBytes = new byte[CACHE_SIZE];
            // Only len bytes of each chunk are copied, so a short last read adds no stale bytes; a
            // 2500-byte file is read as 1024, 1024 and 452.
            while ((len = inputStream.read(cacheBytes)) != -1) {
                byteOutputStream.write(cacheBytes, 0, len);
                byteOutputStream.flush();
            }
            byteArray = byteOutputStream.toByteArray();
            byteOutputStream.close();
            inputStream.close();
        }

        return byteArray;
    }

    /***
     * 把ByteArrayInputStream对象转换为字节数组
     * @param inStream ByteArrayInputStream对象
     * @return 返回字节数组
     * @throws Exception exception
     */
    public static byte[] inputStreamToByteArray(ByteArrayInputStream inStream) throws Exception {
        byte[] byteArray = new byte[0];
        if (inStream != null) {
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(2048);
            int len = 0;
            byte[] cacheBytes = new byte[CACHE_SIZE];
            while ((len = inStream.read(cacheBytes)) != -1) {
                byteOutputStream.write(cacheBytes, 0, len);
                byteOutputStream.flush();
            }
            byteArray = byteOutputStream.toByteArray();
            byteOutputStream.close();
            inStream.close();
        }

        return byteArray;
    }

    /***
     * 把字节数组转换为文件
     * @param byteArray 字节数组
     * @param targetFile 欲生成的文件名
     * @throws Exception exception
     */
    public static void byteArrayToFile(byte[] byteArray, String targetFile) throws Exception {
        InputStream inputStream = new ByteArrayInputStream(byteArray);
        File file = new File(targetFile);
        // targetFile needs a directory part, because getParentFile() is null for a bare name;
        // byteArray must be non-null too.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // An existing file is left in place here and then truncated by the FileOutputStream below.
        file.createNewFile();
        OutputStream outPutStream = new FileOutputStream(file);
        byte[] cacheBytes = new byte[CACHE_SIZE];
        int nRead = 0;
        while ((nRead = inputStream.read(cacheBytes)) != -1) {
            outPutStream.write(cacheBytes, 0, nRead);
            outPutStream.flush();
        }

        outPutStream.close();
        inputStream.close();
    }
}
