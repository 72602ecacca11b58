/*
 * Two precompiled patterns are searched with find(), so a match anywhere in the text counts; null
 * text gives false.
 */
package com.jalvabex.baselib.utils;

import java.util.regex.Pattern;

/**
 * Finds links and IP addresses in user text.
 */
public class RegexUtils {

    private static final Pattern URL = Pattern.compile(
            "((https?|ftp)://|www\\.)[\\w\\-]+(\\.[\\w\\-]+)+\\S*|[\\w\\-]+\\.(com|cn|net|org|cc|top|xyz|me|io)(/\\S*)?",
            Pattern.CASE_INSENSITIVE);
    /**
     * Four dot-separated numbers, each limited to 0 through 255 by the alternatives.
     */
    private static final Pattern IP = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    public static boolean isContainUrl(String text) {
        return text != null && URL.matcher(text).find();
    }

    public static boolean isContainIP(String text) {
        return text != null && IP.matcher(text).find();
    }
}
