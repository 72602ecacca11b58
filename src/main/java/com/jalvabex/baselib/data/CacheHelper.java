/*
 * Static byte helpers for the cache: whole-file read and overwrite, and zlib deflate and inflate
 * of byte arrays held fully in memory. read and write log their errors and turn them into null or
 * false. decompress is the one method that declares a checked exception.
 */
package com.jalvabex.baselib.data;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Cache help (compress, read, write ...)
 */
class CacheHelper {
    public static byte[] read(File file) {
        if (file == null) return null;
        // A missing file yields null, while an existing empty file yields an empty array.
        if (!file.exists()) return null;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            int len;
            // Reads in 1024-byte chunks until end of stream; for example, a 2500-byte file takes
            // reads of 1024, 1024 and 452 bytes.
            while ((len = fileInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            // The finally block still closes the stream after this return.
            return byteArrayOutputStream.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException, including FileNotFoundException, has been logged.
        return null;
    }

    public static boolean write(File file, byte[] data) {
        if (file == null || data == null) return false;

        FileOutputStream fileOutputStream = null;
        try {
            // A FileOutputStream opened this way truncates the file, so any earlier content is
            // replaced, not appended to.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(data);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    // Flush and close run even when write threw, but the method still returns
                    // false in that case.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // BEST_SPEED trades compression ratio for speed. The default Deflater writes the zlib
        // wrapper that the plain Inflater in decompress expects.
        Deflater compressor = new Deflater(Deflater.BEST_SPEED);

        try {
            compressor.setInput(data);
            // finish() marks the whole input as supplied, so deflate keeps producing output 2048
            // bytes at a time until finished() becomes true.
            compressor.finish();
            byte[] buf = new byte[2048];
            while (!compressor.finished()) {
                int count = compressor.deflate(buf);
                outputStream.write(buf, 0, count);
            }
        } finally {
            // end() frees the native zlib state, which is why it sits in finally.
            compressor.end();
        }

        return outputStream.toByteArray();
    }

    public static byte[] decompress(byte[] data) throws DataFormatException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Inflater decompressor = new Inflater();
        try {
            decompressor.setInput(data);
            byte[] buf = new byte[2048];
            while (!decompressor.finished()) {
                int count = decompressor.inflate(buf);
                // Zero output while the inflater still needs input means the data ended before the
                // zlib trailer. Without this check the loop would spin forever on truncated data.
                // needsDictionary covers streams that require a preset dictionary, which is never
                // supplied here.
                if (count == 0 && (decompressor.needsInput() || decompressor.needsDictionary())) {
                    throw new DataFormatException("Incomplete zlib data");
                }
                outputStream.write(buf, 0, count);
            }
        } finally {
            decompressor.end();
        }

        return outputStream.toByteArray();
    }
}
