/*
 * Base for ORMLite-backed records that can either save the whole object or rewrite chosen columns
 * of their own row. Subclasses supply the DAO, table name, id column and id value. update builds
 * an SQL UPDATE from these and a column-to-value map, while save passes the object itself to the
 * DAO's createOrUpdate. Both methods log failures instead of throwing them.
 */
package com.pelratec.bookshelf.mapping;

import com.jalvabex.baselib.utils.LogUtils;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.utils.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class DBBase {

    abstract protected RuntimeExceptionDao getDao();

    abstract protected String getTableName();

    abstract protected String getIdName();

    abstract protected String getIdValue();


    /**
     * Wraps the pair in a one-entry map, so every rule of the map form applies here too.
     */
    protected void update(String key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        update(map);
    }

    /**
     * Map keys are column names written into the statement text, while non-Boolean values and the
     * id are bound arguments, added in the same order as their placeholders. Example: table T, id
     * column bid and map {name=x} give "update T set name = ? WHERE bid = ?;" with arguments [x,
     * id]. String.valueOf turns a null value into the text "null".
     */
    protected void update(HashMap<String, Object> maps) {
        // A null or empty map returns before any SQL is built, so no UPDATE runs with an empty set
        // clause.
        if (maps == null || maps.size() <= 0) {
            return;
        }
        String sql = "update " + getTableName() + " set ";
        // values are bound as arguments instead of being spliced into the statement
        List<String> args = new ArrayList<>();
        boolean isfirst = true;
        Set set = maps.entrySet();
        for (Object mapping : set) {
            Map.Entry entry = (Map.Entry) mapping;
            if (!isfirst) {
                sql += ",";
            }
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                boolean bValue = (boolean) value;
                if (bValue) {
                    sql += (String) entry.getKey() + " = '1' ";
                } else {
                    sql += (String) entry.getKey() + " = '0' ";
                }
            } else {
                sql += (String) entry.getKey() + " = ? ";
                args.add(String.valueOf(entry.getValue()));
            }
            isfirst = false;
        }
        sql += "WHERE " + getIdName() + " = ?;";
        args.add(String.valueOf(getIdValue()));
        // Any Throwable from the DAO is logged and swallowed, so callers cannot tell whether the
        // row changed.
        try {
            getDao().executeRaw(sql, args.toArray(new String[0]));
        } catch (Throwable exception) {
            Log.printException("sql", exception);
        }
    }

    /**
     * Inserts or updates this object by id through the subclass's DAO; exceptions are logged, not
     * rethrown.
     */
    public void save() {
        try {
            getDao().createOrUpdate(this);
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    private String reserveTextOne="qwert1231b4ghbw534q";

    private String reserveTextFour="qwert1231b4ghbwh354tbr534q";

    private String reserveTextTwo="qwert1231b4ghbw53hhw4q";

    private String reserveTextThree="qwert1231b4ghjn6j5bw534q";

    private String reserveTextFive="qwert1231b4g5jwnhsthbw534q";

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
