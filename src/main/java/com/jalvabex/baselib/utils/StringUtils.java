/*
 * Small text helpers. trim delegates to TextCustomUtils.trim, and the number parsers return 0
 * instead of throwing.
 */
package com.jalvabex.baselib.utils;

import java.util.Locale;

/**
 * Text helpers: formatting, joining, trimming and number parsing that does not throw.
 */
public class StringUtils {

    public static String format(String format, Object... args) {
        // Uses the device's default locale, so number formatting follows the user's settings; e.g.
        // "%.1f" of 1.5 may print "1,5".
        return String.format(Locale.getDefault(), format, args);
    }

    public static String join(int[] values, String separator) {
        if (values == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // The separator goes before every element but the first: [1,2,3] with "," gives "1,2,3",
        // and an empty array gives "".
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(values[i]);
        }
        return builder.toString();
    }

    /** Cuts white space (full-width spaces too) at both ends. */
    public static String trim(String text) {
        return TextCustomUtils.trim(text);
    }

    /** Cuts every run of characters matching regEx at the start and the end of text. */
    public static String trimBothEnds(String text, String regEx) {
        if (text == null || regEx == null) {
            return text;
        }
        // regEx is put into the pattern unescaped, so its metacharacters keep their meaning, and
        // the + removes repeated runs: trimBothEnds("--a--", "-") gives "a".
        return text.replaceAll("^(" + regEx + ")+", "").replaceAll("(" + regEx + ")+$", "");
    }

    /** The number in text, or 0. */
    public static int string2Integer(String text) {
        try {
            // Surrounding whitespace is trimmed first. Out-of-range numbers, decimals and empty
            // text throw and come back as 0, so a result of 0 cannot tell "0" from bad input.
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The number in text, or 0. */
    public static long string2Long(String text) {
        try {
            return text == null ? 0 : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
