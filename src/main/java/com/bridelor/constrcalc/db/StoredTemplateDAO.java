/*
 * Reads StoredTemplate rows through the shared OrmLite DAO base class. getByStrId returns the
 * first row with a given strId. getByType builds a filter from whichever of type, kind and locale
 * are non-null, joins them with AND, and returns an iterator over the matches. A requested locale
 * matches rows with that locale code or with no locale. SQL errors go to
 * DBTools.rethrowMethodException with the arguments as context.
 */
package com.bridelor.constrcalc.db;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.bridelor.constrcalc.core.template.TemplateKind;
import com.bridelor.constrcalc.core.template.TemplateLocale;
import com.bridelor.constrcalc.core.template.TemplateType;
import com.bridelor.core.db.ormlite.DBEntityDAOAbstract;
import com.bridelor.core.db.ormlite.DBIterator;
import com.bridelor.core.db.ormlite.DBIteratorFactory;
import com.bridelor.core.db.ormlite.DBTools;

import java.sql.SQLException;

// DAO for template data.
public class StoredTemplateDAO extends DBEntityDAOAbstract<StoredTemplate, Integer> {
//----------------------------------------------------------------
// Constructor and initialization
//----------------------------------------------------------------

    // Constructor
    public StoredTemplateDAO(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, StoredTemplate.class);
    }

    @Override
    public Integer getId(StoredTemplate data) {
        // Returns the generated id, which is 0 for a template not yet inserted.
        return data.getId();
    }

//----------------------------------------------------------------
// Class interface
//----------------------------------------------------------------

    // Gets template with specified strId. Returns null if template doesn't exist.
    public StoredTemplate getByStrId(String strId) {
        StoredTemplate res = null;
        try {
            QueryBuilder<StoredTemplate, Integer> qb = queryBuilder();
            qb.where()
                    .eq(StoredTemplate.COLUMN_STRID, strId);
            // Gives the first match or null, so when several rows share a strId only the first one
            // OrmLite returns is used.
            res = qb.queryForFirst();
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "getByStrId", e, "strId=" + strId);
        }
        return res;
    }

    // Gets templates matching to specified template type, kind and locale.
    public DBIterator<StoredTemplate> getByType(TemplateType type, TemplateKind kind, TemplateLocale locale) {
        DBIterator<StoredTemplate> res = null;
        try {
            QueryBuilder<StoredTemplate, Integer> qb = queryBuilder();

            int whereCnt = 0;
            Where<StoredTemplate, Integer> where = qb.where();
            // Each non-null filter pushes one clause onto the OrmLite Where and counts it, so
            // whereCnt tells and(whereCnt) how many clauses to join.
            if (type != null) {
                where.eq(StoredTemplate.COLUMN_TYPE, type.name());
                ++whereCnt;
            }
            if (kind != null) {
                where.eq(StoredTemplate.COLUMN_KIND, kind.name());
                ++whereCnt;
            }
            // or(2) folds the isNull and eq clauses just added into one, so the locale adds a
            // single clause to the count. Example: with type, kind and locale all set there are
            // three clauses, and and(3) yields type AND kind AND (locale IS NULL OR locale =
            // code).
            if (locale != null) {
                // Templates without locale match any locale
                where.isNull(StoredTemplate.COLUMN_LOCALE);
                where.eq(StoredTemplate.COLUMN_LOCALE, locale.getStringCode());
                where.or(2);
                ++whereCnt;
            }
            // A single clause needs no AND, and with none the empty where is dropped so all rows
            // match.
            if (whereCnt > 1) {
                where.and(whereCnt);
            }
            if (whereCnt == 0) {
                qb.setWhere(null);
            }

            // The wrapped iterator keeps an open query, so the caller must close it.
            res = DBIteratorFactory.wrap(qb.iterator(), true);
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "getByType", e, "type=" + type + ", kind=" + kind);
            // Reached only if the error handler returns; the caller then gets an empty iterator
            // rather than null.
            res = DBIteratorFactory.empty();
        }
        return res;
    }

//----------------------------------------------------------------
// DBEntityDAOAbstract overrides
//----------------------------------------------------------------

    @Override
    protected String getDefaultOrderColumnName() {
        // Names the generated id column as the base class's default sort column.
        return StoredTemplate.COLUMN_ID;
    }

//----------------------------------------------------------------
}
