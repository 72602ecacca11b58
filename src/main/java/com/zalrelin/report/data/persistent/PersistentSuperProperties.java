/*
 * Stores a JSON object under the "super_properties" preferences key, with the same JSON text round
 * trip as the last-day wrapper: a null object saves as an empty object and unparseable text loads
 * as an empty object after a debug log.
 */
package com.zalrelin.report.data.persistent;

import android.content.SharedPreferences;

import com.zalrelin.report.SALog;

import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class PersistentSuperProperties extends PersistentIdentity<JSONObject> {

    public PersistentSuperProperties(Future<SharedPreferences> loadStoredPreferences) {
        // Same string as PersistentLoader's SUPER_PROPERTIES name.
        super(loadStoredPreferences, "super_properties", new PersistentSerializer<JSONObject>() {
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
                    SALog.d("Persistent", "failed to load SuperProperties from SharedPreferences.", e);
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
