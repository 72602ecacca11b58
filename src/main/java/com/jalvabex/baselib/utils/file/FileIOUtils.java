/*
 * Writes a string to a path or reads a whole file from one, always as UTF-8. Both report failure
 * through the return value (false or null) instead of throwing.
 */
package com.jalvabex.baselib.utils.file;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Whole-file text reads and writes (UTF-8) by path.
 */
public class FileIOUtils {

    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        if (filePath == null || content == null) {
            return false;
        }
        File file = new File(filePath);
        File dir = file.getParentFile();
        // Missing parent folders are created first; if that fails, false is returned before any
        // file is opened.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // With append the text goes at the end; otherwise an existing file is truncated.
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's text, or null when it does not exist or cannot be read. */
    public static String readFile2String(String filePath) {
        // A folder or a missing path gives null without opening anything.
        if (filePath == null || !new File(filePath).isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(filePath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the file, and the > 0 test ends the loop there.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Bytes that are not valid UTF-8 are replaced with a substitute character rather than
            // causing an error.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
