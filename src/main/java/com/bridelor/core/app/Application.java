/*
 * Abstract base application that keeps the running instance in a static field, sets up an
 * analytics tracker, and applies an optional forced-English locale. onCreate stores the instance,
 * caches the force-English setting, and creates the tracker only when analytics is enabled and a
 * tracking id is non-blank. wrapContext gives callers a context in English when that setting is
 * on, using a different configuration path for each SDK range. onActivityCreate sets the default
 * Locale. onActivityResume does the same and restarts to the launch activity when the setting has
 * changed. Subclasses supply the settings objects, the launch activity and the tracking id.
 */
package com.bridelor.core.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.view.ViewConfiguration;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.bridelor.core.common.StringUtils;
import com.bridelor.core.debug.DebugTools;
import com.bridelor.core.phone.sim.SIMInfo;
import com.bridelor.core.phone.sim.SIMManager;
import com.bridelor.core.settings.ApplicationSettingsBase;
import com.bridelor.core.settings.DebugSettingsBase;

import java.lang.reflect.Field;
import java.util.Locale;

public abstract class Application extends android.app.Application {

    /**
     * Set in onCreate and returned by getInstance; it stays null until onCreate has run.
     */
    protected static Application	gInstance;

    protected GoogleAnalytics   mGoogleAnalytics;
    protected Tracker           mGoogleAnalyticsTracker;

    /**
     * The force-English value last applied; onActivityResume compares the stored setting against
     * it to detect a change.
     */
    private boolean             mForceEnglishLanguage;

    @Override
    public void onCreate() {
        super.onCreate();
        gInstance = this;

        mForceEnglishLanguage = getApplicationSettings().isForceEnglishLanguage();

        final String gaTrackingId = getGoogleAnalyticsTrackingId();
        // Both the hook and a non-blank id are required; otherwise the two analytics fields stay
        // null, and isUseGoogleAnalyticsTracking reports tracking as off.
        if (isUseGoogleAnalitycs() && StringUtils.isNonBlank(gaTrackingId)) {
            mGoogleAnalytics = GoogleAnalytics.getInstance(getApplicationContext());
            // The dispatch period is in seconds: 30 * 60 = 1800 s.
            mGoogleAnalytics.setLocalDispatchPeriod(30 * 60);   // 30 minutes
            mGoogleAnalyticsTracker = mGoogleAnalytics.newTracker(gaTrackingId);
            mGoogleAnalyticsTracker.enableExceptionReporting(true);
            mGoogleAnalyticsTracker.enableAdvertisingIdCollection(true);
            mGoogleAnalyticsTracker.enableAutoActivityTracking(true);
        }

    }

