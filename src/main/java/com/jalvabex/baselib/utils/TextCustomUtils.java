/*
 * Trims text with a wider idea of blank than String.trim, scanning inward from both ends.
 */
package com.jalvabex.baselib.utils;

/**
 * Text helpers for book paragraphs.
 */
public class TextCustomUtils {

    /** Cuts white space at both ends, full-width spaces (U+3000) and no-break spaces included. */
    public static String trim(String text) {
        if (text == null) {
            return null;
        }
        int start = 0;
        int end = text.length();
        while (start < end && isBlank(text.charAt(start))) {
            start++;
        }
        // The second loop stops at start, so all-blank text gives "" and never an inverted range.
        while (end > start && isBlank(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }

    private static boolean isBlank(char c) {
        return Character.isWhitespace(c) || c == '\u3000' || c == '\u00A0';
    }
}
