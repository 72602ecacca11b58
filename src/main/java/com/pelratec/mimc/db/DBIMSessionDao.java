/*
 * Gives typed access to DBIMSession rows through an ORMLite Dao taken from the shared
 * DBIMSessionHelper. Every method catches Throwable, prints it and returns a fallback (nothing,
 * -1, null or an empty list) instead of throwing. If construction fails, themeDao stays null, and
 * each later call hits a NullPointerException inside its own try, which is then swallowed in the
 * same way. The active-session query bypasses ORM mapping with raw SQL and rebuilds entities by
 * column index.
 */
package com.pelratec.mimc.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DBIMSessionDao {
    /**
     * The String key type matches DBIMSession.miTopicId, the table's id column.
     */
    private Dao<DBIMSession, String> themeDao;

    private DBIMSessionHelper dbHelper;

    private String cacheKeyAlpha = "qwert1231b4ghbw534q";
    private String cacheKeyBeta = "qwert1231b4ghbw53hhw4q";
    private String cacheKeyGamma = "qwert1231b4ghjn6j5bw534q";
    private String cacheKeyDelta = "qwert1231b4ghbwh354tbr534q";
    private String cacheKeyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    /**
     * getHelper returns one process-wide helper, and the helper caches Daos by class, so every
     * instance of this class shares one Dao and one database file.
     */
    public DBIMSessionDao(Context context) {
        try {
            dbHelper = DBIMSessionHelper.getHelper(context);
            themeDao = dbHelper.getDao(DBIMSession.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts only. If a row with the same miTopicId already exists, the insert throws, and the
     * error is printed and dropped, leaving the stored row unchanged.
     */
    public void add(DBIMSession obj) {
        try {
            themeDao.create(obj);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts when no row has this miTopicId, and otherwise overwrites every column of the
     * existing row.
     */
    public void addOrUpdate(DBIMSession obj) {
        try {
            themeDao.createOrUpdate(obj);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of rows removed by id: 0 when nothing matched, 1 when a row matched, and
     * -1 when an exception was caught.
     */
    public int delete(DBIMSession obj) {
        try {
            return themeDao.delete(obj);
        } catch (Throwable e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void deleteAll() {
        try {
            // Raw SQL uses ORMLite's default table name, the lowercased simple class name.
            // Renaming DBIMSession would break this string and the others in this class.
            themeDao.executeRaw("delete from dbimsession");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a row when either column equals 2. A row matching both conditions is deleted once.
     */
    public void deleteBookAndSingleSessions() {
        try {
            themeDao.executeRaw("delete from dbimsession where groupType = 2 or sessionType = 2");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on miTopicId. If no row has that id, nothing changes.
     */
    public void update(DBIMSession obj) {
        try {
            themeDao.update(obj);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the primary key miTopicId. Returns null when no row exists or the lookup throws.
     */
    public DBIMSession queryForId(String miTopicId) {
        DBIMSession obj = null;
        try {
            obj = themeDao.queryForId(miTopicId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * The list allocated here is what the method returns when the query throws, so the failure
     * path yields an empty list, not null.
     */
    public List<DBIMSession> queryForAll() {
        List<DBIMSession> objList = new ArrayList<DBIMSession>();
        try {
            objList = themeDao.queryForAll();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return objList;
    }

    /**
     * Returns the rows with activeState 0, ordered by recentlyActiveTime from smallest to largest.
     * It returns null when the query or iterator setup fails, so callers must check for null,
     * unlike with queryForAll.
     */
    public List<DBIMSession> queryForAllOrderByDescActiveTime() {
        try {
            GenericRawResults<DBIMSession> rawResult = themeDao.queryRaw(
                    "select * from dbimsession where activeState = 0 order by recentlyActiveTime asc;", new RawRowMapper<DBIMSession>() {
                        private String cacheKeyAlpha = "qwert1231b4ghbw534q";
                        private String cacheKeyBeta = "qwert1231b4ghbw53hhw4q";
                        private String cacheKeyGamma = "qwert1231b4ghjn6j5bw534q";
                        private String cacheKeyDelta = "qwert1231b4ghbwh354tbr534q";
                        private String cacheKeyEpsilon = "qwert1231b4g5jwnhsthbw534q";

                        // Column indexes follow the field declaration order of DBIMSession.
                        @Override
                        public DBIMSession mapRow(String[] strings, String[] strings1) throws SQLException {
                            try {
                                DBIMSession entity = new DBIMSession();
                                // Numeric columns are parsed from text. For example, "12345" at
                                // index 2 becomes groupId 12345L. A non-numeric or null value
                                // throws NumberFormatException, which is caught below, so mapRow
                                // returns null for that row.
                                entity.activeState = Integer.parseInt(strings1[0]);
                                entity.bid = strings1[1];
                                entity.groupId = Long.parseLong(strings1[2]);
                                entity.groupType = Integer.parseInt(strings1[3]);
                                entity.hasNewestMessage = !"0".equals(strings1[4]);
                                entity.imgFullUrl = strings1[5];
                                entity.joinMIGroup = !"0".equals(strings1[6]);
                                entity.lastSignInTime = Long.parseLong(strings1[7]);
                                entity.memberNum = Integer.parseInt(strings1[8]);
                                entity.miTopicId = strings1[9];
                                entity.name = strings1[10];
                                entity.recentlyActiveTime = Long.parseLong(strings1[11]);
                                entity.sessionType = Integer.parseInt(strings1[12]);
                                entity.status = Integer.parseInt(strings1[13]);

                                return entity;
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // A row that failed to parse comes back as null and is still added to
                            // the result list by the loop below.
                            return null;
                        }

                        private String getCacheKeyAlpha() {
                            return cacheKeyAlpha;
                        }

                        private String getCacheKeyDelta() {
                            return cacheKeyDelta;
                        }

                        private String getCacheKeyBeta() {
                            return cacheKeyBeta;
                        }

                        private String getCacheKeyGamma() {
                            return cacheKeyGamma;
                        }

                        private String getCacheKeyEpsilon() {
                            return cacheKeyEpsilon;
                        }

                        private void setCacheKeyAlpha(String cacheKey) {
                            this.cacheKeyAlpha = cacheKey;
                        }

                        private void setCacheKeyDelta(String cacheKey) {
                            this.cacheKeyDelta = cacheKey;
                        }

                        private void setCacheKeyBeta(String cacheKey) {
                            this.cacheKeyBeta = cacheKey;
                        }

                        private void setCacheKeyGamma(String cacheKey) {
                            this.cacheKeyGamma = cacheKey;
                        }

                        private void setCacheKeyEpsilon(String cacheKey) {
                            this.cacheKeyEpsilon = cacheKey;
                        }
                    });

            // These guards turn a missing result set or iterator into the same null that the outer
            // failure path returns.
            if (rawResult == null)
                return null;
            Iterator<DBIMSession> closeableIterator = rawResult.iterator();
            if (closeableIterator == null)
                return null;
            List<DBIMSession> mList = new ArrayList<>();
            while (closeableIterator.hasNext()) {
                // The catch sits inside the loop, so an exception while fetching one row skips
                // that row and iteration continues with the next.
                try {
                    DBIMSession instance = closeableIterator.next();
                    mList.add(instance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return mList;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getCacheKeyAlpha() {
        return cacheKeyAlpha;
    }

    private String getCacheKeyDelta() {
        return cacheKeyDelta;
    }

    private String getCacheKeyBeta() {
        return cacheKeyBeta;
    }

    private String getCacheKeyGamma() {
        return cacheKeyGamma;
    }

    private String getCacheKeyEpsilon() {
        return cacheKeyEpsilon;
    }

    private void setCacheKeyAlpha(String cacheKey) {
        this.cacheKeyAlpha = cacheKey;
    }

    private void setCacheKeyDelta(String cacheKey) {
        this.cacheKeyDelta = cacheKey;
    }

    private void setCacheKeyBeta(String cacheKey) {
        this.cacheKeyBeta = cacheKey;
    }

    private void setCacheKeyGamma(String cacheKey) {
        this.cacheKeyGamma = cacheKey;
    }

    private void setCacheKeyEpsilon(String cacheKey) {
        this.cacheKeyEpsilon = cacheKey;
    }
}
