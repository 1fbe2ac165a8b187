package com.bridelor.constrcalc;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.db.DBFactory;
import com.bridelor.constrcalc.misc.CalcManager;
import com.bridelor.constrcalc.misc.TemplateRegistry;
import com.bridelor.constrcalc.settings.ApplicationSettings;
import com.bridelor.constrcalc.settings.DebugSettings;
import com.j256.ormlite.dao.DaoManager;

/**
 * The app as each test starts it: Robolectric makes a new Application for every test in one JVM,
 * so the singletons that a real process starts without are cleared before the app's own onCreate
 * (robolectric.properties names this class).
 */
public class FreshProcessApplication extends ConstrCalcApplication {

    @Override
    public void onCreate() {
        // The previous test's database is released, so this app opens its own.
        if (DBFactory.get() != null) {
            DBFactory.release();
        }
        // ORMLite keeps DAOs by connection source, so cached ones would still point at the
        // released database.
        DaoManager.clearCache();
        // Each class must keep a static field named gInstance. If one is renamed, every test fails
        // here with an AssertionError.
        for (Class<?> c : new Class<?>[] {CalcManager.class, TemplateRegistry.class, ApplicationSettings.class, DebugSettings.class}) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField("gInstance");
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // This runs last, so the app builds the singletons again from scratch.
        super.onCreate();
    }
}
