/*
 * Keeps one process-wide registry that maps each entity class and each DAO class to a registered
 * DBEntityDAO, and routes static CRUD, query and iteration calls to the DAO found for the entity.
 * Each static method fetches the lazily created singleton through get() and forwards to its
 * matching impl method, which looks up the DAO by data class and calls it. registerDAO has to run
 * for an entity before any static call on it, since lookups for an unregistered class return null.
 */
package com.bridelor.core.db.ormlite;

import com.j256.ormlite.stmt.PreparedQuery;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Hides encapsulating DAO instances and their usage.
 *
 * All DAO instances must be registered using {@code DAO.registerDAO()} method.
 * After that you can manage DB entities either using DAO instance
 * (obtain an instance using {@code getDAO()} method) or
 * using this class static methods:
 * {@code insert()}, {@code update()}, {@code delete()}, {@code deleteAll()}.
 * You can also access queries using this class static methods:
 * {@code list()}, {@code iterator()}, {@code get()} or using obtained DAO instance.
 *
 */
public class DAO {

    /**
     * Created on the first get() call and kept for the life of the process; both maps below belong
     * to it.
     */
    private static DAO instance = null;
    /**
     * Keyed by the class the DAO reports from getDataClass() and used by every data operation;
     * registering a second DAO for the same data class replaces the first.
     */
    private Map<Class<?>, DBEntityDAO<?, ?>> mapByDataClass = new HashMap<Class<?>, DBEntityDAO<?, ?>>();
    /**
     * Keyed by the DAO's runtime class, so getDAO finds a DAO only by its exact concrete class,
     * not by a superclass or interface.
     */
    private Map<Class<?>, DBEntityDAO<?, ?>> mapByDAOClass = new HashMap<Class<?>, DBEntityDAO<?, ?>>();

    private static DAO get() {
        if (null == instance) {
            instance = new DAO();
        }
        return instance;
    }

    private DAO() {
    }

    //region Instance methods
    <T> void implRegisterDAO(DBEntityDAO<T, ?> dao) {
        // The same instance goes under both keys, so getDAO and the data-class lookups return one
        // shared object.
        mapByDataClass.put(dao.getDataClass(), dao);
        mapByDAOClass.put(dao.getClass(), dao);
    }

    <T extends DBEntityDAOAbstract<?, ?>> T implGetDAOByDAOClass(final Class<T> daoClass) {
        // Unchecked cast to the caller's requested type; returns null when no DAO of that class
        // was registered.
        return (T) mapByDAOClass.get(daoClass);
    }

    <T extends DBEntityDAOAbstract<D, ?>, D> T implGetDAOByDataClass(final Class<D> dataClass) {
        // Unchecked cast to the caller's DAO type; returns null when no DAO was registered for
        // that entity class.
        return (T) mapByDataClass.get(dataClass);
    }

    <T, ID> T implGet(final Class<T> dataClass, final ID id) {
        // The explicit type arguments fix the DAO as DBEntityDAOAbstract<T, ID> so that get(id)
        // accepts the ID type.
        return this.<DBEntityDAOAbstract<T, ID>, T>implGetDAOByDataClass(dataClass).get(id);
    }

    <T> int implInsert(final T obj) {
        // The DAO is chosen from the object's runtime class, so an instance of an entity subclass
        // needs a DAO registered for that subclass itself.
        Class<T> dataClass = (Class<T>) obj.getClass();
        return implGetDAOByDataClass(dataClass).insert(obj);
    }

    <T> int implUpdate(final T obj) {
        Class<T> dataClass = (Class<T>) obj.getClass();
        return implGetDAOByDataClass(dataClass).update(obj);
    }

    <T> int implDelete(final T obj) {
        Class<T> dataClass = (Class<T>) obj.getClass();
        return implGetDAOByDataClass(dataClass).delete(obj);
    }

    <T> int implDeleteAll(final Class<T> dataClass) {
        return implGetDAOByDataClass(dataClass).deleteAll();
    }

    <T> Collection<T> implGetList(final Class<T> dataClass, final PreparedQuery<T> preparedQuery) {
        return implGetDAOByDataClass(dataClass).getList(preparedQuery);
    }

    <T> Collection<T> implGetList(final Class<T> dataClass) {
        return implGetDAOByDataClass(dataClass).getList();
    }

    <T> DBIterator<T> implGetIterator(final Class<T> dataClass, final PreparedQuery<T> preparedQuery) {
        return implGetDAOByDataClass(dataClass).getIterator(preparedQuery);
    }

    <T> DBIterator<T> implGetIterator(final Class<T> dataClass) {
        return implGetDAOByDataClass(dataClass).getIterator();
    }

    public <T, ID> boolean implExist(final Class<T> dataClass, final ID id) {
        return this.<DBEntityDAOAbstract<T, ID>, T>implGetDAOByDataClass(dataClass).exist(id);
    }
    //endregion

    //region Static methods
    /**
     * Use this method to register all used DAO classes
     *
     * @param dao DAO implementing instance
     */
    public static <T> void registerDAO(DBEntityDAO<T, ?> dao) {
        get().implRegisterDAO(dao);
    }

    public static <T extends DBEntityDAOAbstract<?, ?>> T getDAO(Class<T> daoClass) {
        return get().implGetDAOByDAOClass(daoClass);
    }

    /**
     * Inside this method, get() resolves to the private no-argument singleton accessor; the result
     * is the entity loaded by id.
     */
    public static <T, ID> T get(final Class<T> dataClass, final ID id) {
        return get().implGet(dataClass, id);
    }

    public static <T> int insert(final T obj) {
        return get().implInsert(obj);
    }

    public static <T> int update(final T obj) {
        return get().implUpdate(obj);
    }

    public static <T> int delete(final T obj) {
        return get().implDelete(obj);
    }

    public static <T> int deleteAll(final Class<T> dataClass) {
        return get().implDeleteAll(dataClass);
    }

    /**
     * Reads every row into a collection and closes the cursor before returning.
     */
    public static <T> Collection<T> list(Class<T> dataClass) {
        return get().implGetList(dataClass);
    }

    public static <T> Collection<T> list(final Class<T> dataClass, final PreparedQuery<T> preparedQuery) {
        return get().implGetList(dataClass, preparedQuery);
    }

    /**
     * The returned iterator does not close itself at the end; the caller must call close() to
     * release the cursor.
     */
    public static <T> DBIterator<T> iterator(final Class<T> dataClass) {
        return get().implGetIterator(dataClass);
    }

    public static <T> DBIterator<T> iterator(final Class<T> dataClass, final PreparedQuery<T> preparedQuery) {
        return get().implGetIterator(dataClass, preparedQuery);
    }

    public static <T, ID> boolean exist(final Class<T> dataClass, final ID id) {
        return get().implExist(dataClass, id);
    }

    /**
     * Reports whether the table has at least one row by opening a full iterator and testing
     * hasNext; a default order column, when set, still adds its ORDER BY.
     */
    public static <T> boolean exists(final Class<T> dataClass) {
        DBIterator<T> i = iterator(dataClass);
        try {
            return i.hasNext();
        } finally {
            // Closing in finally releases the cursor even when hasNext throws.
            i.close();
        }
    }

    //endregion
}
