/*
 * Records one-shot flags, such as guides or notices to show once, as bits in a private
 * SharedPreferences file. A resource counts as on until turnOff sets its bit, and after that isOn
 * returns false. Ordinary ids are kept in integers under the keys "per-0" and "per-1", 32 ids
 * each. Ids with the top bit set go to one temporary integer that clearTempData removes, which
 * turns them all back on. Every access is synchronized on the single instance.
 */
package com.pelratec.common.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratec.ReaderApplication;

public class DisposableResourceManager {
    private static DisposableResourceManager sInstance;
    private static final String DB_NAME = "disposable-res";
    /**
     * Limits ordinary ids to 0..63: getPerNo divides by MAX_PER_ELEM and rejects any result of
     * MAX_ELEM_NUM or more.
     */
    private static final int MAX_ELEM_NUM = 2;
    private static final int MAX_PER_ELEM = 32;
    private static final String PER_KEY = "per-";
    private static final String TMP_KEY = "tmp-key";
    // 临时的开关，由 clearTempData 清除
    public static int RESOURCE_TMP_MASK = 1 << 31;
    /**
     * Temporary ids carry the top bit from RESOURCE_TMP_MASK plus their own low bit, so isOn and
     * turnOff can send them to the temporary key.
     */
    public static int RESOURCE_TMP_SUGGEST = 1 << 31 | 0x4;
    public static int RESOURCE_TMP_VOTE = 1 << 31 | 0x2;
    /**
     * Clears the top bit so a temporary check compares only the low bits of the id. Without it,
     * every temporary id would match any stored temporary flag.
     */
    public static int RESOURCE_TMP_MASK_D = ~(1 << 31);

    public static int RESOURCE_DISCOVER_FARVOR = 0x2;
    public static int RESOURCE_LOCAL_BOOKMARK = 0x3;
    public static int RESOURCE_DISCOVER_COLLECT = 0x4;
    public static int RESOURCE_DISCOVER_DOWNLOAD = 0x5;
    public static int RESOURCE_GUIDE_TRANS_MODE = 0x6;
    public static int RESOURCE_NOTICE_TRANS_MODE = 0x7;
    public static int RESOURCE_GUIDE_BOOKSHELF_MENU = 0x8;
    public static int RESOURCE_NEED_CHOOSE_CACHE_PATH = 0x9;
    public static int RESOURCE_GUIDE_SEARCH_ADD_SHELF = 0xA;
    public static int RESOURCE_GUIDE_BOOKSHELF_ADD_BOOK = 0xB;
    public static int RESOURCE_GUIDE_BOOKSHELF_SEARCH_BOOK = 0xC;
    public static int RESOURCE_GUIDE_CLASSIFY = 0xD;
    public static int RESOURCE_GUIDE_START_READ = 0xE;
    public static int RESOURCE_GUIDE_SEARCH_CLASSIFY = 0xF;
    public static int RESOURCE_GUIDE_WEBVIEW_HEAD = 0x10;
    public static int RESOURCE_GUIDE_SEARCH_BOOK = 0x11;
    public static int RESOURCE_GUIDE_DISCOVER_OPERATION_MENU = 0x12;
    public static int RESOURCE_GUIDE_SEARCH_RESULT_LIST = 0x13;
    public static int RESOURCE_GUIDE_TRANS_TOOLS_BAR = 0x14;
    public static int RESOURCE_GUIDE_AWARD_PRIZE_RECORD = 0x15;

    /**
     * Stays null only if getSharedPreferences returned null; each public method then does nothing,
     * and isOn reports false.
     */
    private SharedPreferences mSp = null;

