/*
 * Helpers that drain a cursor into a list and turn checked database errors into logged
 * RuntimeExceptions naming the failing class and method.
 */
package com.bridelor.core.db.ormlite;

import android.util.Log;

import com.j256.ormlite.dao.CloseableIterator;

import java.util.ArrayList;
import java.util.Collection;

public class DBTools {

    //region Iterator to Collection conversion
    public static <T> Collection<T> collectAndClose(DBIterator<T> i) {
        // Collects in iteration order; an empty cursor gives an empty list, and the finally closes
        // the cursor even when hasNext or next throws.
        Collection<T> res = new ArrayList<T>();
        try {
            while (i.hasNext()) {
                res.add(i.next());
            }
        } finally {
            i.close();
        }
        return res;
    }

    public static <T> Collection<T> collectAndClose(CloseableIterator<T> i) {
        return collectAndClose(DBIteratorFactory.wrap(i));
    }
    //endregion

    //region Methods error handling
    static String methodErrorString(Object object, String methodName, Throwable e) {
        return methodErrorString(object, methodName, e, null);
    }

    static String methodErrorString(Object object, String methodName, Throwable e, String message) {
        // For an object of class FooDAO, method update, message data=x and exception text boom
        // this yields "FooDAO.update() execution error. data=x. boom"; a null message drops its
        // part.
        return object.getClass().getSimpleName() + "." + methodName + "() execution error. "
                + (message != null ? (message + ". ") : "")
                + e.getLocalizedMessage();
    }

    public static void rethrowMethodException(Object object, String methodName, Throwable e) {
        rethrowMethodException(object, methodName, e, null);
    }

    public static void rethrowMethodException(Object object, String methodName, Throwable e, String message) {
        String msg = methodErrorString(object, methodName, e, message);
        Log.d(DBConstants.LOG_TAG, msg, e);
        // Always throws, so callers' return statements after this call only satisfy the compiler;
        // the original exception stays attached as the cause.
        throw new RuntimeException(msg, e);
    }
    //endregion
}
