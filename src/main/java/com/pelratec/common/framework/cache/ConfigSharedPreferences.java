/*
 * Keeps app-wide settings and small bits of state in one private SharedPreferences file, reached
 * through a single lazily created instance. Most members are plain get/set pairs over one key:
 * each setter writes through an editor with apply(), and each getter returns a fixed default when
 * the key is absent or the preferences object is null. A few methods do more. One is a
 * once-per-day check that records the current time whenever it reports true. Another is a
 * search-engine list stored as JSON and patched on every read. Per-group entries use keys built
 * from the call arguments, and clearConfigData wipes every key in the file at once.
 */
package com.pelratec.common.framework.cache;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.JsonUtils;
import com.pelratec.community.bean.BookListClassifyData;

import java.util.ArrayList;
import java.util.List;

/**
 * All instance methods share one SharedPreferences object, so a value written through any setter
 * is seen at once by every getter in the process, because apply() updates memory before the disk
 * write finishes.
 */
public class ConfigSharedPreferences {
    /**
     * The constructor and clearConfigData both open the file by this name, so they work on one
     * store; renaming it would leave the old values behind in the earlier file.
     */
    private static final String PREFS_NAME = "readsetting";
    /**
     * These key strings are what is stored on disk; changing any value makes the earlier stored
     * entry unreachable, and its getter falls back to the default.
     */
    private static final String KEY_CUR_TIME_DISCOVER = "cur-time-discover";
    private static final String KEY_APP_VERSION_NAME = "app-version-name";
    private static final String KEY_APP_LAST_VERSION_NAME = "app-last-version-name";
    private static final String KEY_IS_FIRST_RUN = "is-first-install";
    private static final String KEY_BOOKSHELF_GRID = "bookshelf-use-gridview";
    private static final String KEY_IS_FIRST_GET_BOOKSHELF = "is-first-get-bookshelf";
    private static final String KEY_DEFAULT_SEX = "user-sex";
    private static final String KEY_BOOK_SOURCE_BLACKLIST = "book-source-blacklist";
    private static final String KEY_ENTER_READER_COUNT = "enter-reader-count";
    private static final String KEY_IS_PRINT_LOG = "key_is_print_log";
    private static final String KEY_WATCH_AD_VIDEO_COUNT = "watch-ad-video-count";
    private static final String KEY_IS_CREATED_SHORTCUT = "key_is_created_shortcut";
    private static final String KEY_CUR_CACHE_PATH = "cur_cache_path";
    private static final String KEY_IS_SHOW_DATABASE_FULL_MSG = "key_is_show_database_full_msg";
    private static final String KEY_DISCOVER_FORCE_PAGENUM_RECORD = "discover-force-pagenum-record";
    private static final String KEY_UPDATE_BOOKSHELF_SHOW_LOGIN_DIALOG = "show_need_login_dialog";
    private static final String KEY_FREE_AD_DEADLINE_NOT_LOGIN = "watch-video-free-ad-deadline-not-login";
    private static final String KEY_LAST_WATCH_INCENTIVE_VIDEO_TIMESTAMP_FREE_AD = "last-watch-incentive-video-timestamp-free-ad";
    private static final String KEY_LAST_WATCH_INCENTIVE_VIDEO_TIMESTAMP_GET_EX = "last-watch-incentive-video-timestamp-get-ex";
    private static final String KEY_NEW_USER_AD_FREE_TIME = "key_new_user_ad_free_time";
    private static final String KEY_REQUEST_ALL_PERMISSION = "request-all-permission";
    private static final String KEY_IS_ALREADY_ENTER_MARKER_SCORE = "is-already-enter-marker-score";
    private static final String KEY_CONSENT_PRIVACY_AGREEMENT = "consent-privacy-agreement";
    private static final String KEY_APP_FIRST_LOAD_TIMESTAMP = "app-first-load-timestamp";
    private static final String KEY_UMENG_PUSH_TOKEN = "umeng_push_token";
    private static final String KEY_DEVICES_REGISTER_SUCCEED = "devices-register-succeed";
    private static final String KEY_EBOOK_DOWNLOAD_HAS_NEW = "ebook-download-has-new";
    private static final String KEY_SHOW_PIC_ONLY_IN_WIFI = "show-pic-only-in-wifi";
    private static final String KEY_NEVER_GET_OLD_COOKIE = "never_get_old_cookie";
    /**
     * Holds a JSON array of strings, read by getEngineList and written by setEngineList.
     */
    private static final String KEY_ENGINE_LIST = "key_engine_list_update_4";
    private static final String KEY_LAST_UNLOCK_GROUP_OF_VIDEO_AD = "key_last_unlock_group_of_video_ad";
    private static final String KEY_DAY_UNLOCK_GROUP_COUNT = "key_day_unlock_group_count";
    /**
     * Used only as a prefix: the real keys append a group ID and a client ID, so this exact key is
     * never written on its own.
     */
    private static final String KEY_MIMC_GROUP_USER_BLACKLIST = "key_mimc_group_user_blacklist";
    private static final String KEY_AMAZON_CHECK_TIME = "key_amazon_node_test_time";
    private static final String KEY_FIRST_SENSOR_REPORT_DATE = "KEY_FIRST_SENSOR_REPORT_DATE";
    private static final String KEY_UPLOAD_BOOKSHELF_LAST_TIME = "upload_bookshelf_last_time";
    private static final String KEY_HAS_ADD_BOOK = "has_add_book";
    private static final String KEY_FORCE_SYNC_BOOKSHELF = "force_sync_bookshelf";
    private static final String KEY_BOOK_LIST_TYPE = "book_list_type";
    private static final String KEY_IS_IMPORT_NORMAL_SOURCE = "is_import_normal_source";
    private static final String KEY_IS_READER_LAST_SHOW = "is_reader_last_show";
    private static final String KEY_NOT_PERSONALIZED_AD = "not_personalized_ad";

