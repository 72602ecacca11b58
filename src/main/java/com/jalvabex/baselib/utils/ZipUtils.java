/*
 * Extracts a zip archive entry by entry. Each name is resolved under the output folder and checked
 * against it, and the bytes are copied through one shared buffer.
 */
package com.jalvabex.baselib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip files.
 */
public class ZipUtils {

    /** Unpacks every entry of zipFile under outDir; entries leaving outDir are refused. */
    public static void UnZipFolder(String zipFile, String outDir) throws IOException {
        File root = new File(outDir);
        // The separator is added so a sibling folder does not pass the prefix test: "/data/out/"
        // is not a prefix of "/data/out2/a".
        String rootPath = root.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File target = new File(root, entry.getName());
                // Canonical paths resolve ".." and symbolic links, so a name such as "../x" fails
                // here and stops the whole extraction; files written before it stay in place.
                if (!target.getCanonicalPath().startsWith(rootPath)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are created even when the archive has no directory entries for
                // them.
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(target)) {
                    // copy reads from the ZipInputStream until the current entry ends; that stream
                    // stays open for the next entry, and only out is closed here.
                    copy(in, out, buffer);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