    /**
     * When the package lookup fails, the version code is returned as text instead; with
     * getVersionCode's fallback this gives "0".
     */
    public String getVersionName() {
        String version = "n/a";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = Integer.valueOf(getVersionCode()).toString();
        }
        return version;
    }

    /**
     * Returns 0 when the package info cannot be read.
     */
    public int getVersionCode() {
        int code = 0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            code = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) { }
        return code;
    }

    public SIMInfo getCurrentSIMInfo() {
        return(SIMManager.getCurrentSIMInfo(this));
    }

    /**
     * Uses reflection to write false into ViewConfiguration's sHasPermanentMenuKey field on the
     * current configuration; any exception, such as the field not existing, is ignored and nothing
     * changes.
     */
    public void setHasPermanentMenuKey() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        }
        catch(Exception ex) {
            // Ignore
        }
    }
    /**
     * The stored debug setting only counts when DebugTools reports debug mode as available.
     */
    public boolean isDebugMode() {
       return DebugTools.isDebugModeAvailable() && getDebugSettings().isDebugMode();
    }

    public void setDebugMode(boolean isDebugMode) {
        // Stores false whenever debug mode is unavailable, whatever the caller passed.
        boolean newDebugMode = !DebugTools.isDebugModeAvailable() ? false : isDebugMode;
        getDebugSettings().setDebugMode(newDebugMode);
    }

    public boolean isGOLD() {
        return getApplicationSettings().isPurchaseGold();
    }

    public void restart() { restart(null); }
    public void restart(Activity activity) {
        // Starts the launch activity with CLEAR_TOP and NEW_TASK, then finishes the given activity
        // if there is one; the no-argument overload finishes nothing.
        Intent i = new Intent(getApplicationContext(), getLaunchActivityClass());
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        if (activity != null) {
            activity.finish();
        }
    }

    public void exit(Activity activity) {
        // Finishes the activity and then ends the whole process with status 0.
        activity.finish();
        System.exit(0);
    }

    /**
     * Each SDK check is true on the named release or any later one.
     */
    public boolean isSDKEclair() {
        return(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR);
    }

    public boolean isSDKEclairMR1() {
        return(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1);
    }

    public boolean isSDKFroyo() {
        return(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO);
    }

    public boolean isSDKGingerBread() {
        return(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD);
    }

    public boolean isSDKHoneycomb() {
        return(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
    }

    public boolean isSDKIceCreamSandwich() {
        return(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH);
    }

    public boolean isSDKJellyBean() {
        return(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN);
    }

    public boolean isSDKKitKat() {
        return(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
    }

    public boolean isSDKLollipop() {
        return(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    public boolean isSDKMarshmallow() {
        return(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }

    public boolean isSDKNougat() {
        return(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
    }

    public boolean isOrientationPortrait(Context context){
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public boolean isOrientationLandscape(Context context){
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static <T extends Application> T getInstance() {
        // The cast to T is unchecked and erased, so a mismatched T fails with ClassCastException
        // where the caller uses the result, not here.
        assert gInstance != null;
        @SuppressWarnings("unchecked")
        T instance = (T)gInstance;
        return instance;
    }

    public abstract <T extends ApplicationSettingsBase> T getApplicationSettings();

    public abstract <T extends DebugSettingsBase> T getDebugSettings();

    public abstract boolean isAdInjected();

    protected abstract <T extends Activity> Class<T> getLaunchActivityClass();

    protected abstract String getGoogleAnalyticsTrackingId();

    // Localization

    @Override
    protected void attachBaseContext(Context base) {
        // Applies no locale wrapping here; locale changes come only through wrapContext and the
        // activity hooks.
        super.attachBaseContext(base);
    }

    // Get context with new localization
    public Context wrapContext(Context base) {
        Context context = base;
        // Reads the stored setting through getInstance rather than the cached flag, so a change
        // shows up here before onActivityResume sees it; it also needs onCreate to have run.
        boolean forceEnglish = getInstance().getApplicationSettings().isForceEnglishLanguage();
        if (forceEnglish) {
            Locale newLocale = Locale.ENGLISH;
            context = ContextLocaleChanger.wrap(context, newLocale);
        }
        return context;
    }

    // set local method (context) <API17 (deprecated)
    @SuppressWarnings("deprecation")
    private static Context _updateContextLocale_SDK_min(Context context, Locale newLocale) {
        // Before API 17, this updates the Resources configuration in place and returns the same
        // context.
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();

        configuration.locale = newLocale;
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return context;
    }

    // set local method (context) for API17..23
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static Context _updateContextLocale_SDK_17(Context context, Locale newLocale) {
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();

        configuration.setLocale(newLocale);
        // From API 17, createConfigurationContext returns a new context that carries the changed
        // configuration.
        return context.createConfigurationContext(configuration);
    }

    // set local method (context) for API24+
    @TargetApi(Build.VERSION_CODES.N)
    private static Context _updateContextLocale_SDK_24(Context context, Locale newLocale) {
        Resources res = context.getResources();
        Configuration configuration = res.getConfiguration();

        configuration.setLocale(newLocale);
        LocaleList localeList = new LocaleList(newLocale);
        // From API 24, this also sets the process-wide default LocaleList, which goes beyond the
        // returned context.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);

        return context.createConfigurationContext(configuration);
    }

    // Set default locale (change system environment)
    @TargetApi(Build.VERSION_CODES.N)
    private static void _setDefaultLocale_SDK_24(Locale newLocale) {
        // The system configuration keeps the system locale: getDefaultLocale reads it back when
        // English is no longer forced.
        Locale.setDefault(newLocale);
    }
    private static void _setDefaultLocale_SDK_min(Locale newLocale) {
        Locale.setDefault(newLocale);
    }
    static public void setDefaultLocale(Locale newLocale) {

        // Both branches end in Locale.setDefault, which changes the JVM default locale for the
        // process.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            _setDefaultLocale_SDK_24(newLocale);
        } else {
            _setDefaultLocale_SDK_min(newLocale);
        }
    }

    // Get default locale (system environment)
    @SuppressWarnings("deprecation")
    private Locale _getDefaultLocale_SDK_min() {
        // Resources.getSystem reflects the device configuration rather than this app's wrapped
        // contexts, so it returns the device locale even while English is forced.
        Resources res = Resources.getSystem();
        Configuration configuration = res.getConfiguration();
        return configuration.locale;
    }
    @TargetApi(Build.VERSION_CODES.N)
    private Locale _getDefaultLocale_SDK_24() {
        Resources res = Resources.getSystem();
        Configuration configuration = res.getConfiguration();
        // Takes the first entry, which is the top preferred locale.
        return configuration.getLocales().get(0);
    }
    public Locale getDefaultLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return _getDefaultLocale_SDK_24();
        }
        else {
            return _getDefaultLocale_SDK_min();
        }
    };

    /**
     * A ContextWrapper around a context whose resources use the chosen locale.
     */
    protected static class ContextLocaleChanger extends ContextWrapper {

        // Wrap context by new locale context
        static public ContextWrapper wrap(Context base, Locale newLocale) {
            Context context = base;

            // Picks the update path by SDK range: 24 and up, 17 to 23, or older.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context = _updateContextLocale_SDK_24(context, newLocale);
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                context = _updateContextLocale_SDK_17(context, newLocale);
            }
            else {
                context = _updateContextLocale_SDK_min(context, newLocale);
            }

            return new ContextLocaleChanger(context);
        }

        public ContextLocaleChanger(Context b) {
            super(b);

        }
    }
    public void onActivityCreate(Activity activity) {
        // Uses the flag cached at onCreate; when English is not forced, the device locale from
        // getDefaultLocale is restored as the default.
        final Locale newLocale = mForceEnglishLanguage ? Locale.ENGLISH : getDefaultLocale();
        setDefaultLocale(newLocale);
    }

    public void onActivityResume(Activity activity) {
        final boolean forceEnglishLanguage = getApplicationSettings().isForceEnglishLanguage();
        // Example: the user turns force-English on while away. On the next resume the cached false
        // differs from the stored true, so the flag becomes true, Locale.ENGLISH becomes the
        // default, and the launch activity restarts while this activity finishes. When the setting
        // is unchanged, nothing happens.
        if (mForceEnglishLanguage != forceEnglishLanguage) {
            mForceEnglishLanguage = forceEnglishLanguage;
            final Locale newLocale = mForceEnglishLanguage ? Locale.ENGLISH : getDefaultLocale();
            setDefaultLocale(newLocale);
            restart(activity);
        }
    }

    /**
     * Subclasses override this to turn analytics off; both onCreate and the start/stop hooks
     * consult it.
     */
    protected boolean isUseGoogleAnalitycs() {
        return true;
    }

    public GoogleAnalytics getGoogleAnalytics() {
        return mGoogleAnalytics;
    }

    public boolean isUseGoogleAnalyticsTracking() {
        return mGoogleAnalyticsTracker != null;
    }
    public Tracker getGoogleAnalyticsTracker() {
        return mGoogleAnalyticsTracker;
    }

    public void onActivityStart(Activity activity) {
        if (isUseGoogleAnalitycs()) {
            // This second check matters because mGoogleAnalytics is null whenever onCreate skipped
            // setup.
            if (isUseGoogleAnalyticsTracking()) {
                mGoogleAnalytics.reportActivityStart(activity);
            }
        }
    }

    public void onActivityStop(Activity activity) {
        if (isUseGoogleAnalitycs()) {
            if (isUseGoogleAnalyticsTracking()) {
                mGoogleAnalytics.reportActivityStop(activity);
            }
        }
    }

    public static boolean tryStartActivity(Activity parent, Intent intent) {
        // Catches every Throwable, for example when no activity handles the intent, and returns
        // false instead of propagating it.
        boolean success;
        try {
            parent.startActivity(intent);
            success = true;
        } catch (Throwable t) {
            success = false;
        }
        return success;
    }

    /**
     * Same as tryStartActivity, but requestCode is passed through so the result comes back to
     * parent's onActivityResult.
     */
    public static boolean tryStartActivityForResult(Activity parent, Intent intent, int requestCode) {
        boolean success;
        try {
            parent.startActivityForResult(intent, requestCode);
            success = true;
        } catch (Throwable t) {
            success = false;
        }
        return success;
    }
}
