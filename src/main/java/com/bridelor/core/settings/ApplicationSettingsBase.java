/*
 * Holds application-wide preferences: a force-English flag, a gold purchase flag, a long stored
 * under tryGoldBegin, and the last recorded version code and name. Every getter and setter goes
 * through the Settings base, so each set commits at once to the shared default preferences.
 * setCurrentApplicationVersion copies the running version from the Application instance into the
 * stored pair. isLocaleRU combines the stored flag with the device locale.
 */
package com.bridelor.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridelor.core.app.Application;

import java.util.Locale;

/**
 * Settings of application.
 */
public abstract class ApplicationSettingsBase extends Settings {

	/**
	 * These strings are the actual preference keys, and they are public so other code can address
	 * the same entries directly.
	 */
	public final static String SETTINGS_KEY_forceEnglishLanguage = "forceEnglishLanguage";
	public final static String SETTINGS_KEY_purchaseGold = "purchaseGold";
	public final static String SETTINGS_KEY_tryGoldBegin = "tryGoldBegin";
	public final static String SETTINGS_KEY_applicationVersionCode = "applicationVersionCode";
	public final static String SETTINGS_KEY_applicationVersionName = "applicationVersionName";
	
	private static final boolean FORCE_ENGLISH_LANGUAGE_DEFAULT = false;
	private static final boolean PURCHASE_GOLD_DEFAULT = false;
	private static final long TRY_GOLD_BEGIN_DEFAULT = 0;
	private static final int APPLICATION_VERSION_CODE_DEFAULT = 0;
	private static final String APPLICATION_VERSION_NAME_DEFAULT = "";
	
	private static final String LOCALE_RU = "RU";
	
    /**
     * Each item pairs its key with the default that a get returns when nothing is stored yet, e.g.
     * an unset tryGoldBegin reads as 0.
     */
    private final SettingsItem<Boolean> mItemForceEnglishLanguage = new SettingsItem<Boolean>(SETTINGS_KEY_forceEnglishLanguage, FORCE_ENGLISH_LANGUAGE_DEFAULT);
    private final SettingsItem<Boolean> mItemPurchaseGold = new SettingsItem<Boolean>(SETTINGS_KEY_purchaseGold, PURCHASE_GOLD_DEFAULT);
    private final SettingsItem<Long> mItemTryGoldBegin = new SettingsItem<Long>(SETTINGS_KEY_tryGoldBegin, TRY_GOLD_BEGIN_DEFAULT);
    private final SettingsItem<Integer> mItemApplicationVersionCode = new SettingsItem<Integer>(SETTINGS_KEY_applicationVersionCode, APPLICATION_VERSION_CODE_DEFAULT);
    private final SettingsItem<String> mItemApplicationVersionName = new SettingsItem<String>(SETTINGS_KEY_applicationVersionName, APPLICATION_VERSION_NAME_DEFAULT);
    
    protected ApplicationSettingsBase(Context ctx) {
    	super(ctx);
    }
    
    public boolean isForceEnglishLanguage() {
        return getBoolean(mItemForceEnglishLanguage);
    }
    
    public void setForceEnglishLanguage(boolean forceEnglishLanguage) {
    	putBoolean(mItemForceEnglishLanguage, forceEnglishLanguage);
    }
    
    public boolean isPurchaseGold() {
        return getBoolean(mItemPurchaseGold);
    }
    
    public void setPurchaseGold(boolean purchaseGold) {
    	putBoolean(mItemPurchaseGold, purchaseGold);
    }
    
    public long getTryGoldBegin() {
        return getLong(mItemTryGoldBegin);
    }
    
    public void setTryGoldBegin(long tryGoldBegin) {
    	putLong(mItemTryGoldBegin, tryGoldBegin);
    }
    
    /**
     * Writes the code and the name as two separate commits, code first, taking both from the
     * running Application instance.
     */
    public void setCurrentApplicationVersion() {
    	setApplicationVersionCode(Application.getInstance().getVersionCode());
    	setApplicationVersionName(Application.getInstance().getVersionName());
    }

    public int getApplicationVersionCode() {
        return getInteger(mItemApplicationVersionCode);
    }
    
    public void setApplicationVersionCode(int version) {
    	putInteger(mItemApplicationVersionCode, version);
    }

    public String getApplicationVersionName() {
        return getString(mItemApplicationVersionName);
    }
    
    public void setApplicationVersionName(String version) {
    	putString(mItemApplicationVersionName, version);
    }

	/**
	 * Forcing English always wins. Otherwise only the country part of the default locale counts,
	 * compared case-insensitively, so ru_RU or en_RU gives true and ru_UA gives false.
	 */
	public boolean isLocaleRU() {
		boolean isRu;
		if (isForceEnglishLanguage()) {
			isRu = false;
		} else {
			String country = Locale.getDefault().getCountry();
			isRu = LOCALE_RU.equalsIgnoreCase(country);
		}
		return isRu;
	}
	
	/**
	 * Resets only the force-English flag to false, in one commit. Other items keep their stored
	 * values, and unset ones still read their defaults.
	 */
	@Override
	public void loadDefaults() {
		// Set default values
		SharedPreferences.Editor e = getPreferences().edit();

		e = putBooleanDefault(e, mItemForceEnglishLanguage);
		
		e.commit();
	}
}
