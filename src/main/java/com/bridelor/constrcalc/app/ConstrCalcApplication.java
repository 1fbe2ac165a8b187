/*
 * Ties the shared core Application to this calculator: onCreate prepares the database and then the
 * template registry, and the overrides hand the core this app's settings objects, the main menu as
 * launch screen, the analytics tracking id from string resources, and fixed answers that template
 * load buttons show and no ad is injected.
 */
package com.bridelor.constrcalc.app;

import android.app.Activity;

import com.bridelor.constrcalc.ActivityMainMenu;
import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.db.DBFactory;
import com.bridelor.constrcalc.misc.TemplateRegistry;
import com.bridelor.constrcalc.settings.ApplicationSettings;
import com.bridelor.constrcalc.settings.DebugSettings;
import com.bridelor.core.app.Application;
import com.bridelor.core.settings.ApplicationSettingsBase;
import com.bridelor.core.settings.DebugSettingsBase;

public class ConstrCalcApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first because the registry call below seeds templates through the database.
        DBFactory.init(this);
        // Seeds the system templates into the database; an upsert by string id, so on every start.
        TemplateRegistry.getInstance(true);
    }

    /**
     * Hides the generic getInstance, which infers Application in a call chain.
     */
    public static ConstrCalcApplication getInstance() {
        return (ConstrCalcApplication) gInstance;
    }

    public boolean isShowTemplateLoadButtons() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ApplicationSettingsBase> T getApplicationSettings() {
        // Unchecked: the caller picks T, so a T other than ApplicationSettings' own type fails
        // with ClassCastException where the result is assigned.
        return (T) ApplicationSettings.get(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends DebugSettingsBase> T getDebugSettings() {
        return (T) DebugSettings.get(this);
    }

    @Override
    public boolean isAdInjected() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T extends Activity> Class<T> getLaunchActivityClass() {
        return (Class<T>) ActivityMainMenu.class;
    }

    @Override
    protected String getGoogleAnalyticsTrackingId() {
        return getString(R.string.ga_trackingId);
    }
}
