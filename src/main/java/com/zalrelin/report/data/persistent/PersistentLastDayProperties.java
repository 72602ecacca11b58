/*
 * Stores a JSON object under the "last_day_data" preferences key by giving the base class a
 * serializer that turns the object into its JSON text and back. A null object is saved as the text
 * of an empty object, and stored text that fails to parse is logged at debug level and loaded as
 * an empty object, so corrupt data does not surface as an exception.
 */
package com.zalrelin.report.data.persistent;

import android.content.SharedPreferences;

import com.zalrelin.report.SALog;

import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class PersistentLastDayProperties extends PersistentIdentity<JSONObject> {

    public static final String KEY_TOTAL = "total";
    public static final String KEY_LAST_DAY_TOTAL = "last_day_total";
    public static final String KEY_UPDATE_TIME = "update_time";

    public PersistentLastDayProperties(Future<SharedPreferences> loadStoredPreferences) {
        // Same string as PersistentLoader's LAST_DAY_DATA name.
        super(loadStoredPreferences, "last_day_data", new PersistentSerializer<JSONObject>() {

            @Override
            public String save(JSONObject object) {
                if (object == null) {
                    object = create();
                }
                return object.toString();
            }

            @Override
            public JSONObject load(String value) {
                try {
                    return new JSONObject(value);
                } catch (final JSONException e) {
                    SALog.d("Persistent", "failed to load LastDayProperties from SharedPreferences.", e);
                }
                return new JSONObject();
            }

            @Override
            public JSONObject create() {
                return new JSONObject();
            }
        });
    }
}
