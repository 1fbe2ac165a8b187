package com.bridelor.core.db.ormlite;

import java.util.Iterator;

/**
 * Generic {@code Iterator} interface with add additional functions for better cursor movement monitoring.
 * Use {@link #close()} method to close database connection.
 *
 */
public interface DBIterator<T> extends Iterator<T> {

    /**
     * Closes this iterator.
     * Use this method to close database connection.
     */
    void close();

    /**
     * Resets iterator to first element and returns is.
     * Resets iterator, moves cursor to first element and returns it.
     *
     * @return Returns first {@code Iterator} element.
     */
    T first();

    /**
     * Moves iterator to previous element and returns it.
     * Move iterator to previous element and returns it.
     * Returns {@code null} when resetting to a position before first element.
     *
     * @return Returns the previous element in the iterator or {@code #NULL} if current element is first.
     */
    T previous();

    /**
     * Returns currently pointed element.
     * May return {@code NULL} when element is removed
     * or iterator is positioned on element next to last one.
     *
     * @return Returns currently pointed element. May return {@code null}.
     */
    T current();
}
