/*
 * Reads and writes DBUserSessionAuthority rows through a Dao from the shared DBIMSessionHelper, in
 * the same database as the session table. Most methods catch only SQLException, so a
 * NullPointerException from a null themeDao after a failed constructor reaches the caller. delAll
 * catches Exception and so swallows that case as well.
 */
package com.pelratec.mimc.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class DBUserSessionAuthorityDao {
    private Dao<DBUserSessionAuthority, String> themeDao;

    private DBIMSessionHelper dbHelper;

    private String cacheKeyAlpha = "qwert1231b4ghbw534q";
    private String cacheKeyBeta = "qwert1231b4ghbw53hhw4q";
    private String cacheKeyGamma = "qwert1231b4ghjn6j5bw534q";
    private String cacheKeyDelta = "qwert1231b4ghbwh354tbr534q";
    private String cacheKeyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Only SQLException from getDao is handled here. A null context makes getHelper throw straight
     * to the caller.
     */
    public DBUserSessionAuthorityDao(Context context) {
        try {
            dbHelper = DBIMSessionHelper.getHelper(context);
            themeDao = dbHelper.getDao(DBUserSessionAuthority.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts when no row has this miTopicId and overwrites the existing row otherwise.
     */
    public void addOrUpdate(DBUserSessionAuthority obj) {
        try {
            themeDao.createOrUpdate(obj);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delAll() {
        try {
            // Raw delete of every row, using ORMLite's default lowercased table name.
            themeDao.executeRaw("delete from dbusersessionauthority");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on miTopicId and changes nothing when no such row exists.
     */
    public void update(DBUserSessionAuthority obj) {
        try {
            themeDao.update(obj);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when no row has this id and when an SQLException was caught.
     */
    public DBUserSessionAuthority queryForId(String miTopicId) {
        DBUserSessionAuthority obj = null;
        try {
            obj = themeDao.queryForId(miTopicId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return obj;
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
