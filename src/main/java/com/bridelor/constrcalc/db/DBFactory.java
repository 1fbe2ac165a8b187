package com.bridelor.constrcalc.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

// Class for getting DBHelper instance.
public class DBFactory {
//----------------------------------------------------------------
// Static data
//----------------------------------------------------------------

    private static DBHelper sDatabase; // Database

//----------------------------------------------------------------
// Static interface
//----------------------------------------------------------------

    // Initializes factory with specified context.
    public static void init(Context context) {
        // OpenHelperManager counts each getHelper call, so every init needs a matching release or
        // the helper stays open.
        sDatabase = OpenHelperManager.getHelper(context, DBHelper.class);
    }

    // Releases factory resources.
    public static void release() {
        // Drops one usage count; the helper is closed only when the count reaches zero, yet the
        // cached reference is cleared at once.
        OpenHelperManager.releaseHelper();
        sDatabase = null;
    }

    // Gets project database instance.
    public static DBHelper get() {
        // Null before init and after release.
        return sDatabase;
    }

//----------------------------------------------------------------
}
