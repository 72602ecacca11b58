/*
 * Builds a request signature: the app key from HttpBaseParamManagerProxy is placed around the
 * parameter values, taken in name order, and the resulting text goes through Md5Utils.hash.
 */
package com.jalvabex.baselib.utils;

import com.jalvabex.baselib.proxy.HttpBaseParamManagerProxy;
import com.jalvabex.baselib.utils.md5.Md5Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Signs request parameters with the app's key (IHttpBaseParamManager.getS()).
 */
public class ParamsSignUtils {

    /**
     * md5 of key + the values sorted by their names (null values left out) + key. Any "sign" in
     * params is removed first, so an old signature is never signed again.
     */
    public static String signForParametersV2(Map<String, Object> params) {
        // The removal changes the caller's map, so HttpUtils always passes a copy.
        params.remove("sign");
        String key = HttpBaseParamManagerProxy.getInstance().getS();
        if (key == null) {
            // A missing key becomes empty text, so the sign is then the hash of the sorted values
            // alone.
            key = "";
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>(params.entrySet());
        // Names only fix the order and are not part of the signed text: {b=2, a=1} with key k
        // signs "k12k".
        Collections.sort(entries, (o1, o2) -> o1.getKey().compareTo(o2.getKey()));
        StringBuilder builder = new StringBuilder(key);
        for (Map.Entry<String, Object> entry : entries) {
            if (entry.getValue() != null) {
                builder.append(entry.getValue());
            }
        }
        builder.append(key);
        return Md5Utils.hash(builder.toString());
    }
}
