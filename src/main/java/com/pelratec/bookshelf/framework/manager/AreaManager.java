/*
 * Keeps a persistent two-way mapping between user-created bookshelf group names and integer flags,
 * stored as name-to-int entries in a private SharedPreferences file. The single shared instance
 * loads all stored entries at construction into a name-to-flag map and a flag-to-name map, and
 * tracks the highest flag so each new group gets the next number. Every write updates both maps
 * and the file under the write lock, which keeps the three in step. Two localized built-in names
 * are held separately and never written to storage.
 */
package com.pelratec.bookshelf.framework.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelratec.R;
import com.pelratec.ReaderApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AreaManager {
    /**
     * Holder idiom: the instance is built when this nested class is first initialized, which
     * happens on the first ins() call. JVM class initialization runs it only once, even with
     * concurrent callers.
     */
    private static class DirManagerHolder {
        public static final AreaManager mIns = new AreaManager();
        //region Getter/Setter
        private String reserveNoteOne = "qwert1231b4ghbw534q";
        private String reserveNoteFour = "qwert1231b4ghbwh354tbr534q";
        private String reserveNoteTwo = "qwert1231b4ghbw53hhw4q";
        private String reserveNoteThree = "qwert1231b4ghjn6j5bw534q";
        private String reserveNoteFive = "qwert1231b4g5jwnhsthbw534q";

        private String getReserveNoteOne() {
            return reserveNoteOne;
        }

        private String getReserveNoteFour() {
            return reserveNoteFour;
        }

        private String getReserveNoteTwo() {
            return reserveNoteTwo;
        }

        private String getReserveNoteThree() {
            return reserveNoteThree;
        }

        private String getReserveNoteFive() {
            return reserveNoteFive;
        }

        private void setReserveNoteOne(String reserveNoteOne) {
            this.reserveNoteOne = reserveNoteOne;
        }

        private void setReserveNoteFour(String reserveNoteFour) {
            this.reserveNoteFour = reserveNoteFour;
        }

        private void setReserveNoteTwo(String reserveNoteTwo) {
            this.reserveNoteTwo = reserveNoteTwo;
        }

        private void setReserveNoteThree(String reserveNoteThree) {
            this.reserveNoteThree = reserveNoteThree;
        }

        private void setReserveNoteFive(String reserveNoteFive) {
            this.reserveNoteFive = reserveNoteFive;
        }
//endregion Getter/Setter
    }

    /**
     * Each entry's key is a group name and its value is that group's flag.
     */
    private static final String DIR_SP_NAME = "dir-map";
    /**
     * Prefix for flags that have no stored name; getDirName appends the flag number to it.
     */
    private static final String DEFAULT_DIR_NAME = "匿名分组";
    /**
     * Flags below this are reserved and deleteDir ignores them; the counter starts here, so the
     * first group created on an empty store gets 11.
     */
    private static final int MIN_FLAG_NO = 10;//最小的分组自增编号，这个和前面对应
    /**
     * addNewDir returns -3 only when more than this many groups exist, so with exactly 1200
     * stored, one more is still accepted.
     */
    private static final int RECYCLE_THRESHOLD = 1200;//分组的回收的门限值。也就是分组的上限

    /**
     * Holds the last flag handed out or loaded, not the next one; addNewDir increments it before
     * use.
     */
    private AtomicInteger mCurMaxFlag;

    private SharedPreferences mSp;
    private SharedPreferences.Editor mEditor;

    private Map<String, Integer> mDirMap;
    private Map<Integer, String> mFlagMap;
    /**
     * Both built-in names map to -1; getDirFlag and addNewDir consult this map before the stored
     * groups.
     */
    private HashMap<String, Integer> mBuiltInNames;
    private String dirLocal = ReaderApplication.getContext().getString(R.string.bookshelf_edit_dir_local_book);
    private String dirNormal = ReaderApplication.getContext().getString(R.string.bookshelf_edit_dir_normal);
    protected ReadWriteLock mLocker;


    private AreaManager() {
        mCurMaxFlag = new AtomicInteger(MIN_FLAG_NO);
        mSp = ReaderApplication.getContext().getSharedPreferences(DIR_SP_NAME, Context.MODE_PRIVATE);
        mEditor = mSp.edit();
        mLocker = new ReentrantReadWriteLock();
        mFlagMap = new HashMap<>();
        // 从存储中读取已有分组，并记录最大的分组编号
        try {
            // getAll returns a Map<String, ?>, and this unchecked cast is only checked when a
            // value is used. A non-Integer value throws ClassCastException at the comparison
            // below, which ends the loop at that entry.
            mDirMap = (Map<String, Integer>) mSp.getAll();
            for (Map.Entry<String, Integer> entry : mDirMap.entrySet()) {
                // Raise the counter to the largest stored flag; with stored flags 11 and 14 it
                // ends at 14, so the next new group gets 15.
                if(entry.getValue() > mCurMaxFlag.get()) {
                    mCurMaxFlag.set(entry.getValue());
                }
                mFlagMap.put(entry.getValue(), entry.getKey());
            }
        } catch (Throwable throwable){
            // 读取失败时保留已读取的部分
        }

        // If getAll itself threw, the map was never assigned, so fall back to an empty one and
        // later lookups still work.
        if (mDirMap == null) {
            mDirMap = new HashMap<>();
        }

        mBuiltInNames = new HashMap<>();
        mBuiltInNames.put(dirLocal, -1);
        mBuiltInNames.put(dirNormal, -1);

    }

    public static AreaManager ins() {
        return DirManagerHolder.mIns;
    }

    /**
     * 转换分组名称到代码，内置的分组返回其内置编号，
     * 一般的分组名称返回其编号，不存在返回 -1
     */
    public int getDirFlag(String dir_name) {
        // Both built-ins hold -1, so a built-in name yields -1, the same result as an unknown
        // name.
        if(mBuiltInNames.containsKey(dir_name)) {
            Integer flag = mBuiltInNames.get(dir_name);
            return flag == null ? 0 : flag;
        } else {
            if(mDirMap.containsKey(dir_name)) {
                Integer flag = mDirMap.get(dir_name);
                if (flag != null) {
                    return flag;
                }
            }
            return -1;
        }
    }

    /**
     * 获取分组名称
     */
    public String getDirName(int dir_flag) {
        // Flags 3 and 0 map straight to the two built-in names without touching the maps or the
        // lock.
        switch(dir_flag) {
            case 3:
                return dirLocal;
            case 0:
                return dirNormal;
        }

        try {
            mLocker.readLock().lock();
            if(mFlagMap.containsKey(dir_flag)) {
                return mFlagMap.get(dir_flag);
            }
        } finally {
            mLocker.readLock().unlock();
        }
        // A flag with no entry gets a generated name; for example, flag 15 becomes "匿名分组15".
        return DEFAULT_DIR_NAME + dir_flag;
    }

    public Set<Integer> getAllCustomAreaFlag() {
        if (mFlagMap == null) {
            return null;
        }
        // keySet is a view backed by the map, so later adds and deletes show through the returned
        // set.
        return mFlagMap.keySet();
    }

    /**
     * 创建一个分组，如果分组名称存在，返回存在的分组Flag。-1代表不是合法的分组，-2为名字不合法-3超过最大值。
     * 否则返回分组的Flag
     */
    public int addNewDir(String new_dir) {

        // Null or empty names, and names of 20 or more characters, are rejected with -2; a
        // 19-character name passes.
        if(TextUtils.isEmpty(new_dir) || new_dir.length() >= 20) {
            return -2;
        }

        try {
            mLocker.writeLock().lock();
            //重复创建的直接返回flag
            if(mDirMap.containsKey(new_dir)) {
                Integer dir_flag = mDirMap.get(new_dir);
                return dir_flag != null ? dir_flag : 0;
            }
            // A built-in name returns its value, -1, and is never stored.
            if(mBuiltInNames.containsKey(new_dir)) {
                Integer dir_flag = mBuiltInNames.get(new_dir);
                return dir_flag != null ? dir_flag : 0;
            }

            // This runs after the duplicate checks, so an existing name still returns its flag
            // when the store is full.
            if (mDirMap.size() > RECYCLE_THRESHOLD) {
                return -3;
            }

            // Within a run, flags only grow and a deleted flag is not reissued. After a restart
            // the counter is rebuilt from the stored flags, so a deleted highest flag can come
            // back: store 11 and 12, delete 12, restart, and the next new group is 12.
            int mCurFlag= mCurMaxFlag.addAndGet(1);
            mDirMap.put(new_dir, mCurFlag);
            mFlagMap.put(mCurFlag, new_dir);
            mEditor.putInt(new_dir, mCurFlag);
            // commit writes synchronously, inside the write lock, so the file matches the maps
            // when the lock is released.
            mEditor.commit();
            return mCurFlag;
        } finally {
            mLocker.writeLock().unlock();
        }
    }

    /**
     * Stores a name under a flag the caller chooses. It does nothing for an empty name, or for a
     * flag that already has a name, so it never renames a group.
     */
    public void setDirName(String action_dir, int mCheckedDirFlag) {
        if(TextUtils.isEmpty(action_dir)) {
            return;
        }

        try {
            mLocker.writeLock().lock();
            if(mFlagMap.containsKey(mCheckedDirFlag)) {
                return;
            }
            // Lifts the counter to the given flag so addNewDir will not reissue it; storing flag
            // 30 while the counter is 12 makes the next new group 31.
            mCurMaxFlag.set(Math.max(mCurMaxFlag.get(), mCheckedDirFlag));
            mDirMap.put(action_dir, mCheckedDirFlag);
            mFlagMap.put(mCheckedDirFlag, action_dir);
            mEditor.putInt(action_dir, mCheckedDirFlag);
            mEditor.commit();
        } finally {
            mLocker.writeLock().unlock();
        }
    }

    public void deleteDir(int dirFlag) {
        // Flags under 10, including the built-in 0 and 3, cannot be deleted.
        if(dirFlag < MIN_FLAG_NO) {
            return;
        }

        try {
            mLocker.writeLock().lock();

            if(!mFlagMap.containsKey(dirFlag)) {
                return;
            }

            // The name is fetched first because both the name map and the preference file are
            // keyed by name.
            String dir = mFlagMap.get(dirFlag);
            mDirMap.remove(dir);
            mFlagMap.remove(dirFlag);
            mEditor.remove(dir);
            mEditor.commit();
        } finally {
            mLocker.writeLock().unlock();
        }
    }
    //region Getter/Setter
    private String reserveNoteOne = "qwert1231b4ghbw534q";
    private String reserveNoteFour = "qwert1231b4ghbwh354tbr534q";
    private String reserveNoteTwo = "qwert1231b4ghbw53hhw4q";
    private String reserveNoteThree = "qwert1231b4ghjn6j5bw534q";
    private String reserveNoteFive = "qwert1231b4g5jwnhsthbw534q";

    private String getReserveNoteOne() {
        return reserveNoteOne;
    }

    private String getReserveNoteFour() {
        return reserveNoteFour;
    }

    private String getReserveNoteTwo() {
        return reserveNoteTwo;
    }

    private String getReserveNoteThree() {
        return reserveNoteThree;
    }

    private String getReserveNoteFive() {
        return reserveNoteFive;
    }

    private void setReserveNoteOne(String reserveNoteOne) {
        this.reserveNoteOne = reserveNoteOne;
    }

    private void setReserveNoteFour(String reserveNoteFour) {
        this.reserveNoteFour = reserveNoteFour;
    }

    private void setReserveNoteTwo(String reserveNoteTwo) {
        this.reserveNoteTwo = reserveNoteTwo;
    }

    private void setReserveNoteThree(String reserveNoteThree) {
        this.reserveNoteThree = reserveNoteThree;
    }

    private void setReserveNoteFive(String reserveNoteFive) {
        this.reserveNoteFive = reserveNoteFive;
    }
//endregion Getter/Setter
}