    private DisposableResourceManager() {
        mSp = ReaderApplication.getContext().getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance on first call and opens the preference file at that point.
     */
    public static DisposableResourceManager getInstance() {
        if (sInstance == null)
            sInstance = new DisposableResourceManager();
        return sInstance;
    }

    public synchronized boolean isOn(int id) {
        if (mSp == null) {
            return false;
        }

        boolean ret;

        if ((RESOURCE_TMP_MASK & id) != 0) {
            // A temporary id is off once its low bit is in the stored temporary flags. Example:
            // after turnOff(RESOURCE_TMP_VOTE) the stored value contains 0x80000002, and
            // 0x80000002 & stored & 0x7FFFFFFF = 0x2, so isOn returns false.
            ret = (id & mSp.getInt(TMP_KEY, 0) & RESOURCE_TMP_MASK_D) != 0 ? false : true;
            return ret;
        }

        int per = getPerNo(id);
        if (per < 0)
            return false;

        // Java uses only the low 5 bits of an int shift count, so in slot 1 id 40 tests the same
        // bit as 1 << 8. Example: RESOURCE_GUIDE_AWARD_PRIZE_RECORD (21) is in slot 0 and tests
        // bit 21 of "per-0".
        ret = (mSp.getInt(PER_KEY + per, 0) & (1 << id)) != 0 ? false : true;

        return ret;
    }

    /**
     * Sets the id's bit and writes it with commit, which saves synchronously. It returns early
     * when the bit is already set, so repeated calls do not write again.
     */
    public synchronized void turnOff(int id) {
        if (mSp == null) {
            return;
        }

        if ((RESOURCE_TMP_MASK & id) != 0) {
            int flag = mSp.getInt(TMP_KEY, 0);
            if ((flag & id & RESOURCE_TMP_MASK_D) != 0)
                return;
            //设置标志
            SharedPreferences.Editor edit = mSp.edit();
            // Adding the whole id also stores the top bit; isOn strips that bit when it reads.
            edit.putInt(TMP_KEY, flag | id);
            edit.commit();
        }

        // A temporary id is negative, so id / 32 is negative and getPerNo returns -1. The
        // temporary path therefore ends here without touching the "per-" keys.
        int per = getPerNo(id);
        if (per < 0)
            return;

        int flag = mSp.getInt(PER_KEY + per, 0);
        if ((flag & (1 << id)) != 0)
            return;

        //设置标志
        SharedPreferences.Editor edit = mSp.edit();
        edit.putInt(PER_KEY + per, flag | (1 << id));
        edit.commit();
    }

    /**
     * Removes only the temporary key, so every temporary id reads as on again, while the "per-"
     * flags stay as they are.
     */
    public synchronized void clearTempData() {
        if (mSp == null) {
            return;
        }

        SharedPreferences.Editor edit = mSp.edit();
        edit.remove(TMP_KEY);
        edit.commit();
    }

    /**
     * Maps an id to its storage slot: 0..31 go to 0, 32..63 to 1, and anything else to -1, which
     * callers treat as unknown.
     */
    private int getPerNo(int id) {
        int per = id / MAX_PER_ELEM;
        if (per >= MAX_ELEM_NUM || per < 0)
            return -1;

        return per;
    }
    private String stringSlotOne = "qwert1231b4ghbw534q";

    private String getStringSlotOne() {
        return stringSlotOne;
    }

    private void setStringSlotOne(String data) {
        this.stringSlotOne = data;
    }
    private String stringSlotFour = "qwert1231b4ghbwh354tbr534q";

    private String getStringSlotFour() {
        return stringSlotFour;
    }

    private void setStringSlotFour(String data) {
        this.stringSlotFour = data;
    }
    private String stringSlotTwo = "qwert1231b4ghbw53hhw4q";

    private String getStringSlotTwo() {
        return stringSlotTwo;
    }

    private void setStringSlotTwo(String data) {
        this.stringSlotTwo = data;
    }
    private String stringSlotThree = "qwert1231b4ghjn6j5bw534q";

    private String getStringSlotThree() {
        return stringSlotThree;
    }

    private void setStringSlotThree(String data) {
        this.stringSlotThree = data;
    }
    private String stringSlotFive = "qwert1231b4g5jwnhsthbw534q";

    private String getStringSlotFive() {
        return stringSlotFive;
    }

    private void setStringSlotFive(String data) {
        this.stringSlotFive = data;
    }
}
