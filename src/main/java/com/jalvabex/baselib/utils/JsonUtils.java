/*
 * Converts between JSON text and Java objects with fastjson's static JSON methods. Parse errors of
 * any kind are caught, logged under the JsonUtils tag with their message and turned into null, so
 * callers must check for null. Serialization is not wrapped, and its exceptions reach the caller.
 */
package com.jalvabex.baselib.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * JSON text to objects and back (fastjson). A text that cannot be parsed gives null.
 */
public class JsonUtils {

    private static final String TAG = "JsonUtils";

    public static <T> T parseJson2Obj(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseJson2Obj error: " + e.getMessage());
            return null;
        }
    }

    public static <T> List<T> parseJson2List(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseJson2List error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Gives an untyped JSONObject, for reading fields by name without a target class.
     */
    public static JSONObject parseJson2JSONObject(String json) {
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            LogUtils.e(TAG, "parseJson2JSONObject error: " + e.getMessage());
            return null;
        }
    }

    public static String parseObj2Json(Object object) {
        return JSON.toJSONString(object);
    }

    public static String parseList2Json(List<?> list) {
        return JSON.toJSONString(list);
    }
}
