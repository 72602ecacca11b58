/*
 * Small helpers the report SDK uses to build events: a random id, device ids, the carrier name and
 * two ways to merge property objects. mergeJSONObject fills the gaps in an event's properties and
 * keeps its own values, while mergeSuperJSONObject builds a result in which the super properties
 * override. The device lookups swallow every exception and return "" for the ids but null for the
 * carrier, so callers must handle both results.
 */
package com.zalrelin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * Ids, carrier and property merging for the report SDK.
 */
public class SensorsDataUtils {

    public static String getUUID() {
        // A random version-4 UUID in its 36-character dashed text form, new on every call.
        return UUID.randomUUID().toString();
    }

    /**
     * Copies the properties of source that dest lacks into dest, so what dest holds already
     * (the event's own properties) wins.
     */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) {
        try {
            JSONUtils.mergeDistinctProperty(source, dest);
        } catch (JSONException ignored) {
        }
    }

    /** superProperties over a copy of properties: the first wins where both name a property. */
    public static JSONObject mergeSuperJSONObject(JSONObject superProperties, JSONObject properties) {
        JSONObject result = JSONUtils.makeNewObject(properties);
        if (superProperties == null) {
            return result;
        }
        try {
            for (Iterator<String> keys = superProperties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // put replaces an existing key, which is why the super value wins: super {a:1}
                // over properties {a:2, b:3} gives {a:1, b:3}.
                result.put(key, superProperties.get(key));
            }
        } catch (JSONException ignored) {
        }
        return result;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getSerialNumber() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCarrier(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service gives null, the same result as a failure.
            return tm == null ? null : tm.getNetworkOperatorName();
        } catch (Exception e) {
            return null;
        }
    }
}