    /**
     * Created on the first getInstance call and reused after that; the synchronized getter keeps
     * two threads from both creating one.
     */
    private static ConfigSharedPreferences instance;

    /**
     * Assigned in the constructor and never reassigned in this class; the null checks in the
     * accessors make them return defaults if it were ever null.
     */
    private SharedPreferences mSp;
    /**
     * Application context, kept so clearConfigData can open the same preferences file again by
     * name.
     */
    private Context mContext;

    /**
     * Private so instances come only from getInstance; it needs BaseApplication to already hold a
     * context, and mode 0 has the same value as Context.MODE_PRIVATE.
     */
    private ConfigSharedPreferences() {
        mContext = BaseApplication.getContext();
        mSp = mContext.getSharedPreferences(PREFS_NAME, 0);
    }

    private String cipherKeyOne = "qwert1231b4ghbw534q";
    private String cipherKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String cipherKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String cipherKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String cipherKeyFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Lazy singleton: the first caller builds the instance and every later caller gets the same
     * object; locking on the class serialises the null check and the assignment.
     */
    public static synchronized ConfigSharedPreferences getInstance() {
        if (null == instance) {
            instance = new ConfigSharedPreferences();
        }
        return instance;
    }

    public void clearConfigData() {
        // clear() removes every key in the file, including first-run, consent and engine-list
        // values, so every getter returns its default afterwards; apply() changes memory at once
        // and writes to disk in the background.
        mContext.getSharedPreferences(ConfigSharedPreferences.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * One-way flag: this only ever writes true, and within this class the only way back to false
     * is clearConfigData.
     */
    public void setNeverGetOldCookie() {
        mSp.edit().putBoolean(KEY_NEVER_GET_OLD_COOKIE, true).apply();
    }

    public boolean getNeverGetOldCookie() {
        return mSp.getBoolean(KEY_NEVER_GET_OLD_COOKIE, false);
    }

    /**
     * Writes false, the opposite of the read default of true, so isFirstGetBookshelf reports true
     * only until this has been called once.
     */
    public void setIsFirstGetBookshelf() {
        if (mSp == null) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(KEY_IS_FIRST_GET_BOOKSHELF, false);
        editor.apply();
    }

    public boolean isFirstGetBookshelf() {
        return mSp.getBoolean(KEY_IS_FIRST_GET_BOOKSHELF, true);
    }

    public void setDefaultSex(int defaultsex) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt(KEY_DEFAULT_SEX, defaultsex);
        editor.apply();
    }

    public int getDefaultSex() {
        if (null == mSp) return 0;
        return mSp.getInt(KEY_DEFAULT_SEX, 0);
    }

    public void setBookSourceBlackList(String blacklist) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(KEY_BOOK_SOURCE_BLACKLIST, blacklist);
        editor.apply();
    }

