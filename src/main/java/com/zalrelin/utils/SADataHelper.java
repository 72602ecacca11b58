/*
 * Refuses an event's properties before they are stored, throwing InvalidDataException at the first
 * bad name or value. Each name must match KEY_PATTERN. Each value must be JSON null, text, a
 * number, a boolean, a Date, or an array whose every element is text.
 */
package com.zalrelin.utils;

import com.zalrelin.exceptions.InvalidDataException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Checks event properties before they are stored: names are identifiers, values are text,
 * numbers, booleans, dates or lists of text.
 */
public class SADataHelper {

    /**
     * A name has 1 to 100 characters: a letter, $ or _ first, then letters, digits, $ or _. So
     * "app_version" passes, while "2nd" and "a-b" fail.
     */
    private static final Pattern KEY_PATTERN = Pattern.compile("^[$a-zA-Z_][$a-zA-Z0-9_]{0,99}$");

    public static void assertPropertyTypes(JSONObject properties) throws InvalidDataException {
        if (properties == null) {
            // With no properties there is nothing to check, so null passes.
            return;
        }
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!KEY_PATTERN.matcher(key).matches()) {
                throw new InvalidDataException("The property name '" + key + "' is invalid.");
            }
            Object value = properties.opt(key);
            if (value == JSONObject.NULL || value instanceof String || value instanceof Number
                    || value instanceof Boolean || value instanceof Date) {
                continue;
            }
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                // An empty array passes, but a single non-text element, as in ["a", 1], fails the
                // whole property.
                for (int i = 0; i < array.length(); i++) {
                    if (!(array.opt(i) instanceof String)) {
                        throw new InvalidDataException("The list property '" + key + "' must hold text only.");
                    }
                }
                continue;
            }
            // Anything else, such as a nested JSONObject, is refused.
            throw new InvalidDataException("The property '" + key + "' has an unsupported value type.");
        }
    }
}
