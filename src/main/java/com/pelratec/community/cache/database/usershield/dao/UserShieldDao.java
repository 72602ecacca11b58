/*
 * Reads and writes shield records in the user_shield table through an ORMLite DAO taken from the
 * app's DataBaseHelper in the constructor. Rows are matched either by generated id or by the
 * (type, parameter_id) pair. Each data method logs database errors via LogUtils and returns 0,
 * false or an empty list instead of throwing, so a failure looks the same to callers as no match.
 */
package com.pelratec.community.cache.database.usershield.dao;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.database.DataBaseHelper;
import com.pelratec.community.cache.database.usershield.entity.ShieldType;
import com.pelratec.community.cache.database.usershield.entity.UserShieldDO;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class UserShieldDao {
    private RuntimeExceptionDao<UserShieldDO, Integer> mDao;
    private String keyA = "qwert1231b4ghbw534q";
    private String keyB = "qwert1231b4ghbw53hhw4q";
    private String keyC = "qwert1231b4ghjn6j5bw534q";
    private String keyD = "qwert1231b4ghbwh354tbr534q";
    private String keyE = "qwert1231b4g5jwnhsthbw534q";
    public UserShieldDao() {
        // Uses the application context, so the helper is not tied to any Activity.
        DataBaseHelper helper = OpenHelperManager.getHelper(ReaderApplication.getContext(), DataBaseHelper.class);
        mDao = helper.getUserShieldDao();
    }


    public void delete(int id) {
        delete(Collections.singletonList(id));
    }

    /**
     * Runs DELETE WHERE id IN (ids) and returns the number of rows removed; a SQLException is
     * counted as 0.
     */
    public int delete(List<Integer> dividerIds) {
        try {
            DeleteBuilder<UserShieldDO, Integer> builder = mDao.deleteBuilder();
            builder.where().in("id", dividerIds);
            return builder.delete();
        } catch (SQLException e) {
            LogUtils.error(e);
        }
        return 0;
    }

    /**
     * Matches type AND parameter_id IN list: type 1 with ["a","b"] removes only the USER shields
     * for "a" and "b", not a BOOK_LIST row whose parameter_id is "a".
     */
    public int delete(@ShieldType int type, List<String> parameterIds) {
        try {
            DeleteBuilder<UserShieldDO, Integer> builder = mDao.deleteBuilder();
            builder.where().eq("type", type).and()
                    .in("parameter_id", parameterIds);
            return builder.delete();
        } catch (SQLException e) {
            LogUtils.error(e);
        }
        return 0;
    }

    @NonNull
    public List<UserShieldDO> getUserShieldList(Integer... types) {
        // A null varargs array returns null, not an empty list.
        if (types == null) {
            return null;
        }
        List<UserShieldDO> userShieldDOS = null;
        try {
            // For example, getUserShieldList(ShieldType.USER, ShieldType.BOOK_LIST) becomes type
            // IN (1, 2).
            List<Integer> typeList = new ArrayList<>(Arrays.asList(types));
            userShieldDOS = mDao.queryBuilder().where().in("type", typeList).query();
        } catch (SQLException e) {
            LogUtils.error(e);
        }
        // A failed query leaves the variable null, which falls back to an immutable empty list.
        return userShieldDOS == null ? Collections.emptyList() : userShieldDOS;
    }

    /**
     * Returns 1 when a row is inserted. RuntimeExceptionDao wraps SQL errors in a
     * RuntimeException, which is why Exception is caught; one such error is a duplicate (type,
     * parameter_id) hitting the unique index. That path returns 0.
     */
    public int create(UserShieldDO userShieldDO) {
        try {
            return mDao.create(userShieldDO);
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return 0;
    }

    public int update(UserShieldDO userShieldDO) {
        try {
            return mDao.update(userShieldDO);
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return 0;
    }

    /**
     * The unique (type, parameter_id) index keeps this count at 0 or 1.
     */
    public boolean isExist(@ShieldType int type, String parameterId) {
        try {
            return mDao.queryBuilder().where().eq("type", type).and()
                    .eq("parameter_id", parameterId).countOf() > 0;
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return false;
    }

    private String getKeyA() {
        return keyA;
    }

    private String getKeyD() {
        return keyD;
    }

    private String getKeyB() {
        return keyB;
    }

    private String getKeyC() {
        return keyC;
    }

    private String getKeyE() {
        return keyE;
    }

    private void setKeyA(String keyA) {
        this.keyA = keyA;
    }

    private void setKeyD(String keyD) {
        this.keyD = keyD;
    }

    private void setKeyB(String keyB) {
        this.keyB = keyB;
    }

    private void setKeyC(String keyC) {
        this.keyC = keyC;
    }

    private void setKeyE(String keyE) {
        this.keyE = keyE;
    }
}
