/*
 * Persists one reading record per book id as an ORMLite row in the ReadRecord table. The row holds
 * the last read position, cache progress and a pending-operation flag. Plain setters change only
 * the in-memory object. The update* methods also write one column through the inherited update
 * calls, named by the column constants. The four overridden hooks at the end give the base class
 * its table, key column, key value and DAO.
 */
package com.pelratec.bookshelf.mapping;

import android.text.TextUtils;

import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.database.DataBaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.HashMap;
import java.util.Locale;

@DatabaseTable(tableName = DBReadRecord.TABLE_NAME)
@Deprecated
public class DBReadRecord extends DBBase {
    private static final String TAG = "DBReadRecord";

    /* 表示该记录的操作 */
    public static final int OPERATION_DEL = 1; //表示该记录被删除
    /**
     * These codes are what mDeleteFlag holds; setOperation, getOperation, updateDeleteFlag and
     * isDeleted all read or write that one field.
     */
    public static final int OPERATION_NORMAL = 0; //正常
    public static final int OPERATION_UPDATE = 2; //表示该记录被更新过
    public static final int OPERATION_ADD = 3; //表示该记录被添加

    // id 字段
    @DatabaseField(id = true)
    private String id;

    /**
     * Each defaultValue sets the column default in the table, while the Java initializer sets the
     * value for objects built with new; keep the two in step when changing either.
     */
    @DatabaseField(defaultValue = "0")
    private int readTimestamp = 0;
    @DatabaseField(defaultValue = "0")
    private int area_flag = 0;
    @DatabaseField(defaultValue = "false")
    private boolean mHasNew = false;
    @DatabaseField(defaultValue = "0")
    private int mRecordType = 0;
    @DatabaseField(defaultValue = "0")
    private int mDeleteFlag = OPERATION_NORMAL; //0:正常,1:删除,2:更新,3:添加
    @DatabaseField(defaultValue = "")
    private String mCurl = "";
    /**
     * -1 is the starting value for both cidx and pageIdx before a position is stored, and
     * getChapterIndex and getPageIndex return it unchanged.
     */
    @DatabaseField(defaultValue = "-1")
    private int cidx = -1;
    @DatabaseField(defaultValue = "")
    private String cid = "";
    @DatabaseField(defaultValue = "")
    private String cname = "";
    @DatabaseField(defaultValue = "-1")
    private int pageIdx = -1;
    @DatabaseField(defaultValue = "false")
    private boolean mIsAutoCache = false;
    /**
     * mCacheStatus, mCacheSize and mCacheStart are the three fields cleared by resetCacheInfo;
     * mCacheSize is divided by 1024 to give megabytes in getCacheSizeString.
     */
    @DatabaseField(defaultValue = "0")
    private int mCacheStatus = 0;
    @DatabaseField(defaultValue = "0")
    private int mCacheSize = 0;
    @DatabaseField(defaultValue = "0")
    private int mCacheStart = 0;
    @DatabaseField(defaultValue = "0")
    private int mCacheChn = 0;
    @DatabaseField(defaultValue = "")
    private String mCacheLastTitle = "";
    @DatabaseField(defaultValue = "0")
    private boolean mIsHideReadRecord = false;


    /**
     * No Java initializer, so new objects start at 0; only the value 1 makes isOnlyCollect true.
     */
    @DatabaseField(defaultValue = "0")
    private int onlyCollect;


    private String reserveSlotA="qwert1231b4ghbw534q";

    private String reserveSlotB="qwert1231b4ghbw53hhw4q";

    private String reserveSlotC="qwert1231b4ghjn6j5bw534q";

    private String reserveSlotD="qwert1231b4ghbwh354tbr534q";

    private String reserveSlotE="qwert1231b4g5jwnhsthbw534q";


    /**
     * ORMLite needs a no-argument constructor to build objects from rows; id stays null here, so
     * isValid is false until setId is called.
     */
    public DBReadRecord() {
    }

    /**
     * Sets only the key; every other field keeps its initializer value.
     */
    public DBReadRecord(final String id) {
        super();
        this.id = id;
    }

    /**
     * A null or empty id makes the record invalid, and that same id is the key value handed to the
     * base class by getIdValue.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(id);
    }

    /**
     * Stores the status in memory and passes only the mCacheStatus column and its new value to the
     * inherited single-column update.
     */
    public void updateCacheStatus(final int cacheStatus) {
        mCacheStatus = cacheStatus;
        update(COLUMN_NAME_CACHE_STATUS, mCacheStatus);
    }

