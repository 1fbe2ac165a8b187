package com.bridelor.core.db.ormlite;

/**
 * Shared constants for the database layer.
 */
public class DBConstants {

    /** Default string tag for logger to use. */
    public static final String LOG_TAG = "com.bridelor.db";
}
