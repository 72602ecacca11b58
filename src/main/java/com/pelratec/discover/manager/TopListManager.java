/*
 * Keeps two ranking lists, the collection ranking and the rising ranking, in memory and mirrors
 * each one as JSON in a private SharedPreferences file. The constructor first fills built-in
 * default lists, then replaces each with its saved copy when that copy exists and is non-empty, so
 * the getters never return null. Each setter accepts a non-empty list at most once per 3600-unit
 * window of DateUtils.getTimestamp(), and each list keeps its own timestamp. An accepted list is
 * written to preferences and becomes the in-memory list. The single instance is reached through
 * getInstance(), which creates it on first call.
 */
package com.pelratec.discover.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalvabex.baselib.utils.DateUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.discover.mapping.BookCategoryListTypeDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类用来处理榜单数据的逻辑
 */
public class TopListManager {
    private static final String PREFS_NAME = "TOPLIST_CONFIG";
    private static final String KEY_COLLECTOR_LAST_DATA = "key_collector_last_data";
    private static final String KEY_GO_UP_LAST_DATA = "key_go_up_last_data";
    private static final String TAG = "TopListManager";

    private SharedPreferences mSp;
    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBravo = "qwert1231b4ghbw53hhw4q";
    private String keyCharlie = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEcho = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Timestamp of the last accepted collection-list save. It starts at 0 and is never written to
     * preferences, so after a new instance the first save is judged only against the current
     * timestamp.
     */
    private int mLastRequestCollectorTime = 0; // 上次请求收藏数据的时间
    private int mLastRequestGoUpTime = 0; // 上次请求上升数据的时间

    private List<BookCategoryListTypeDataBean> mCollectorData; // 收藏榜数据
    private List<BookCategoryListTypeDataBean> mGoUpData; // 上升榜数据

    private static TopListManager sInstance;

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards.
     * Because the constructor reads SharedPreferences, the first call also loads the saved lists.
     */
    public static TopListManager getInstance() {
        if (sInstance == null) {
            sInstance = new TopListManager();
        }
        return sInstance;
    }

    public TopListManager() {
        // 默认数据先填充上
        initDefultData();
        // 判断本地有哪些数据
        List<BookCategoryListTypeDataBean> list = getCollectorLastDataFromSp();
        // A missing or empty saved list leaves the defaults from initDefultData in place.
        if (list != null && !list.isEmpty()) {
            mCollectorData = list;
        }
        list = getGoUpLastDataFromSp();
        if (list != null && !list.isEmpty()) {
            mGoUpData = list;
        }
    }

    /**
     * 判断距上次时间戳是否不足一小时
     *
     * @return true 不足一小时
     */
    private boolean isSameHour(int lastTimestamp) {
        // Example: last 1000 and now 4000 give 3000, which is under 3600, so the result is true.
        // With last 0, the difference is the current timestamp itself.
        int period = DateUtils.getTimestamp() - lastTimestamp;
        return (period < 3600);
    }

    /**
     * 从sp获取收藏榜数据
     */
    private List<BookCategoryListTypeDataBean> getCollectorLastDataFromSp() {
        // Whichever method runs first creates the preferences handle. In practice the constructor
        // reaches this method first.
        if (mSp == null) {
            mSp = ReaderApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        String savedJson = mSp.getString(KEY_COLLECTOR_LAST_DATA, "");
        if (!TextUtils.isEmpty(savedJson)) {
            String json = savedJson;
            // Parses the saved JSON array back into beans. When nothing has been saved, the method
            // returns null instead.
            return JSON.parseArray(json, BookCategoryListTypeDataBean.class);
        }
        return null;
    }

    /**
     * 从sp获取上升榜数据
     */
    private List<BookCategoryListTypeDataBean> getGoUpLastDataFromSp() {
        if (mSp == null) {
            mSp = ReaderApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        String savedJson = mSp.getString(KEY_GO_UP_LAST_DATA, "");
        if (!TextUtils.isEmpty(savedJson)) {
            String json = savedJson;
            return JSON.parseArray(json, BookCategoryListTypeDataBean.class);
        }
        return null;
    }

    /**
     * 设置收藏榜上次请求拿到的数据
     */
    public void setCollectorLastData(List<BookCategoryListTypeDataBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // 判断是否在一个小时内
        if (isSameHour(mLastRequestCollectorTime)) {
            return;
        }
        // 存sp
        mLastRequestCollectorTime = DateUtils.getTimestamp();
        if (mSp == null) {
            mSp = ReaderApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        String json = JSON.toJSONString(list);
        // apply() writes in the background. The in-memory field set below is what getCollectorData
        // returns right away.
        mSp.edit().putString(KEY_COLLECTOR_LAST_DATA, json).apply();
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // through getCollectorData.
        mCollectorData = list;
    }

    /**
     * 设置上升榜上次请求拿到的数据
     */
    public void setGoUpLastData(List<BookCategoryListTypeDataBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // 判断是否在一个小时内
        if (isSameHour(mLastRequestGoUpTime)) {
            return;
        }
        // 存sp
        mLastRequestGoUpTime = DateUtils.getTimestamp();
        if (mSp == null) {
            mSp = ReaderApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        String json = JSON.toJSONString(list);
        mSp.edit().putString(KEY_GO_UP_LAST_DATA, json).apply();

        mGoUpData = list;
    }

    /**
     * Never null, because the constructor sets defaults and the setters only accept non-empty
     * lists.
     */
    public List<BookCategoryListTypeDataBean> getCollectorData() {
        return mCollectorData;
    }

    public List<BookCategoryListTypeDataBean> getGoUpData() {
        return mGoUpData;
    }


    /**
     * 收藏榜和上升榜的默认数据
     */
    private void initDefultData() {
        // 收藏榜
        mCollectorData = new ArrayList<>();
        // Each default entry pairs a book name with its collection count.
        mCollectorData.add(new BookCategoryListTypeDataBean("圣墟", 5306));
        mCollectorData.add(new BookCategoryListTypeDataBean("修真聊天群", 5102));
        mCollectorData.add(new BookCategoryListTypeDataBean("校花的贴身高手", 2474));
        // 上升榜
        mGoUpData = new ArrayList<>();
        mGoUpData.add(new BookCategoryListTypeDataBean("修真聊天群", 5102));
        mGoUpData.add(new BookCategoryListTypeDataBean("我有一座恐怖屋", 1291));
        mGoUpData.add(new BookCategoryListTypeDataBean("诡秘之主", 1024));
    }


    private String getKeyAlpha() {
        return keyAlpha;
    }


    private String getKeyDelta() {
        return keyDelta;
    }


    private String getKeyBravo() {
        return keyBravo;
    }


    private String getKeyCharlie() {
        return keyCharlie;
    }


    private String getKeyEcho() {
        return keyEcho;
    }


    private void setKeyAlpha(String keyAlpha) {
        this.keyAlpha = keyAlpha;
    }


    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }


    private void setKeyBravo(String keyBravo) {
        this.keyBravo = keyBravo;
    }


    private void setKeyCharlie(String keyCharlie) {
        this.keyCharlie = keyCharlie;
    }


    private void setKeyEcho(String keyEcho) {
        this.keyEcho = keyEcho;
    }
}