    public void updateCacheSize(final int cacheSize) {
        mCacheSize = cacheSize;
        update(COLUMN_NAME_CACHE_SIZE, mCacheSize);
    }

    /**
     * Same pattern as updateCacheStatus, applied to the cache start value under the mCacheStart
     * column.
     */
    public void updateCacheStart(final int rawCachedStart) {
        mCacheStart = rawCachedStart;
        update(COLUMN_NAME_CACHE_START, mCacheStart);
    }

    /**
     * Unlike the other update methods, this uses the map form of the inherited update with a
     * single mDeleteFlag entry; setOperation changes the same field without writing anything.
     */
    public void updateDeleteFlag(final int deleteFlag) {
        mDeleteFlag = deleteFlag;
        HashMap<String, Object> data = new HashMap<>();
        data.put(COLUMN_NAME_DELETE_FLAG, mDeleteFlag);
        update(data);
    }

    public void updateCacheChn(final int chn) {
        mCacheChn = chn;
        update(COLUMN_NAME_CACHE_CHN, mCacheChn);
    }

    /**
     * A null or empty title is ignored: neither the field nor the column changes, so the last
     * non-empty title is kept.
     */
    public void updateCacheLastTitle(final String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mCacheLastTitle = title;
        update(COLUMN_NAME_CACHE_LAST_TITLE, mCacheLastTitle);
    }

    public int getChapterIndex() {
        return cidx;
    }

