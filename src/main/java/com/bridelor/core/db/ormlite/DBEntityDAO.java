package com.bridelor.core.db.ormlite;

import com.j256.ormlite.stmt.PreparedQuery;

import java.util.Collection;

/**
 * Data access object interface.
 *
 * @param <T>  The class that the DAO uses for its data.
 * @param <ID> The class that is the ID for the data.
 */
public interface DBEntityDAO<T, ID> {

    /**
     * Key under which DAO.registerDAO indexes this DAO.
     */
    Class<T> getDataClass();

    ID getId(T data);

    /**
     * Returns null when no row has this id.
     */
    T get(ID id);

    int insert(T data);

    int update(T data);

    int delete(T data);

    /**
     * Returns the number of deleted rows.
     */
    int deleteAll();

    boolean exist(ID id);

    /**
     * Reads every matching row into memory; the underlying cursor is closed before returning.
     */
    Collection<T> getList(PreparedQuery<T> preparedQuery);

    Collection<T> getList();

    /**
     * Caller must call close() on the returned iterator to release the database cursor.
     */
    DBIterator<T> getIterator(PreparedQuery<T> preparedQuery);

    DBIterator<T> getIterator();
}
