/*
 * Reads a whole file into a UTF-8 string or writes a string to a file. Failure shows as a false or
 * null result and a logged stack trace, never as a thrown exception.
 */
package com.zalrelin.utils.file;

import com.zalrelin.report.SALog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Whole-file text reads and writes (UTF-8) for the event store.
 */
public class FileIOUtils {

    public static boolean writeFileFromString(File file, String content, boolean append) {
        if (file == null || content == null) {
            return false;
        }
        File dir = file.getParentFile();
        // Missing parent directories are created first, and the write is abandoned if that fails.
        // A file with no parent path skips this step.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // With append true the text goes to the end of an existing file; with false it replaces
        // the contents. The stream is closed on every path.
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            SALog.printStackTrace(e);
            return false;
        }
    }

    /** The file's text, or null when it cannot be read. */
    public static String readFile2String(File file) {
        // A missing path or a directory gives null before any read is tried.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded once, at the end, so a multi-byte character that straddles two
            // 8 KB reads stays intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            SALog.printStackTrace(e);
            return null;
        }
    }
}
