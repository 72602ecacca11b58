/*
 * ORMLite entity for one chat session row in the dbimsession table, keyed by miTopicId and read
 * and written through DBIMSessionDao. DBIMSessionHelper creates the table from this class. The raw
 * query in the DAO maps columns back by position, so reordering or inserting annotated fields
 * shifts every index after it.
 */
package com.pelratec.mimc.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

// Field order defines the column order that DBIMSessionDao's raw row mapper reads by index.
@DatabaseTable
public class DBIMSession {
    @DatabaseField
    public int activeState;

    @DatabaseField
    public String bid;

    @DatabaseField
    public long groupId;

    @DatabaseField
    public int groupType;

    /**
     * Booleans are stored as integers, and the DAO's raw mapper turns "0" into false and "1" into
     * true.
     */
    @DatabaseField
    public boolean hasNewestMessage;

    @DatabaseField
    public String imgFullUrl;

    @DatabaseField
    public boolean joinMIGroup;

    @DatabaseField
    public long lastSignInTime;

    @DatabaseField
    public int memberNum;

    /**
     * The primary key. createOrUpdate and queryForId match on it, and create fails for an id that
     * already has a row.
     */
    @DatabaseField(id = true)
    public String miTopicId;

    @DatabaseField
    public String name;

    @DatabaseField
    public long recentlyActiveTime;

    /**
     * The DAO's deleteBookAndSingleSessions removes rows where this value or groupType equals 2.
     */
    @DatabaseField
    public int sessionType;
    @DatabaseField
    public int status;

    private String cacheKeyAlpha = "qwert1231b4ghbw534q";
    private String cacheKeyBeta = "qwert1231b4ghbw53hhw4q";
    private String cacheKeyGamma = "qwert1231b4ghjn6j5bw534q";
    private String cacheKeyDelta = "qwert1231b4ghbwh354tbr534q";
    private String cacheKeyEpsilon = "qwert1231b4g5jwnhsthbw534q";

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
