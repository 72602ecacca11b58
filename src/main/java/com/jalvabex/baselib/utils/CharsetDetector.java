/*
 * Reads up to about 64 KiB from the stream's current position, without closing it, and names the
 * charsets that could have produced those bytes. A byte-order mark settles the answer alone;
 * otherwise each candidate except UTF-16 is tried with a strict decoder in list order, and every
 * one that decodes is returned.
 */
package com.jalvabex.baselib.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Guesses the charset of a text from its first bytes: a byte-order mark, else the charsets that
 * decode the bytes without error, best guess first.
 */
public class CharsetDetector {

    private static final int SAMPLE_SIZE = 64 * 1024;
    private static final String[] ALL_CHARSETS = {"UTF-8", "GBK", "Big5", "UTF-16LE", "UTF-16BE"};
    /**
     * List order is the order of the result, and the first entry is what is returned when nothing
     * decodes.
     */
    private static final String[] CHINESE_CHARSETS = {"UTF-8", "GB2312", "GBK", "GB18030", "Big5"};

    /** Candidates among UTF-8, GBK, Big5 and UTF-16. */
    public String[] detectAllCharset(InputStream in) throws IOException {
        return detect(in, ALL_CHARSETS);
    }

    /** Candidates among UTF-8 and the Chinese charsets (GB2312, GBK, GB18030, Big5). */
    public String[] detectChineseCharset(InputStream in) throws IOException {
        return detect(in, CHINESE_CHARSETS);
    }

    private String[] detect(InputStream in, String[] candidates) throws IOException {
        byte[] sample = read(in);
        if (sample.length >= 3 && (sample[0] & 0xff) == 0xEF && (sample[1] & 0xff) == 0xBB && (sample[2] & 0xff) == 0xBF) {
            return new String[]{"UTF-8"};
        }
        if (sample.length >= 2 && (sample[0] & 0xff) == 0xFF && (sample[1] & 0xff) == 0xFE) {
            return new String[]{"UTF-16LE"};
        }
        if (sample.length >= 2 && (sample[0] & 0xff) == 0xFE && (sample[1] & 0xff) == 0xFF) {
            return new String[]{"UTF-16BE"};
        }
        java.util.List<String> found = new java.util.ArrayList<>();
        for (String name : candidates) {
            // UTF-16 is never tried by decoding, so it is reported only through a byte-order mark.
            if (name.startsWith("UTF-16")) {
                continue;
            }
            if (decodes(sample, name)) {
                found.add(name);
            }
        }
        if (found.isEmpty()) {
            // This keeps the result from ever being empty; both lists put UTF-8 first.
            found.add(candidates[0]);
        }
        return found.toArray(new String[0]);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // The size check comes before each read, so the sample can exceed SAMPLE_SIZE by up to
        // 8191 bytes.
        for (int n; out.size() < SAMPLE_SIZE && (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Whether the bytes decode cleanly; a character cut off at the end of the sample is allowed. */
    private static boolean decodes(byte[] bytes, String charset) {
        CharsetDecoder decoder = Charset.forName(charset).newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        // Tries the whole sample, then the sample without its last 1, 2 or 3 bytes, so a character
        // split at the sampling cut still passes; a sample under SAMPLE_SIZE is the whole stream,
        // so its first failure is final.
        for (int cut = 0; cut < 4 && cut < bytes.length; cut++) {
            try {
                decoder.reset();
                decoder.decode(ByteBuffer.wrap(bytes, 0, bytes.length - cut));
                return true;
            } catch (CharacterCodingException e) {
                if (bytes.length < SAMPLE_SIZE) {
                    return false;
                }
            }
        }
        return false;
    }
}
