/*
 * Opens the SQLite database file through OrmLite at schema version 2 and registers the calc and
 * template DAOs as soon as the helper is built, so they share its connection source. When the file
 * is first created, both tables are created. An upgrade from version 1 to 2 only adds missing
 * tables, while any other version change drops both tables and rebuilds them, discarding their
 * rows. SQL errors in each step go to DBTools.rethrowMethodException with the database name and
 * versions as context.
 */
package com.bridelor.constrcalc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.bridelor.core.db.ormlite.DAO;
import com.bridelor.core.db.ormlite.DBTools;

import java.sql.SQLException;

// Class for storage database helper.
public class DBHelper extends OrmLiteSqliteOpenHelper {
//----------------------------------------------------------------
// Static data
//----------------------------------------------------------------

    // Database name
    private static final String DATABASE_NAME = "constrcalc.db";
    // Database current version
    private static final int DATABASE_VERSION = 2;

//----------------------------------------------------------------
// Constructor and initialization
//----------------------------------------------------------------

    // Constructor; registers all database DAOs
    public DBHelper(Context context) {
        // The null argument is the cursor factory, so SQLite uses its default; raising
        // DATABASE_VERSION is what makes the framework call onUpgrade on an existing file.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        try {
            // The DAOs are built from this helper's connection source, so registration has to
            // follow the super() call that sets it up.
            DAO.registerDAO(new StoredCalcDAO(getConnectionSource()));
            DAO.registerDAO(new StoredTemplateDAO(getConnectionSource()));
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "DBHelper", e,
                "database=" + DATABASE_NAME + ", version=" + DATABASE_VERSION);
        }
    }

//----------------------------------------------------------------
// SQLiteOpenHelper interface
//----------------------------------------------------------------

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists does nothing for a table that already exists, so this can
            // also run after onUpgrade has dropped only some tables.
            TableUtils.createTableIfNotExists(connectionSource, StoredCalc.class);
            TableUtils.createTableIfNotExists(connectionSource, StoredTemplate.class);
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "onCreate", e,
                "database=" + DATABASE_NAME + ", version=" + DATABASE_VERSION);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVer, int newVer) {
        try {
            // Example: a version 1 file opened with DATABASE_VERSION 2 only gains missing tables
            // and keeps its rows; a pair such as 2 to 3 falls to the else branch.
            if (newVer == 2 && oldVer == 1) {
                TableUtils.createTableIfNotExists(connectionSource, StoredCalc.class);
                TableUtils.createTableIfNotExists(connectionSource, StoredTemplate.class);
            } else {
                // The true flag tells OrmLite to ignore errors such as a missing table, so the
                // drop still goes through on a partly created schema; all rows in both tables are
                // lost.
                TableUtils.dropTable(connectionSource, StoredCalc.class, true);
                TableUtils.dropTable(connectionSource, StoredTemplate.class, true);

                onCreate(database, connectionSource);
            }
        } catch (SQLException e) {
            DBTools.rethrowMethodException(this, "onUpgrade", e,
                "database=" + DATABASE_NAME + ", oldVer=" + oldVer + ", newVer=" + newVer);
        }
    }

    @Override
    public void close() {
        super.close();
    }

//----------------------------------------------------------------
}
