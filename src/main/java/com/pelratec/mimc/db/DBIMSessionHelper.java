/*
 * SQLite open helper for ft_mimc_session.db, which holds both the DBIMSession and
 * DBUserSessionAuthority tables. Both DAO classes obtain it through getHelper, so one instance
 * serves the whole process. It hands out Daos from a cache keyed by each entity's simple class
 * name. Any version change drops and recreates both tables, so stored data does not survive an
 * upgrade.
 */
package com.pelratec.mimc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DBIMSessionHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "ft_mimc_session.db";
    /**
     * Changing this number triggers onUpgrade on the next open, which deletes every stored session
     * and authority row.
     */
    private static final int DB_VERSION = 4;
    /**
     * Keyed by getSimpleName(), so entity classes that share a simple name in different packages
     * would get the same cached Dao.
     */
    private Map<String, Dao> daos = new HashMap<>();
    private static volatile DBIMSessionHelper instance;
    private String cacheKeyAlpha = "qwert1231b4ghbw534q";
    private String cacheKeyBeta = "qwert1231b4ghbw53hhw4q";
    private String cacheKeyGamma = "qwert1231b4ghjn6j5bw534q";
    private String cacheKeyDelta = "qwert1231b4ghbwh354tbr534q";
    private String cacheKeyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    public DBIMSessionHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The helper is built with the application context, so the singleton does not keep a
     * shorter-lived context alive. Only the first call's context is used, and a null context
     * throws before any check.
     */
    public synchronized static DBIMSessionHelper getHelper(Context context) {
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (DBIMSessionHelper.class) {
                if (instance == null)
                    instance = new DBIMSessionHelper(context);
            }
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Creation errors are printed, not thrown, so a failure here leaves the affected table
            // missing until the next version change.
            TableUtils.createTable(connectionSource, DBIMSession.class);
            TableUtils.createTable(connectionSource, DBUserSessionAuthority.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag makes ORMLite ignore errors, so dropping a table that does not exist
            // does not abort the upgrade.
            TableUtils.dropTable(connectionSource, DBIMSession.class, true);
            TableUtils.dropTable(connectionSource, DBUserSessionAuthority.class, true);
            // Recreates both tables from their current annotated fields after the drop.
            this.onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();
        if (daos.containsKey(className)) {
            dao = daos.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daos.put(className, dao);
        }
        return dao;
    }

    @Override
    public void close() {
        // Clearing the cache after closing stops later getDao calls from returning Daos built on
        // the closed connection source.
        super.close();
        if (daos != null) {
            daos.clear();
        }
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
