/*
 * Reads and writes cached user profile rows in the user_info table through an OrmLite DAO taken
 * from the shared database helper at construction. Every method catches its database exceptions,
 * logs them and returns a default (nothing, an empty list, 0 or false), so callers never see a
 * thrown failure. Since user_id is the id column, create on an already stored id fails, so callers
 * pick create or update, for example after isExist.
 */
package com.pelratec.community.cache.database.userinfo.dao;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.database.DataBaseHelper;
import com.pelratec.community.cache.database.userinfo.entity.UserInfoDO;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class UserInfoDao {
    private RuntimeExceptionDao<UserInfoDO, Integer> mDao;
    private String keyAlpha,keyBeta,keyGamma,keyDelta,keyEpsilon;
    private String getKeyAlpha() {return this.keyAlpha;}
    private String getKeyDelta() {return this.keyDelta;}
    private String getKeyBeta() {return this.keyBeta;}
    private String getKeyGamma() {return this.keyGamma;}
    private String getKeyEpsilon() {return this.keyEpsilon;}
    private void setKeyAlpha(String keyAlpha) {this.keyAlpha = keyAlpha;}
    private void setKeyDelta(String keyDelta) {this.keyDelta = keyDelta;}
    private void setKeyBeta(String keyBeta) {this.keyBeta = keyBeta;}
    private void setKeyGamma(String keyGamma) {this.keyGamma = keyGamma;}
    private void setKeyEpsilon(String keyEpsilon) {this.keyEpsilon = keyEpsilon;}
    public UserInfoDao() {
        keyAlpha="qwert1231b4ghbw534q";
        keyBeta="qwert1231b4ghbw53hhw4q";
        keyGamma="qwert1231b4ghjn6j5bw534q";
        keyDelta="qwert1231b4ghbwh354tbr534q";
        keyEpsilon="qwert1231b4g5jwnhsthbw534q";
        this.mDao = OpenHelperManager.
                getHelper(ReaderApplication.getContext(), DataBaseHelper.class)
                .getUserInfoDao();
    }

    /**
     * Wraps the id in a one-element list so single and batch deletes run the same IN query.
     */
    public void delete(long userId) {
        delete(Collections.singletonList(userId));
    }

    /**
     * Issues one DELETE with user_id IN the given ids, and ids with no stored row are ignored. A
     * failure is only logged, so callers cannot tell it from success.
     */
    public void delete(List<Long> userIdList) {
        try {
            DeleteBuilder<UserInfoDO, Integer> deleteBuilder = mDao.deleteBuilder();
            deleteBuilder.where().in(UserInfoDO.USER_ID, userIdList);
            deleteBuilder.delete();
        } catch (SQLException e) {
            LogUtils.error(e);
        }
    }

    @NonNull
    public List<UserInfoDO> getUserInfoList(List<Long> userIdList) {
        List<UserInfoDO> recentSearchEntities = null;
        try {
            recentSearchEntities = mDao.queryBuilder()
                    .where()
                    .in(UserInfoDO.USER_ID, userIdList)
                    .query();
        } catch (SQLException e) {
            LogUtils.error(e);
        }
        // After a query exception the list is still null here. Replacing it with
        // Collections.emptyList keeps the @NonNull promise, but that list is immutable, so callers
        // must copy it before adding.
        if (recentSearchEntities == null) {
            recentSearchEntities = Collections.emptyList();
        }
        return recentSearchEntities;
    }

    /**
     * Returns OrmLite's count of inserted rows, normally 1, or 0 when the insert throws, for
     * example for an already stored user id.
     */
    public int create(UserInfoDO recentSearchVO) {
        try {
            return mDao.create(recentSearchVO);
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return 0;
    }

    public int update(UserInfoDO recentSearchVO) {
        try {
            return mDao.update(recentSearchVO);
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return 0;
    }

    /**
     * Because user_id is the id column, the count is 0 or 1. Errors also give false, so a broken
     * database reads as an absent user.
     */
    public boolean isExist(long userId) {
        try {
            return mDao.queryBuilder()
                    .where()
                    .eq(UserInfoDO.USER_ID, userId)
                    .countOf() > 0L;
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return false;
    }
}
