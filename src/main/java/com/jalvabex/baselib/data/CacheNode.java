/*
 * Holds one cache entry with its lifetime, and converts it to and from JSON, the form in which the
 * disk cache stores it. Expiry is measured from updateDate, the write time in epoch milliseconds,
 * plus activeDuration milliseconds.
 */
package com.jalvabex.baselib.data;

import android.util.Base64;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The note of cache, out of time, generate key, value, JSON processing.
 */
class CacheNode {
    public String key;
    public byte[] value;
    public long activeDuration;
    public long updateDate;

    public CacheNode(String key, byte[] value, long activeDuration, long updateDate) {
        this.key = key;
        this.value = value;
        this.activeDuration = activeDuration;
        this.updateDate = updateDate;
    }

    @CheckResult
    public boolean isExpire() {
        // The test is strictly greater: with updateDate 1000 and activeDuration 500, the node is
        // still live at 1500 and expired from 1501.
        return (System.currentTimeMillis() - updateDate) > activeDuration;
    }

    @Nullable
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", key);
            // Raw bytes can't be placed in JSON, so the value is stored as Base64 text.
            jsonObject.put("value", new String(Base64.encode(value, Base64.DEFAULT)));
            jsonObject.put("activeDuration", activeDuration);
            jsonObject.put("updateDate", updateDate);
        } catch (JSONException e) {
            // A failed put is only logged; the partly filled object is still serialised below.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Nullable
    public static CacheNode toObject(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject != null) {
            try {
                // A missing field, or a duration or date that isn't numeric, throws JSONException
                // and yields null, so callers treat such content as no entry.
                return new CacheNode(jsonObject.getString("key")
                        , Base64.decode((String) jsonObject.get("value"), Base64.DEFAULT)
                        , jsonObject.getLong("activeDuration")
                        , jsonObject.getLong("updateDate"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
