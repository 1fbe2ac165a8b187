/*
 * Holds the app-wide settings as a single instance over ApplicationSettingsBase. It decides
 * whether Russian locale handling applies from the device's default country unless English is
 * forced, and it extends default loading.
 */
package com.bridelor.constrcalc.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridelor.core.settings.ApplicationSettingsBase;

import java.util.Locale;

public class ApplicationSettings extends ApplicationSettingsBase {

    private static final String LOCALE_RU = "RU";

    private static ApplicationSettings gInstance = null;

    private ApplicationSettings(Context ctx) {
        super(ctx);
    }

    @Override
    public boolean isLocaleRU() {
        String country;
        // Forcing English sets the country to an empty string, which never matches "RU", so the
        // result is false.
        if (isForceEnglishLanguage()) {
            country = "";
        }
        else {
            country = Locale.getDefault().getCountry();
        }
        // The comparison ignores case, so "ru" also counts.
        return LOCALE_RU.equalsIgnoreCase(country);
    }

    @Override
    public void loadDefaults() {
        super.loadDefaults();
        SharedPreferences.Editor e = getPreferences().edit();

        // The editor adds no values of its own before commit writes it.
        e.commit();
    }

    /**
     * Only the context passed on the first call is kept; later calls ignore theirs.
     */
    public static ApplicationSettings get(Context ctx) {
        if (gInstance == null) {
            gInstance = new ApplicationSettings(ctx);
        }
        return gInstance;
    }

}