    /**
     * Changes memory only, unlike the update* methods, which also write their column.
     */
    public void setChapterIndex(final int ci) {
        this.cidx = ci;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setPageIndex(final int pi) {
        this.pageIdx = pi;
    }

    public int getPageIndex() {
        return this.pageIdx;
    }

    public void setLastReadChapterId(final String cid) {
        this.cid = cid;
    }

    public String getLastReadChapterId() {
        return this.cid;
    }

    public void setLastReadTitle(final String cname) {
        this.cname = cname;
    }

    public String getLastReadTitle() {
        return cname;
    }

    public void setArea(int area_flag) {
        this.area_flag = area_flag;
    }

    public void setLastReadingTime(final int ts) {
        this.readTimestamp = ts;
    }

    public void setHasNew(boolean hasNew) {
        this.mHasNew = hasNew;
    }

    public boolean isHasNew() {
        return this.mHasNew;
    }

    public void setOperation(final int operation) {
        this.mDeleteFlag = operation;
    }

    public int getOperation() {
        return this.mDeleteFlag;
    }

    /**
     * True only for OPERATION_DEL; records marked OPERATION_UPDATE or OPERATION_ADD count as not
     * deleted.
     */
    public boolean isDeleted() {
        return this.mDeleteFlag == OPERATION_DEL;
    }

    public void setInBookshelf(int recordType) {
        this.mRecordType = recordType;
    }

    public boolean isInBookshelf() {
        return this.mRecordType == OPERATION_DEL;
    }

    public int getLastReadingTime() {
        return this.readTimestamp;
    }

    public int getArea() {
        return this.area_flag;
    }

    public String getReadingUrl() {
        return this.mCurl;
    }

    public void setReadingUrl(final String url) {
        this.mCurl = url;
    }

    //
    //---------------------------------------below is for cache-------------------------------------
    //

    public int getCacheChn() {
        return this.mCacheChn;
    }

    public String getCacheLastTitle() {
        return this.mCacheLastTitle;
    }

    /**
     * Unlike updateCacheLastTitle, accepts null or empty values and writes nothing to the
     * database.
     */
    public void setCacheLastTitle(String mCacheLastTitle) {
        this.mCacheLastTitle = mCacheLastTitle;
    }

    public void setIsAutoCache(boolean isAutoCache) {
        this.mIsAutoCache = isAutoCache;
    }

    public boolean isAutoCache() {
        return this.mIsAutoCache;
    }

    public void setCacheStatus(int status) {
        this.mCacheStatus = status;
    }

    public int getCacheStatus() {
        return this.mCacheStatus;
    }

    /**
     * Any non-zero status counts as cached, so after resetCacheInfo this returns false.
     */
    public boolean isCache() {
        return this.mCacheStatus != 0;
    }

    public int getCachedStart() {
        return this.mCacheStart;
    }

    public int getCacheSize() {
        return this.mCacheSize;
    }

    /**
     * Zero gives an empty string rather than "0.00MB". Any other value is divided by 1024 and
     * shown with two decimals, so 1536 gives "1.50MB". Locale.CHINA makes the decimal point a dot
     * whatever the device locale.
     */
    public String getCacheSizeString() {
        if (0 == this.mCacheSize) return "";

        return String.format(Locale.CHINA, "%.2fMB", this.mCacheSize / 1024.0f);
    }

    /**
     * Clears status, size and start in memory only. mCacheChn, mCacheLastTitle and mIsAutoCache
     * keep their values, and nothing is written to the database.
     */
    public void resetCacheInfo() {
        mCacheStatus = 0;
        mCacheSize = 0;
        mCacheStart = 0;
    }


    //此书是藏书还是订阅
    public boolean isOnlyCollect(){
        // Any value other than 1, including 0 and negatives, reads as false.
        return onlyCollect == 1 ;
    }

    public int getOnlyCollect() {
        return onlyCollect;
    }

    public void setOnlyCollect(int onlyCollect) {
        this.onlyCollect = onlyCollect;
    }

    /**
     * Lists the persisted fields except mIsHideReadRecord and onlyCollect.
     */
    @Override
    public String toString() {
        return "DBReadRecord{" +
                "id='" + id + '\'' +
                ", readTimestamp=" + readTimestamp +
                ", area_flag=" + area_flag +
                ", mHasNew=" + mHasNew +
                ", mRecordType=" + mRecordType +
                ", mDeleteFlag=" + mDeleteFlag +
                ", mCurl='" + mCurl + '\'' +
                ", cidx=" + cidx +
                ", cid='" + cid + '\'' +
                ", cname='" + cname + '\'' +
                ", pageIdx=" + pageIdx +
                ", mIsAutoCache=" + mIsAutoCache +
                ", mCacheStatus=" + mCacheStatus +
                ", mCacheSize=" + mCacheSize +
                ", mCacheStart=" + mCacheStart +
                ", mCacheChn=" + mCacheChn +
                ", mCacheLastTitle='" + mCacheLastTitle + '\'' +
                '}';
    }

    static final String TABLE_NAME = "ReadRecord";
    private static final String COLUMN_NAME_ROW_ID = "id";
    private static final String COLUMN_NAME_DELETE_FLAG = "mDeleteFlag";
    private static final String COLUMN_NAME_CACHE_STATUS = "mCacheStatus";
    private static final String COLUMN_NAME_CACHE_SIZE = "mCacheSize";
    private static final String COLUMN_NAME_CACHE_START = "mCacheStart";
    private static final String COLUMN_NAME_CACHE_CHN = "mCacheChn";
    private static final String COLUMN_NAME_CACHE_LAST_TITLE = "mCacheLastTitle";

    /**
     * These four overrides tell the base class which table, key column, key value and DAO belong
     * to this record.
     */
    @Override
    protected String getIdValue() {
        return this.id;
    }

    @Override
    protected String getIdName() {
        return COLUMN_NAME_ROW_ID;
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Fetches the ORMLite helper through OpenHelperManager for the application context on every
     * call and returns its read-record DAO.
     */
    @Override
    protected RuntimeExceptionDao getDao() {
        DataBaseHelper dbHelper = OpenHelperManager.getHelper(ReaderApplication.getContext(),
                DataBaseHelper.class);
        return dbHelper.getReadRecordDao();
    }
    private String getReserveTextOne() {
        return reserveSlotA;
    }

    private String getReserveTextFour() {
        return reserveSlotD;
    }

    private String getReserveTextTwo() {
        return reserveSlotB;
    }

    private String getReserveTextThree() {
        return reserveSlotC;
    }

    private String getReserveTextFive() {
        return reserveSlotE;
    }

    private void setReserveTextOne(String reserveSlotA) {
        this.reserveSlotA = reserveSlotA;
    }

    private void setReserveTextFour(String reserveSlotD) {
        this.reserveSlotD = reserveSlotD;
    }

    private void setReserveTextTwo(String reserveSlotB) {
        this.reserveSlotB = reserveSlotB;
    }

    private void setReserveTextThree(String reserveSlotC) {
        this.reserveSlotC = reserveSlotC;
    }

    private void setReserveTextFive(String reserveSlotE) {
        this.reserveSlotE = reserveSlotE;
    }
}
