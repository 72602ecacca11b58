/*
 * Drains a stream in 4096-byte chunks and decodes UTF-8 only after all bytes are in, so characters
 * split across chunks survive; the stream is left open.
 */
package com.quadalio.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

    /** 读完输入流，按UTF-8转成字符串 */
    public static String string(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
