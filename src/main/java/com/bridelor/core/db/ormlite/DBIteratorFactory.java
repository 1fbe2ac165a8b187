/*
 * Builds DBIterator instances: wrap always adapts the ORMLite cursor with DBIteratorBase and, when
 * asked, layers DBIteratorAutoCloseable on top, while empty hands out one shared iterator with no
 * elements.
 */
package com.bridelor.core.db.ormlite;

import com.j256.ormlite.dao.CloseableIterator;

public class DBIteratorFactory {

    private static final DBIteratorEmpty<?> EMPTY = new DBIteratorEmpty<>();

    public static <T> DBIterator<T> wrap(final CloseableIterator<T> iterator) {
        // Defaults to a cursor the caller must close explicitly.
        return wrap(iterator, false);
    }

    public static <T> DBIterator<T> wrap(final CloseableIterator<T> iterator, boolean autoCloseable) {
        DBIterator<T> i = DBIteratorBase.wrap(iterator);
        if (autoCloseable) {
            i = DBIteratorAutoCloseable.wrap(i);
        }
        return i;
    }

    public static <T> DBIterator<T> empty() {
        // Unchecked cast over the shared instance; it holds no elements and returns only null or
        // false, so any T fits.
        return (DBIterator<T>) EMPTY;
    }

    private static class DBIteratorEmpty<T> implements DBIterator<T> {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public T next() {
            return null;
        }

        @Override
        public void remove() {
        }

        @Override
        public void close() {
        }

        @Override
        public T first() {
            return null;
        }

        @Override
        public T previous() {
            return null;
        }

        @Override
        public T current() {
            return null;
        }
    }
}
