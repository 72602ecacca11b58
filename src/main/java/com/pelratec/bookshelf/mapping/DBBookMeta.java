package com.pelratec.bookshelf.mapping;

import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.database.DataBaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.utils.cache.DBCacher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

@Deprecated
@DatabaseTable(tableName = "BookMeta")
public class DBBookMeta implements BookInterface, DBCacher.DBCacherValue, Serializable {
    /**
     * Must stay unchanged for objects serialized earlier to deserialize into this class.
     */
    private static final long serialVersionUID = -2437881865547857960L;

    private static final String TAG = "DBBookMeta";

    /**
     * Primary key column; save and delete both do nothing while it is empty.
     */
    @DatabaseField(id = true)
    private String mId;

    private String reserveTextOne="qwert1231b4ghbw534q";

    private String reserveTextFour="qwert1231b4ghbwh354tbr534q";

    private String reserveTextTwo="qwert1231b4ghbw53hhw4q";

    private String reserveTextThree="qwert1231b4ghjn6j5bw534q";

    private String reserveTextFive="qwert1231b4g5jwnhsthbw534q";

    @DatabaseField(defaultValue = "")
    private String mName;

    @DatabaseField(defaultValue = "")
    private String mAuthor;

    @DatabaseField(defaultValue = "")
    private String mCover;

    @DatabaseField(defaultValue = "0")
    private int mStatus;

    @DatabaseField(defaultValue = "false")
    private boolean mIsRecommended;

    /**
     * Despite its name, this column holds what getCatalogUrl/setCatalogUrl expose, and getSiteHost
     * reads it.
     */
    @DatabaseField(defaultValue = "")
    private String mSiteSite;

    /**
     * Exposed as getSid/setSid.
     */
    @DatabaseField(defaultValue = "")
    private String mSiteBookId;

    /**
     * Exposed as getUpdateChapterCount/setUpdateChapterCount.
     */
    @DatabaseField(defaultValue = "0")
    private int mLocalChaptersTotal;

    /**
     * Exposed as getTotal/setTotal.
     */
    @DatabaseField(defaultValue = "0")
    private int mSiteChn;

    /**
     * Exposed as getLatestTitle/setLatestTitle.
     */
    @DatabaseField(defaultValue = "")
    private String mSiteLastChapter;

    @DatabaseField(defaultValue = "0")
    private int mSiteUpdatetime;

    /**
     * Exposed as getSiteName/setSiteName.
     */
    @DatabaseField(defaultValue = "")
    private String mGlobalSite;

    @DatabaseField(defaultValue = "0")
    private int mType;

    /**
     * Set from DateUtils.getTimestamp by updateTs.
     */
    @DatabaseField(defaultValue = "0")
    private int mLastModifyTime;

    /**
     * Comma-joined classification names, for example "a,b"; getClassifyList splits it again.
     */
    @DatabaseField(defaultValue = "")
    private String mClassify;

    @DatabaseField(defaultValue = "0")
    private int mCreateDate;

    /**
     * Assigns the same values the column defaults declare, so a new object matches a defaulted
     * row. mId stays null, so isValid is false until setId and setName are called.
     */
    public DBBookMeta() {
        this.mName = "";
        this.mAuthor = "";
        this.mCover = "";
        this.mStatus = 0;
        this.mIsRecommended = false;
        this.mSiteSite = "";
        this.mSiteBookId = "";
        this.mSiteChn = 0;
        this.mLocalChaptersTotal = 0;
        this.mSiteLastChapter = "";
        this.mGlobalSite = "";
        this.mType = 0;
        this.mLastModifyTime = 0;
        this.mSiteUpdatetime = 0;
        this.mClassify = "";
    }

    private String mDesc = "";
    private double mScore = 0.0;
    private int mScorer = 0;

    private int mCollector = 0;

