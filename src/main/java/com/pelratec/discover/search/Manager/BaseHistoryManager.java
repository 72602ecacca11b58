/*
 * Keeps a bounded, ordered history of search queries in the "search-history" SharedPreferences
 * file, with one stored map per subclass key. The constructor reads the key through getKey(), then
 * init() loads that key's stored map into mQuerys, and every later change writes the whole map
 * back under the same key. Each entry maps a query to a JSONObject holding "type" and "freeze".
 * The LinkedHashMap's insertion order is the recency order, oldest first. add hands its write to a
 * thread pool, while remove, clear and get run on the caller's thread, and the methods that change
 * or read the map are synchronized on the instance.
 */
package com.pelratec.discover.search.Manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.pelratec.ReaderApplication;
import com.pelratec.common.utils.SharedPreferencesUtils;
import com.pelratec.discover.search.bean.SearchType;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseHistoryManager {
    private static final String SEARCH_HISTORY_DB_KEY = "search-history";
    protected static final String SEARCH_HISTORY_VAL_KEY = "history";
    /**
     * Upper bound on stored entries; add drops the oldest entry once the map grows past it.
     */
    protected static final int SEARCH_HISTORY_MAX_NUM = 10;
    private String saltA;
    private String saltB;
    private String saltC;
    private String saltD;
    private String saltE;

    private SharedPreferences mSharedPreferences = null;
    /**
     * Keys are queries in insertion order, oldest first; values are JSONObjects with "type" and
     * "freeze".
     */
    private LinkedHashMap<String, Object> mQuerys = null;
    private String mKey = null;


    private String getSaltA()
    {
        return saltA;
    }

    private String getSaltD()
    {
        return saltD;
    }

    private String getSaltB()
    {
        return saltB;
    }

    private String getSaltC()
    {
        return saltC;
    }

    private String getSaltE()
    {
        return saltE;
    }

    private void setSaltA(String saltA)
    {
        this.saltA=saltA;
    }

    private void setSaltD(String saltD)
    {
        this.saltD=saltD;
    }

    private void setSaltB(String saltB)
    {
        this.saltB=saltB;
    }

    private void setSaltC(String saltC)
    {
        this.saltC=saltC;
    }

    private void setSaltE(String saltE)
    {
        this.saltE=saltE;
    }

    protected BaseHistoryManager() {
        saltA="qwert1231b4ghbw534q";
        saltB="qwert1231b4ghbw53hhw4q";
        saltC="qwert1231b4ghjn6j5bw534q";
        saltD="qwert1231b4ghbwh354tbr534q";
        saltE="qwert1231b4g5jwnhsthbw534q";
        // getKey() runs here, before the subclass constructor body, so implementations must not
        // depend on subclass instance fields; the shown ones return static constants.
        this.mKey = getKey();
        init();
    }

    protected abstract String getKey();

    /**
     * Each field is loaded only while null, so a repeated call keeps the in-memory map. An empty
     * LinkedHashMap is the default when nothing is stored under mKey.
     */
    protected void init() {
        if (mSharedPreferences == null) {
            mSharedPreferences = ReaderApplication.getContext().getSharedPreferences(
                    SEARCH_HISTORY_DB_KEY, Context.MODE_PRIVATE);
        }
        if (mQuerys == null) {
            mQuerys = (LinkedHashMap<String, Object>) SharedPreferencesUtils.getMap(
                    mSharedPreferences,
                    mKey,
                    new LinkedHashMap<String, Object>());
        }
    }

    /**
     * The write runs later on the pool, so a get() right after this call may not yet include the
     * query.
     */
    protected void add(String val, final int type) {
        // 存储放于线程池中去执行
        final String finalVal = val;
        ThreadPoolManagerQuick.execute(new Runnable() {
            @Override
            public void run() {
                // Entries created through this path always get freeze set to false.
                add(finalVal, type, false);
            }
        });
    }

    /**
     * Moves the query to the newest end and keeps at most SEARCH_HISTORY_MAX_NUM entries. For
     * example, with 10 stored entries, a new eleventh query is put last, size becomes 11 > 10, and
     * the first (oldest) key is dropped.
     */
    private synchronized void add(String query, int type, boolean freeze) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        // Removing before the later put is what moves an existing query to the end, because put on
        // a key already in a LinkedHashMap keeps its old position.
        JSONObject info = (JSONObject) mQuerys.remove(query);
        try {
            if (info == null) {
                info = new JSONObject();
                info.put("freeze", freeze);
                info.put("type", type);
            } else if (!info.optBoolean("freeze", false)) {
                info.put("type", type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        mQuerys.put(query, info);
        // One eviction is enough, since each call adds at most one entry.
        if (mQuerys.size() > SEARCH_HISTORY_MAX_NUM) {
            String first = mQuerys.keySet().iterator().next();
            mQuerys.remove(first);
        }
        SharedPreferencesUtils.putMap(mSharedPreferences.edit(), mKey, mQuerys);
    }

    /**
     * Deletes the query only when its stored type equals the caller's type. An entry without
     * "type" makes getInt throw, so it stays, though the map is still written back.
     */
    protected synchronized void remove(String query, int type) {
        if (query == null || mQuerys == null || mQuerys.isEmpty()) {
            return;
        }
        JSONObject info = (JSONObject) mQuerys.get(query);
        if (info == null) {
            return;
        }
        try {
            if (type == (info.getInt("type"))) {
                mQuerys.remove(query);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharedPreferencesUtils.putMap(mSharedPreferences.edit(), mKey, mQuerys);
    }

    /**
     * commit() writes synchronously, and the in-memory map is cleared only when the write
     * succeeds, which keeps the two in step.
     */
    public synchronized void clear() {
        if (mSharedPreferences.edit().remove(mKey).commit()) {
            mQuerys.clear();
        }
    }

    /**
     * Fills the array from its last slot while walking oldest to newest, so the result is newest
     * first. For stored order a, b, c the result is [c, b, a]. A missing "type" reads as 0.
     */
    public synchronized SearchType[] get() {
        SearchType[] array = new SearchType[mQuerys.size()];
        Iterator<String> iterator = mQuerys.keySet().iterator();
        for (int i = mQuerys.size() - 1; i >= 0; i--) {
            array[i] = new SearchType();
            array[i].query = iterator.next().toString();
            try {
                JSONObject typeJson = new JSONObject((mQuerys.get(array[i].query)).toString());
                array[i].type = typeJson.optInt("type", 0);
            } catch (JSONException e) {
                array[i].type = 0;
                e.printStackTrace();
            }
        }
        return array;
    }
}
