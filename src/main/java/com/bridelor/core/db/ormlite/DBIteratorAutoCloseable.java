/*
 * Decorates a DBIterator so the underlying cursor is closed as soon as iteration runs out or any
 * call fails, letting a plain while-hasNext loop release the connection without an explicit
 * close(). Each failure closes the cursor first and is then rethrown through DBTools as a
 * RuntimeException.
 */
package com.bridelor.core.db.ormlite;

class DBIteratorAutoCloseable<T> implements DBIterator<T> {
    private final DBIterator<T> mIterator;

    private DBIteratorAutoCloseable(final DBIterator<T> iterator) {
        mIterator = iterator;
    }

    @Override
    public boolean hasNext() {
        boolean hasHext = false;
        try {
            hasHext = mIterator.hasNext();
        } catch (Throwable e) {
            // Closing before rethrowing means a failed call leaves no open cursor even if the
            // caller never reaches close().
            mIterator.close();
            DBTools.rethrowMethodException(this, "hasNext", e);
        }
        // A false result means the end was reached, so the cursor is closed here; every later
        // false hasNext calls close again.
        if (!hasHext) {
            mIterator.close();
        }
        return hasHext;
    }

    @Override
    public T next() {
        T result = null;
        try {
            result = mIterator.next();
        } catch (Throwable e) {
            mIterator.close();
            DBTools.rethrowMethodException(this, "next", e);
        }
        // Reached only on success, because rethrowMethodException always throws.
        return result;
    }

    @Override
    public void remove() {
        try {
            mIterator.remove();
        } catch (Throwable e) {
            mIterator.close();
            DBTools.rethrowMethodException(this, "remove", e);
        }
    }

    @Override
    public void close() {
        mIterator.close();
    }

    @Override
    public T first() {
        T result = null;
        try {
            result = mIterator.first();
        } catch (Throwable e) {
            mIterator.close();
            DBTools.rethrowMethodException(this, "first", e);
        }
        return result;
    }

    @Override
    public T previous() {
        T result = null;
        try {
            result = mIterator.previous();
        } catch (Throwable e) {
            mIterator.close();
            DBTools.rethrowMethodException(this, "previous", e);
        }
        return result;
    }

    @Override
    public T current() {
        T result = null;
        try {
            result = mIterator.current();
        } catch (Throwable e) {
            mIterator.close();
            DBTools.rethrowMethodException(this, "current", e);
        }
        return result;
    }

    public static <T> DBIteratorAutoCloseable<T> wrap(final DBIterator<T> iterator) {
        return new DBIteratorAutoCloseable<T>(iterator);
    }
}
