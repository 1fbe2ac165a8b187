/*
 * Reads and writes StoredCalc rows through the shared OrmLite DAO base class. Each lookup builds a
 * fresh QueryBuilder filter: getByStrId returns the first row whose strId column matches, and
 * getByType returns an iterator over rows of one calc type, or over all rows when the type is
 * null. insertOrUpdate picks insert or update from the generated id. SQL errors are passed with
 * their arguments to DBTools.rethrowMethodException.
 */
package com.bridelor.constrcalc.db;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.bridelor.constrcalc.core.calc.CalcType;
import com.bridelor.core.db.ormlite.DBEntityDAOAbstract;
import com.bridelor.core.db.ormlite.DBIterator;
import com.bridelor.core.db.ormlite.DBIteratorFactory;
import com.bridelor.core.db.ormlite.DBTools;

import java.sql.SQLException;

// DAO for calc data.
public class StoredCalcDAO extends DBEntityDAOAbstract<StoredCalc, Integer> {
//----------------------------------------------------------------
// Constructor and initialization
//----------------------------------------------------------------

    // Constructor
    public StoredCalcDAO(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, StoredCalc.class);
    }

    @Override
    public Integer getId(StoredCalc data) {
        // Returns the generated id, which is 0 for a row not yet inserted.
        return data.getId();
    }

//----------------------------------------------------------------
// Class interface
//----------------------------------------------------------------

    // Gets calc with specified strId. Returns null if calc doesn't exist.
    public StoredCalc getByStrId(String strId) {
        StoredCalc res = null;
        try {
            QueryBuilder<StoredCalc, Integer> qb = queryBuilder();
            qb.where()
                .eq(StoredCalc.COLUMN_STRID, strId);
            // queryForFirst returns only the first matching row, or null when none match; null is
            // also returned if the error handler below returns instead of throwing.
            res = qb.queryForFirst();
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "getByStrId", e, "strId=" + strId);
        }
        return res;
    }

    // Gets calcs with specified type or all calcs if type == null.
    @SuppressWarnings("deprecation")
    public DBIterator<StoredCalc> getByType(CalcType type) {
        DBIterator<StoredCalc> res = null;
        try {
            QueryBuilder<StoredCalc, Integer> qb = queryBuilder();

            int whereCnt = 0;
            Where<StoredCalc, Integer> where = qb.where();
            // The type is matched by its enum name, the same form StoredCalc.fromCalc writes.
            if (type != null) {
                where.eq(StoredCalc.COLUMN_TYPE, type.name());
                ++whereCnt;
            }

            if (whereCnt > 1) {
                where.and(whereCnt);
            }
            // With no type the empty where is dropped, so all rows are returned.
            if (whereCnt == 0) {
                qb.setWhere(null);
            }

            // The caller must close the returned iterator.
            res = DBIteratorFactory.wrap(qb.iterator(), true);
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "getByType", e, "type=" + type);
            // Reached only if the error handler returns; callers then get an empty iterator
            // instead of null.
            res = DBIteratorFactory.empty();
        }
        return res;
    }

    // Provides insert or update functionality.
    public void insertOrUpdate(StoredCalc calc) {
        // Example: a new StoredCalc has id 0 and is inserted, after which OrmLite sets its
        // generated id, say 5, so a later call with the same object updates row 5.
        if (calc.getId() > 0) {
            update(calc);
        } else {
            insert(calc);
        }
    }

//----------------------------------------------------------------
// DBEntityDAOAbstract overrides
//----------------------------------------------------------------

    @Override
    protected String getDefaultOrderColumnName() {
        // Names the generated id column as the base class's default sort column.
        return StoredCalc.COLUMN_ID;
    }

    //----------------------------------------------------------------
}