    /**
     * Both the id and the name must be non-empty; save silently skips records that fail this.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(mId) && !TextUtils.isEmpty(mName);
    }

    /**
     * Synchronized on this instance, so two threads saving the same object run one after the
     * other; saves of different objects are not ordered by this.
     */
    @Override
    public synchronized void save() {
        boolean isBidExist = false;
        boolean isException = false;
        try {
            if (!isValid()) {
                return;
            }
            RuntimeExceptionDao<DBBookMeta, String> dao = OpenHelperManager.getHelper(ReaderApplication.getContext(), DataBaseHelper.class).getBookMetaDao();
            try {
                // The flag is set before the probe and cleared after it, so it ends true only when
                // idExists throws. Both flags feed the log lines only and never change what gets
                // written.
                isException = true;
                isBidExist = dao.idExists(getId());
                isException = false;
            } catch (Exception e) {
                isException = true;
            }
            LogUtils.i(TAG, "ThreadID:" + Thread.currentThread().getId() + " 书籍ID: " + getId()
                    + " 书名: " + getName() + " 目录: " + getCatalogUrl()
                    + " isBidExist=" + isBidExist + " isException=" + isException);
            // Inserts a new row or updates the existing one with the same mId.
            dao.createOrUpdate(this);
        } catch (SQLiteFullException fullException) {
            if (ConfigSharedPreferences.getInstance().isShowDataBaseFullMsg()) {
                ToastUtils.showToast(ReaderApplication.getContext(), ReaderApplication.getContext().getString(R.string.error_storage_full));
            }
        } catch (Exception e) {
            LogUtils.error(new RuntimeException("ThreadID:" + Thread.currentThread().getId() + " 书籍ID: " + getId()
                    + " 书名: " + getName()
                    + " isBidExist=" + isBidExist + " isException=" + isException + " isFull=" + "database or disk is full".equals(e.getMessage()), e));
        }
    }

