/*
 * Stores values in Android SharedPreferences by type, flattening sets and maps into one
 * semicolon-separated string and parsing them back. put dispatches on the runtime type and commits
 * once, while putSet leaves committing to its caller and putMap commits itself. getStringSet and
 * getMap reverse the formats written by putSet and putMap.
 */
package com.pelratec.common.utils;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPreferencesUtils {
    /**
     * Separator shared by the set and map formats, written after every entry including the last.
     */
    static final String regularEx = ";";

    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 将以分号分隔的字符串反序列化为 字符串集合
     * @param key
     * @param defs 默认值
     * @return  字符串集合
     */
    public static Set<String> getStringSet(SharedPreferences sharedPreferences, String key , Set<String> defs) {
        // Reads the set format written by putSet. For example "a;b;;c;" splits into a, b, empty
        // and c; the empty piece is skipped, giving {a, b, c}.
        String tempString = null;
        try {
            tempString = sharedPreferences.getString(key, "");
        }catch (RuntimeException e){
            // A value stored as a native string set under this key cannot be read as a string, so
            // it is removed to let later reads and writes succeed.
            if (e.getMessage().equals("java.util.HashSet cannot be cast to java.lang.String")){
                sharedPreferences.edit().remove(key).commit();
            }
            return defs;
        }
        if (tempString.length() == 0) {
            return defs;
        }
        String[] set = tempString.split(regularEx);
        // When defs is non-null the parsed items are added into the caller's own set, which is
        // then returned.
        if (defs == null) {
            defs = new HashSet<String>();
        }
        for (String s : set) {
            if (s.length() == 0) {
                continue;
            }
            defs.add(s);
        }
        return defs;
    }

    /**
     * 保存多个数据到 SharedPreferences 中，可以保存 boolean、float、int、long、String 等类型，Set 与 Map 将被序列化再保存。
     * @param editor editor
     * @param key 要存储的key
     * @param value 要存储的值
     * @return true or false
     */
    @SuppressWarnings("unchecked")
    public static boolean put(SharedPreferences.Editor editor, String key, Object value){
        // Returns true only when the value matched a supported type and commit ran without an
        // exception; an unsupported type is never written.
        if (editor == null || key == null || value == null)
            return false;
        try {
            if(value instanceof Boolean){
                editor.putBoolean(key, (Boolean) value);
            }else if(value instanceof Integer){
                editor.putInt(key, (Integer) value);
            }else if(value instanceof Long){
                editor.putLong(key, (Long) value);
            }else if(value instanceof Float){
                editor.putFloat(key, (Float) value);
            }else if(value instanceof String){
                editor.putString(key, (String) value);
            }else if(value instanceof Set){
                // putSet and putMap only stage or write a string; the commit below applies it.
                putSet(editor, key, (Set)value);
            }else if(value instanceof Map){
                putMap(editor, key, (Map)value);
            }else{
                //不符合以上列出的几种类型，不保存
                return false;
            }
            // Any exception, such as a ClassCastException from putMap on a non-JSONObject value,
            // is caught and reported as false.
            editor.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean putSet(SharedPreferences.Editor editor, String key, Set<?> vals){
        if (editor == null || key == null || vals == null)
            return false;
        // An empty set writes nothing and returns false, leaving any old value in place.
        if (!vals.isEmpty()){
            String set = "";
            // Null elements are skipped, so {"a", null, "b"} becomes "a;b;" in the set's iteration
            // order.
            for (Object ob : vals.toArray()){
                if (ob == null)
                    continue;
                set += ob.toString();
                set += regularEx;
            }
            editor.putString(key, set);
            return true;
        }else
            return false;
    }

    //Map:序列化与反序列化
    public static Map<String, Object> getMap(SharedPreferences sharedPreferences, String key, Map<String, Object> def){
        // A LinkedHashMap keeps entries in the order they were stored.
        Map<String, Object> returnMap = new LinkedHashMap<String, Object>();
        String tempString = sharedPreferences.getString(key, "");
        String[] set = tempString.split(regularEx);
        for (String str : set){
            // The limit of 2 splits only at the first "=", so "=" characters inside the JSON value
            // stay intact.
            String[] single = str.split("=", 2);
            // An empty stored string splits into one empty piece, so the loop stops here and def
            // is returned.
            if (single[0].equals(""))
                break;
            JSONObject obj = new JSONObject();
            if (single.length > 1){
                try {
                    // If the value is not valid JSON, the empty JSONObject created above is stored
                    // instead.
                    obj = new JSONObject(single[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            returnMap.put(single[0], obj);
        }
        if (returnMap.size() > 0)
            return returnMap;
        else
            return def;
    }

    public static boolean putMap(SharedPreferences.Editor editor, String key, Map vals){
        if (editor == null || key == null || vals == null)
            return false;
        String set = "";
        StringBuilder sb = new StringBuilder();
        for (Object ob : vals.keySet()){
            String k = ob.toString();
            // Every value must be a JSONObject. It is looked up with the key's string form, so
            // {"u": {"x":1}} is written as u={"x":1};
            String v = ((JSONObject) vals.get(k)).toString();
            // Empty keys are skipped because getMap would stop reading at an empty key.
            if (k.equals(""))
                continue;
            sb.append(k);
            sb.append("=");
            sb.append(v);
            sb.append(regularEx);
        }
        set = sb.toString();
        editor.putString(key, set);
        editor.commit();
        return true;
    }

    private String getKeyOne() {
        return keyOne;
    }

    private String getKeyFour() {
        return keyFour;
    }

    private String getKeyTwo() {
        return keyTwo;
    }

    private String getKeyThree() {
        return keyThree;
    }

    private String getKeyFive() {
        return keyFive;
    }

    private void setKeyOne(String KeyOne) {
        this.keyOne = KeyOne;
    }

    private void setKeyFour(String KeyFour) {
        this.keyFour = KeyFour;
    }

    private void setKeyTwo(String KeyTwo) {
        this.keyTwo = KeyTwo;
    }

    private void setKeyThree(String KeyThree) {
        this.keyThree = KeyThree;
    }

    private void setKeyFive(String KeyFive) {
        this.keyFive = KeyFive;
    }
}
