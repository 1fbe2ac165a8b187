/*
 * Adapts an ORMLite CloseableIterator to DBIterator, turning the SQLException that close, first,
 * previous and current declare into an unchecked RuntimeException via DBTools. hasNext, next and
 * remove pass straight through, since Iterator's signatures allow no checked exceptions. It never
 * closes the cursor on its own.
 */
package com.bridelor.core.db.ormlite;

import com.j256.ormlite.dao.CloseableIterator;

import java.sql.SQLException;

class DBIteratorBase<T> implements DBIterator<T> {

    private final CloseableIterator<T> mIterator;

    private DBIteratorBase(CloseableIterator<T> iterator) {
        mIterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return mIterator.hasNext();
    }

    @Override
    public T next() {
        return mIterator.next();
    }

    @Override
    public void remove() {
        mIterator.remove();
    }

    @Override
    public void close() {
        try {
            mIterator.close();
        } catch (SQLException e) {
            // Callers of close() thus get a RuntimeException whose message names this class and
            // the close method.
            DBTools.rethrowMethodException(this, "close", e);
        }
    }

    @Override
    public T first() {
        T result = null;
        try {
            result = mIterator.first();
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "first", e);
        }
        // The initial null is returned only on success; rethrowMethodException always throws.
        return result;
    }

    @Override
    public T previous() {
        T result = null;
        try {
            result = mIterator.previous();
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "previous", e);
        }
        return result;
    }

    @Override
    public T current() {
        T result = null;
        try {
            result = mIterator.current();
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "current", e);
        }
        return result;
    }

    public static <T> DBIteratorBase<T> wrap(CloseableIterator<T> iterator) {
        return new DBIteratorBase<T>(iterator);
    }
}
