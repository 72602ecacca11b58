/*
 * Static helpers for org.json: deep-copying an object through its text form, filling in keys that
 * are missing, and indenting JSON text for logs.
 */
package com.zalrelin.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Helpers for org.json objects.
 */
public class JSONUtils {

    /** A copy of source (an empty object for null). */
    public static JSONObject makeNewObject(JSONObject source) {
        if (source == null) {
            return new JSONObject();
        }
        try {
            // Round-tripping through toString gives a deep copy, so nested objects and arrays are
            // not shared with source.
            return new JSONObject(source.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Copies the properties of source that dest does not have yet into dest. */
    public static void mergeDistinctProperty(JSONObject source, JSONObject dest) throws JSONException {
        if (source == null || dest == null) {
            return;
        }
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Keys already in dest keep dest's value, so dest wins on conflicts. Values taken from
            // source are the same objects, not copies, and nested objects are not merged.
            if (!dest.has(key)) {
                dest.put(key, source.get(key));
            }
        }
    }

    /** JSON text indented for the log; the text itself when it is no JSON. */
    public static String formatJson(String jsonStr) {
        if (jsonStr == null) {
            return "";
        }
        try {
            String text = jsonStr.trim();
            if (text.startsWith("[")) {
                // Indents by two spaces. Text starting with "[" is parsed as an array, and
                // anything else as an object.
                return new JSONArray(text).toString(2);
            }
            return new JSONObject(text).toString(2);
        } catch (JSONException e) {
            // On failure, the original untrimmed input is returned.
            return jsonStr;
        }
    }
}