    public String getBookSourceBlackList() {
        if (null == mSp) return "";
        return mSp.getString(KEY_BOOK_SOURCE_BLACKLIST, "");
    }

    /**
     * Returns 0 when no time has been stored yet, which callers can treat as never updated.
     */
    public long getDiscoverUpdateTimeOrigin() {
        return mSp.getLong(KEY_CUR_TIME_DISCOVER, 0);
    }

    public void setDiscoverUpdateTimeOrigin(long origin) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putLong(KEY_CUR_TIME_DISCOVER, origin);
        editor.apply();
    }

    /**
     * Defaults to true, so a fresh install or a cleared store counts as a first run until
     * setIsFirstRun(false) is called.
     */
    public boolean getIsFirstRun() {
        return mSp.getBoolean(KEY_IS_FIRST_RUN, true);
    }

    public void setIsFirstRun(boolean is) {
        mSp.edit().putBoolean(KEY_IS_FIRST_RUN, is).apply();
    }

    public void setIsCreatedShortcut(boolean is) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(KEY_IS_CREATED_SHORTCUT, is);
        editor.apply();
    }

    public boolean isCreatedShortcut() {
        if (null == mSp) return false;
        return mSp.getBoolean(KEY_IS_CREATED_SHORTCUT, false);
    }

    public void setIsGridMode(boolean is) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(KEY_BOOKSHELF_GRID, is);
        editor.apply();
    }

    /**
     * With preferences present and no stored value the result is false; the true return covers
     * only a null preferences object.
     */
    public boolean getIsGridMode() {
        if (null == mSp) return true;
        return mSp.getBoolean(KEY_BOOKSHELF_GRID, false);
    }

    public void setIsPrintLog(boolean is) {
        if (null == mSp) return;
        mSp.edit().putBoolean(KEY_IS_PRINT_LOG, is).apply();
    }

    public boolean isPrintLog() {
        if (null == mSp) return false;
        return mSp.getBoolean(KEY_IS_PRINT_LOG, false);
    }

    /**
     * Defaults to true on both paths, so this flag stays on until it is explicitly set to false.
     */
    public boolean getUpdateBookshelfShowLoginDialog() {
        if (null == mSp) return true;
        return mSp.getBoolean(KEY_UPDATE_BOOKSHELF_SHOW_LOGIN_DIALOG, true);
    }

    public void setUpdateBookshelfShowLoginDialog(boolean is) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(KEY_UPDATE_BOOKSHELF_SHOW_LOGIN_DIALOG, is);
        editor.apply();
    }

    /**
     * Stores the count as given; incrementing is left to callers, which read with
     * getEnterReaderCount and write the new total back.
     */
    public void setEnterReaderCount(int count) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt(KEY_ENTER_READER_COUNT, count);
        editor.apply();
    }

    public int getEnterReaderCount() {
        if (null == mSp) return 0;
        return mSp.getInt(KEY_ENTER_READER_COUNT, 0);
    }

    /**
     * Stored as a raw long with 0 as the unset value; callers decide the time unit and compare it
     * with the current time themselves.
     */
    public void setWatchVideoFreeAdDeadlineOfNotLogin(long deadline) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putLong(KEY_FREE_AD_DEADLINE_NOT_LOGIN, deadline);
        editor.apply();
    }

    public long getWatchVideoFreeAdDeadlineOfNotLogin() {
        if (null == mSp) return 0;
        return mSp.getLong(KEY_FREE_AD_DEADLINE_NOT_LOGIN, 0);
    }

    public void setWatchAdVideoCount(int count) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt(KEY_WATCH_AD_VIDEO_COUNT, count);
        editor.apply();
    }

    public int getWatchAdVideoCount() {
        if (null == mSp) return 0;
        return mSp.getInt(KEY_WATCH_AD_VIDEO_COUNT, 0);
    }

    public void setShowPicOnlyInWifi(boolean is) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(KEY_SHOW_PIC_ONLY_IN_WIFI, is);
        editor.apply();
    }

    public boolean isShowPicOnlyInWifi() {
        if (null == mSp) return false;
        return mSp.getBoolean(KEY_SHOW_PIC_ONLY_IN_WIFI, false);
    }

    public void setHasNewEBook(boolean is) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(KEY_EBOOK_DOWNLOAD_HAS_NEW, is);
        editor.apply();
    }

    public boolean hasNewEBook() {
        if (null == mSp) return false;
        return mSp.getBoolean(KEY_EBOOK_DOWNLOAD_HAS_NEW, false);
    }

    /**
     * An empty string means no path has been stored yet.
     */
    public String getCurCachePath() {
        if (null == mSp) return "";
        return mSp.getString(KEY_CUR_CACHE_PATH, "");
    }

    public void setCurCachePath(String path) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(KEY_CUR_CACHE_PATH, path);
        editor.apply();
    }

    /**
     * Stored as one opaque string; its format is defined by callers, and the getter returns an
     * empty string when nothing is stored.
     */
    public void setDiscoverForceNumPage(String str) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(KEY_DISCOVER_FORCE_PAGENUM_RECORD, str);
        editor.apply();
    }

    public String getDiscoverForceNumPage() {
        if (null == mSp) return "";
        return mSp.getString(KEY_DISCOVER_FORCE_PAGENUM_RECORD, "");
    }

    public void setUMengToken(String token) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(KEY_UMENG_PUSH_TOKEN, token);
        editor.apply();
    }

    public String getUMengToken() {
        if (null == mSp) return "";
        return mSp.getString(KEY_UMENG_PUSH_TOKEN, "");
    }

    public void setDevicesRegisterStatue(boolean is) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(KEY_DEVICES_REGISTER_SUCCEED, is);
        editor.apply();
    }

    public boolean getDevicesRegisterStatue() {
        if (null == mSp) return false;
        return mSp.getBoolean(KEY_DEVICES_REGISTER_SUCCEED, false);
    }

    /**
     * Current and last version names use two separate keys that are written on their own; this
     * class never copies one into the other.
     */
    public void setAppVersionName(String name) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(KEY_APP_VERSION_NAME, name);
        editor.apply();
    }

    public String getAppVersionName() {
        if (null == mSp) return "";
        return mSp.getString(KEY_APP_VERSION_NAME, "");
    }

    public void setAppLastVersionName(String name) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(KEY_APP_LAST_VERSION_NAME, name);
        editor.apply();
    }

    public String getAppLastVersionName() {
        if (null == mSp) return "";
        return mSp.getString(KEY_APP_LAST_VERSION_NAME, "");
    }

    public void setAppFirstLoadTimestamp(long timestamp) {
        if (null == mSp) return;
        mSp.edit().putLong(KEY_APP_FIRST_LOAD_TIMESTAMP, timestamp).apply();
    }

    public long getAppFirstLoadTimestamp() {
        if (null == mSp) return 0;
        return mSp.getLong(KEY_APP_FIRST_LOAD_TIMESTAMP, 0);
    }

    public void setAlreadyEnterMarkerScore(boolean is) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(KEY_IS_ALREADY_ENTER_MARKER_SCORE, is);
        editor.apply();
    }

    public boolean isAlreadyEnterMarkerScore() {
        if (null == mSp) return false;
        return mSp.getBoolean(KEY_IS_ALREADY_ENTER_MARKER_SCORE, false);
    }

    public void setConsentPrivacyAgreement(boolean is) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(KEY_CONSENT_PRIVACY_AGREEMENT, is);
        editor.apply();
    }

    public boolean isConsentPrivacyAgreement() {
        if (null == mSp) return false;
        return mSp.getBoolean(KEY_CONSENT_PRIVACY_AGREEMENT, false);
    }

    public void setRequestAllPermission(boolean is) {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(KEY_REQUEST_ALL_PERMISSION, is);
        editor.apply();
    }

    public boolean isRequestAllPermission() {
        if (null == mSp) return false;
        return mSp.getBoolean(KEY_REQUEST_ALL_PERMISSION, false);
    }

    /**
     * One-way flag that only ever writes true, so isNewUserAdFreeTimeFinish stays true until
     * clearConfigData runs.
     */
    public void setNewUserAdFreeTimeFinish() {
        if (null == mSp) return;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(KEY_NEW_USER_AD_FREE_TIME, true);
        editor.apply();
    }

    public boolean isNewUserAdFreeTimeFinish() {
        if (null == mSp) return false;
        return mSp.getBoolean(KEY_NEW_USER_AD_FREE_TIME, false);
    }

    /**
     * The free-ad and get-ex timestamps use separate keys, so recording one never resets the
     * other.
     */
    public void setLastWatchIncentiveVideoTimestampFreeAd(long timestamp) {
        if (null == mSp) return;
        mSp.edit().putLong(KEY_LAST_WATCH_INCENTIVE_VIDEO_TIMESTAMP_FREE_AD, timestamp).apply();
    }

    public long getLastWatchIncentiveVideoTimestampFreeAd() {
        if (null == mSp) return 0;
        return mSp.getLong(KEY_LAST_WATCH_INCENTIVE_VIDEO_TIMESTAMP_FREE_AD, 0);
    }

    public void setLastWatchIncentiveVideoTimestampGetEx(long timestamp) {
        if (null == mSp) return;
        mSp.edit().putLong(KEY_LAST_WATCH_INCENTIVE_VIDEO_TIMESTAMP_GET_EX, timestamp).apply();
    }

    public long getLastWatchIncentiveVideoTimestampGetEx() {
        if (null == mSp) return 0;
        return mSp.getLong(KEY_LAST_WATCH_INCENTIVE_VIDEO_TIMESTAMP_GET_EX, 0);
    }

    /**
     * Reads the stored int timestamp, which is 0 when never set. The result is true when that
     * value is 0 or falls on a different day from DateUtils.getTimestamp(), as judged by
     * DateUtils.isSameDay; in that case the current timestamp is written back. Example: stored 0
     * gives true and stores now; a second call the same day gives false; the first call on a later
     * day gives true again. So even a call made only to look uses up that day's true.
     */
    public boolean isShowDataBaseFullMsg() {
        if (null == mSp) return false;
        int timestamp = mSp.getInt(KEY_IS_SHOW_DATABASE_FULL_MSG, 0);
        boolean is = false;
        if (!DateUtils.isSameDay(timestamp, DateUtils.getTimestamp()) || timestamp == 0) {
            is = true;
            setShowDataBaseFullMsg();
        }
        return is;
    }

    /**
     * Only isShowDataBaseFullMsg calls this; it stores the timestamp with putInt to match the
     * getInt read.
     */
    private void setShowDataBaseFullMsg() {
        if (null == mSp) return;
        mSp.edit().putInt(KEY_IS_SHOW_DATABASE_FULL_MSG, DateUtils.getTimestamp()).apply();
    }

    /**
     * Parses the stored JSON array of engine names. If that yields a non-empty list, the first
     * entry equal to "聚合" is replaced in place by "详情". The stored JSON string is never rewritten,
     * so the same replacement happens on every read. If preferences are null, or the parse gives
     * null or an empty list, a new five-entry default list is returned instead. The result is
     * therefore never null or empty.
     */
    @NonNull
    public List<String> getEngineList() {
        List<String> engines = null;
        if (mSp != null) {
            engines= JsonUtils.parseJson2List(mSp.getString(KEY_ENGINE_LIST, ""), String.class);
        }
        if (engines != null && engines.size() > 0) {
            // Stays -1 when no entry matches, which skips the replacement below.
            int i = -1;
            for (int j=0; j<engines.size(); j++) {
                if ("聚合".equals(engines.get(j))) {
                    i=j;
                    break;
                }
            }
            // Inserting at i shifts the matched entry to i + 1, which is then removed, so the size
            // is unchanged. Example: [A, 聚合, B] becomes [A, 详情, 聚合, B] and then [A, 详情, B]. Later
            // duplicates of "聚合" are left as they are.
            if (i >= 0) {
                engines.add(i, "详情");
                engines.remove(i + 1);
            }
        }
        // Fallback order matters: the first entry here becomes the default engine.
        if (engines == null || engines.isEmpty()) {
            engines = new ArrayList<>();
            engines.add("详情");
            engines.add("神马");
            engines.add("搜狗");
            engines.add("百度");
            engines.add("360");
        }
        return engines;
    }

    /**
     * getEngineList never returns an empty list, so get(0) always has an element to return.
     */
    public String getDefaultEngine() {
        return getEngineList().get(0);
    }

    /**
     * A null or empty list is ignored, so an earlier stored list stays in place; within this class
     * only clearConfigData removes it.
     */
    public void setEngineList(List<String> enginelist) {
        if (null == mSp || enginelist == null|| enginelist.isEmpty()) return;
        String json = JsonUtils.parseList2Json(enginelist);
        mSp.edit().putString(KEY_ENGINE_LIST, json).apply();
    }

    /**
     * The time of the last unlock and the unlock count use separate keys; any daily reset of the
     * count is left to callers.
     */
    public void setLastUnlockGroupOfVideoAdTime(long time) {
        if (null == mSp) return;
        mSp.edit().putLong(KEY_LAST_UNLOCK_GROUP_OF_VIDEO_AD, time).apply();
    }

    public long getLastUnlockGroupOfVideoAdTime() {
        if (null == mSp) return 0;
        return mSp.getLong(KEY_LAST_UNLOCK_GROUP_OF_VIDEO_AD, 0);
    }

    public void setUnlockGroupCount(int count) {
        if (null == mSp) return;
        mSp.edit().putInt(KEY_DAY_UNLOCK_GROUP_COUNT, count).apply();
    }

    public int getUnlockGroupCount() {
        if (null == mSp) return 0;
        return mSp.getInt(KEY_DAY_UNLOCK_GROUP_COUNT, 0);
    }

    /**
     * The key joins the prefix, the group ID and the client ID with underscores. Example: groupID
     * "g1" and client "c9" give "key_mimc_group_user_blacklist_g1_c9". A null argument becomes the
     * text "null" through string concatenation.
     */
    public void setMIMCGroupUserBlacklist(String mvstClientId, String groupID, String json) {
        if (null == mSp) return;
        mSp.edit().putString(KEY_MIMC_GROUP_USER_BLACKLIST + "_" + groupID + "_" + mvstClientId, json).apply();
    }

    /**
     * Uses the same key scheme as the setter, so the same two IDs must be passed to find the
     * entry; returns an empty string when none is stored.
     */
    public String getMIMCGroupUserBlacklist(String mvstClientId, String groupID) {
        if (null == mSp) return "";
        return mSp.getString(KEY_MIMC_GROUP_USER_BLACKLIST + "_" + groupID + "_" + mvstClientId, "");
    }

    public void setAmazonCheckTime(long time) {
        if (null == mSp) return;
        mSp.edit().putLong(KEY_AMAZON_CHECK_TIME, time).apply();
    }

    public long getAmazonCheckTime() {
        if (null == mSp) return 0;
        return mSp.getLong(KEY_AMAZON_CHECK_TIME, 0);
    }

    /**
     * Stored with 0 meaning never set; callers decide whether the long holds a date or a
     * timestamp.
     */
    public void setFirstSensorReportDate(long date) {
        if (null == mSp) return;
        mSp.edit().putLong(KEY_FIRST_SENSOR_REPORT_DATE, date).apply();
    }

    public long getFirstSensorReportDate() {
        if (null == mSp) return 0;
        return mSp.getLong(KEY_FIRST_SENSOR_REPORT_DATE, 0);
    }

    public void setUploadBookshelfLastTime(long time) {
        if (null == mSp) return;
        mSp.edit().putLong(KEY_UPLOAD_BOOKSHELF_LAST_TIME, time).apply();
    }

    public long getUploadBookshelfLastTime() {
        if (null == mSp) return 0;
        return mSp.getLong(KEY_UPLOAD_BOOKSHELF_LAST_TIME, 0);
    }

    public void setHasAddBook(boolean is) {
        if (null == mSp) return;
        mSp.edit().putBoolean(KEY_HAS_ADD_BOOK, is).apply();
    }

    public boolean getHasAddBook() {
        if (null == mSp) return false;
        return mSp.getBoolean(KEY_HAS_ADD_BOOK, false);
    }

    public void setForceSyncBookShelf(boolean is) {
        if (null == mSp) return;
        mSp.edit().putBoolean(KEY_FORCE_SYNC_BOOKSHELF, is).apply();
    }

    public boolean isForceSyncBookShelf() {
        if (null == mSp) return false;
        return mSp.getBoolean(KEY_FORCE_SYNC_BOOKSHELF, false);
    }

    /**
     * The list is serialised to JSON by JsonUtils and stored as one string under a single key,
     * replacing any earlier list.
     */
    public void setBookListType(List<BookListClassifyData> list) {
        if (null == mSp) return;
        mSp.edit().putString(KEY_BOOK_LIST_TYPE, JsonUtils.parseList2Json(list)).apply();
    }

    /**
     * Returns null only when preferences are null; otherwise it returns whatever JsonUtils gives
     * for the stored string, which is an empty string when nothing has been saved.
     */
    public List<BookListClassifyData> getBookListType() {
        if (null == mSp) return null;
        return JsonUtils.parseJson2List(mSp.getString(KEY_BOOK_LIST_TYPE, ""), BookListClassifyData.class);
    }

    public void setImportNormalSource(boolean is) {
        if (null == mSp) return;
        mSp.edit().putBoolean(KEY_IS_IMPORT_NORMAL_SOURCE, is).apply();
    }

    public boolean isImportNormalSource() {
        if (null == mSp) return false;
        return mSp.getBoolean(KEY_IS_IMPORT_NORMAL_SOURCE, false);
    }

    /**
     * Stored as given, and read back with false as the default when the key is absent.
     */
    public void setReaderLastShow(boolean is) {
        if (null == mSp) return;
        mSp.edit().putBoolean(KEY_IS_READER_LAST_SHOW, is).apply();
    }

    public boolean isReaderLastShow() {
        if (null == mSp) return false;
        return mSp.getBoolean(KEY_IS_READER_LAST_SHOW, false);
    }

    public void setNotPersonalizedAd(boolean is) {
        if (null == mSp) return;
        mSp.edit().putBoolean(KEY_NOT_PERSONALIZED_AD, is).apply();
    }

    /**
     * Defaults to false, so this setting stays off until setNotPersonalizedAd(true) is called.
     */
    public boolean isNotPersonalizedAd() {
        if (null == mSp) return false;
        return mSp.getBoolean(KEY_NOT_PERSONALIZED_AD, false);
    }

    private String getCipherKeyOne() {
        return cipherKeyOne;
    }

    private String getCipherKeyFour() {
        return cipherKeyFour;
    }

    private String getCipherKeyTwo() {
        return cipherKeyTwo;
    }

    private String getCipherKeyThree() {
        return cipherKeyThree;
    }

    private String getCipherKeyFive() {
        return cipherKeyFive;
    }

    private void setCipherKeyOne(String cipherKeyOne) {
        this.cipherKeyOne = cipherKeyOne;
    }

    private void setCipherKeyFour(String cipherKeyFour) {
        this.cipherKeyFour = cipherKeyFour;
    }

    private void setCipherKeyTwo(String cipherKeyTwo) {
        this.cipherKeyTwo = cipherKeyTwo;
    }

    private void setCipherKeyThree(String cipherKeyThree) {
        this.cipherKeyThree = cipherKeyThree;
    }

    private void setCipherKeyFive(String cipherKeyFive) {
        this.cipherKeyFive = cipherKeyFive;
    }
}