    @Override
    public void delete() {
        if (TextUtils.isEmpty(mId)) {
            return;
        }
        try {
            OpenHelperManager.getHelper(ReaderApplication.getContext(), DataBaseHelper.class).getBookMetaDao().deleteById(mId);
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    @Override
    public String getKey() {
        return mId;
    }

    @Override
    public void updateTs() {
        // Stored as an int column; the unit is whatever DateUtils.getTimestamp returns.
        mLastModifyTime = DateUtils.getTimestamp();
    }

    @Override
    @Deprecated
    public boolean isExpired(int intvalSec) {
        return false;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public String getCover() {
        return mCover;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public String getLatestTitle() {
        return mSiteLastChapter;
    }

    public void setLatestTitle(String latestTitle) {
        mSiteLastChapter = latestTitle;
    }

    public String getSiteName() {
        return mGlobalSite;
    }

    public void setSiteName(String sitename) {
        this.mGlobalSite = sitename;
    }

    public String getSid() {
        return mSiteBookId;
    }

    public void setSid(String sid) {
        this.mSiteBookId = sid;
    }

    public String getCatalogUrl() {
        return mSiteSite;
    }

    public void setCatalogUrl(String catalogUrl) {
        this.mSiteSite = catalogUrl;
    }

    /**
     * Returns "" for an empty value and the host found by UrlUtils when the value starts with
     * "http". Any other value, for example a bare site name "siteA", is returned unchanged.
     */
    public String getSiteHost() {
        return TextUtils.isEmpty(mSiteSite) ? "" :
                (mSiteSite.startsWith("http")) ? UrlUtils.getHost(mSiteSite) : mSiteSite;
    }

    public double getScore() {
        return mScore;
    }

    public void setScore(double score) {
        this.mScore = score;
    }

    public int getScorer() {
        return mScorer;
    }

    public void setScorer(int scorer) {
        this.mScorer = scorer;
    }

    public int getCollector() {
        return mCollector;
    }

    public void setCollector(int collector) {
        this.mCollector = collector;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        // only 0 and 1 are accepted, anything else falls back to 0
        if (type != 1 && type != 0) {
            type = 0;
        }
        this.mType = type;
    }

    public void setRecommend(boolean isRecommended) {
        this.mIsRecommended = isRecommended;
    }

    public boolean isRecommended() {
        return mIsRecommended;
    }

    public int getUpdateTime() {
        return mSiteUpdatetime;
    }

    public void setUpdateTime(int updateTime) {
        this.mSiteUpdatetime = updateTime;
    }

    public void setTotal(int total) {
        this.mSiteChn = total;
    }

    public int getTotal() {
        return mSiteChn;
    }


    public String getClassify() {
        return mClassify;
    }

    /**
     * Builds a new list on each call; an empty mClassify gives an empty list. String.split drops
     * trailing empty pieces, so "a,b," gives [a, b].
     */
    public List<String> getClassifyList() {
        List<String> classifyList = new ArrayList<>();
        if (TextUtils.isEmpty(mClassify)) {
            return classifyList;
        }
        Collections.addAll(classifyList, mClassify.split(","));
        return classifyList;
    }

    /**
     * A null or empty array returns false and leaves mClassify unchanged. Otherwise the first
     * element replaces the old value and later ones are appended after commas, so ["a","b"] gives
     * "a,b". Returns true only when the result is non-empty and the record also has an id and a
     * name.
     */
    public boolean setClassify(JSONArray classifyNames) {
        if (classifyNames == null || classifyNames.length() == 0) {
            return false;
        }
        for (int i = 0; i < classifyNames.length(); i++) {
            if (i > 0) {
                mClassify += "," + classifyNames.optString(i);
            } else {
                mClassify = classifyNames.optString(i);
            }
        }
        return !TextUtils.isEmpty(mClassify) && isValid();
    }

    public void setClassify(String classify) {
        mClassify = classify;
    }

    /**
     * A null or empty list clears the field to "". Otherwise it joins the same way as the
     * JSONArray form, so [a, b] gives "a,b".
     */
    public void setClassify(List<String> classifyNames) {
        if (classifyNames == null || classifyNames.isEmpty()) {
            mClassify = "";
            return;
        }
        for (int i = 0; i < classifyNames.size(); i++) {
            if (i > 0) {
                mClassify += "," + classifyNames.get(i);
            } else {
                mClassify = classifyNames.get(i);
            }
        }
    }

    @Deprecated
    public void setUpdateChapterCount(int updateChapterCount) {
        this.mLocalChaptersTotal = updateChapterCount;
    }

    public int getUpdateChapterCount() {
        return mLocalChaptersTotal;
    }

    /**
     * Always throws; the creation date is available from getCreateDate, which returns mCreateDate.
     */
    @Override
    @Deprecated
    public int getCreateTime() {
        throw new IllegalArgumentException();
    }

    public void setCreateDate(int createDate) {
        this.mCreateDate = createDate;
    }

    public int getCreateDate() {
        return mCreateDate;
    }

    /**
     * Shows only the id, name, sid and catalog URL, enough to identify the record in logs.
     */
    @Override
    public String toString() {
        return "DBBookMeta{" +
                "bid='" + mId + '\'' +
                ", name='" + mName + '\'' +
                ", sid='" + getSid() + '\'' +
                ", catalogUrl='" + mSiteSite + '\'' +
                '}';
    }

    /**
     * These accessors are private, so only this class can reach the reserve fields through them.
     */
    private String getReserveTextOne() {
        return reserveTextOne;
    }

    private String getReserveTextFour() {
        return reserveTextFour;
    }

    private String getReserveTextTwo() {
        return reserveTextTwo;
    }

    private String getReserveTextThree() {
        return reserveTextThree;
    }

    private String getReserveTextFive() {
        return reserveTextFive;
    }

    private void setReserveTextOne(String reserveTextOne) {
        this.reserveTextOne = reserveTextOne;
    }

    private void setReserveTextFour(String reserveTextFour) {
        this.reserveTextFour = reserveTextFour;
    }

    private void setReserveTextTwo(String reserveTextTwo) {
        this.reserveTextTwo = reserveTextTwo;
    }

    private void setReserveTextThree(String reserveTextThree) {
        this.reserveTextThree = reserveTextThree;
    }

    private void setReserveTextFive(String reserveTextFive) {
        this.reserveTextFive = reserveTextFive;
    }
}
