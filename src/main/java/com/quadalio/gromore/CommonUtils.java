/*
 * Converts an eCPM string to a double, ignoring surrounding whitespace. Null, blank and unparsable
 * input all give 0, so a caller never has to catch a parse error.
 */
package com.quadalio.gromore;

public class CommonUtils {

    /**
     * GroMore reports the eCPM as a string (in cents); a missing or malformed value counts as 0.
     */
    public static double parseEcpm(String ecpm) {
        if (ecpm == null || ecpm.trim().isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(ecpm.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
