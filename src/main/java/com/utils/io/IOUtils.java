/*
 * Closes any Closeable in one call, so a finally block needs no try/catch of its own.
 * RuntimeExceptions are swallowed too.
 */
package com.utils.io;

import java.io.Closeable;

/**
 * 流与游标的关闭帮助类
 */
public class IOUtils {

    /**
     * 关闭，忽略 null 与关闭时的异常
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
