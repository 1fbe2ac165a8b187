package com.bridelor.core.db.ormlite;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * DAO default implementation with error handling and common operations not supported using default implementation class.
 *
 * Also wraps {@code CloseableIterator<T>} to {@code Collection<T>} and {@code DBIterator<T>}.
 *
 * Default operations order is implemented here.
 *
 */
@SuppressWarnings("AbstractClassNeverImplemented")
public abstract class DBEntityDAOAbstract<T, ID> extends BaseDaoImpl<T, ID> implements DBEntityDAO<T, ID> {

    /**
     * BaseDaoImpl's constructor declares SQLException, so this one does too.
     */
    protected DBEntityDAOAbstract(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    @Override
    public T createIfNotExists(T data) {
        try {
            return super.createIfNotExists(data);
        } catch (SQLException e) {
            // Every SQLException is logged and rethrown unchecked; the return below only satisfies
            // the compiler and is never reached.
            DBTools.rethrowMethodException(this, "createIfNotExists", e, "data=" + (data != null ? data.toString() : ""));
            return null;
        }
    }

    @Override
    public T queryForId(ID id) {
        try {
            return super.queryForId(id);
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "queryForId", e, "id=" + (id != null ? id.toString() : ""));
            return null;
        }
    }

    @Override
    public boolean exist(ID id) {
        try {
            // Delegates to idExists so the DBEntityDAO name maps onto the ORMLite call.
            return super.idExists(id);
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "exist", e, "id=" + (id != null ? id.toString() : ""));
            return false;
        }
    }

    //region DATA Methods

    @Override
    public abstract ID getId(T data);

    @Override
    public T get(ID id) {
        // Goes through the overridden queryForId, so errors become unchecked exceptions.
        return queryForId(id);
    }

    @Override
    public int create(T data) {
        try {
            return super.create(data);
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "create", e, "data=" + (data != null ? data.toString() : ""));
            return 0;
        }
    }

    @Override
    public int insert(T data) {
        // insert always goes through create, so overriding create changes insert too.
        return create(data);
    }

    @Override
    public int update(T data) {
        try {
            return super.update(data);
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "update", e, "data=" + (data != null ? data.toString() : ""));
            return 0;
        }
    }

    @Override
    public int delete(T data) {
        try {
            return super.delete(data);
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "delete", e, "data=" + (data != null ? data.toString() : ""));
            return 0;
        }
    }

    @Override
    public int deleteAll() {
        try {
            // A delete builder with no where clause, so the prepared statement removes every row
            // of the table.
            PreparedDelete<T> prep = this.deleteBuilder().prepare();
            // Calls super.delete(PreparedDelete), not this class's delete(T), which takes an
            // entity.
            return super.delete(prep);
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "deleteAll", e);
            return 0;
        }
    }

    //endregion

    //region QUERY and ITERATOR Methods
    @Override
    public List<T> query(PreparedQuery<T> preparedQuery) {
        try {
            return super.query(preparedQuery);
        } catch (SQLException e) {
            // The null return is unreachable because rethrowMethodException always throws.
            DBTools.rethrowMethodException(this, "query", e, "preparedQuery: " + (preparedQuery != null ? preparedQuery.toString() : ""));
            return null;
        }
    }

    @Override
    public CloseableIterator<T> iterator(PreparedQuery<T> preparedQuery) {
        try {
            return super.iterator(preparedQuery);
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "iterator", e, "preparedQuery: " + (preparedQuery != null ? preparedQuery.toString() : ""));
            return null;
        }
    }

    @Override
    public Collection<T> getList() {
        // Uses the no-argument iterator(), so the default order column, if any, applies to the
        // list.
        return DBTools.collectAndClose(iterator());
    }

    @Override
    public Collection<T> getList(final PreparedQuery<T> preparedQuery) {
        return DBTools.collectAndClose(iterator(preparedQuery));
    }

    @Override
    public DBIterator<T> getIterator() {
        // Wrapped without auto-close; the caller owns closing the cursor.
        return DBIteratorFactory.<T>wrap(iterator());
    }

    @Override
    public DBIterator<T> getIterator(final PreparedQuery<T> preparedQuery) {
        return DBIteratorFactory.<T>wrap(iterator(preparedQuery));
    }

    @Override
    public CloseableIterator<T> iterator() {
        CloseableIterator<T> result;
        // Read on every call, so a subclass may vary it at runtime.
        final String defaultOrderColumn = getDefaultOrderColumnName();
        if (defaultOrderColumn != null) {
            try {
                final QueryBuilder<T, ID> qb = this.queryBuilder();
                // Direction comes from getDefaultOrderAsc, ascending unless overridden.
                qb.orderBy(defaultOrderColumn, getDefaultOrderAsc());
                result = super.iterator(qb.prepare());
            } catch (SQLException e) {
                DBTools.rethrowMethodException(this, "iterator", e);
                result = null;
            }
        } else {
            // No order column, so the plain ORMLite iterator is used with whatever order the
            // database returns.
            result = super.iterator();
        }
        return result;
    }
    //endregion

    //region Default order helper methods
    /**
     * OVERRIDE THIS!
     * May return column name which shall be used for default order.
     * <code>NULL</code> value is default value, which means no order shall be applied.
     *
     * @return Column name for result set to be ordered by, <code>NULL</code> if no order shall be specified
     */
    protected String getDefaultOrderColumnName() {
        // Null disables ordering in iterator().
        return null;
    }

    /**
     * OVERRIDE THIS!
     * Return default order direction when <code>getDefaultOrderColumnName()</code> is not <code>NULL</code>.
     * Default value is <code>true</code> - ascending direction for result set column specified by
     * <code>getDefaultOrderColumnName()</code>.
     *
     * @return Returns default order direction for result set where column name is specified
     * by <code>getDefaultOrderColumnName()</code>.
     */
    protected boolean getDefaultOrderAsc() {
        return true;
    }
    //endregion
}
