/*
 * Keeps debug preferences in the shared default store: whether debug mode is on, an ad provider
 * string, and a hide-button flag. Reads and writes go through the Settings base, one commit per
 * write. The hide flag is set by one call and cleared by the first read that finds it true.
 */
package com.bridelor.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of debug features.
 */
public abstract class DebugSettingsBase extends Settings {

    /**
     * The debug_ prefix keeps these keys apart from other items in the same shared store.
     */
    private final static String SETTINGS_KEY_debugMode = "debug_active";
    private final static String SETTINGS_KEY_adProvider = "debug_adProvider";
    private final static String SETTINGS_KEY_hideDebugButton = "debug_hideButton";
    
    private final SettingsItem<Boolean> itemDebugMode = new SettingsItem<Boolean>(SETTINGS_KEY_debugMode, false);
    private final SettingsItem<String>  itemAdProvider = new SettingsItem<String>(SETTINGS_KEY_adProvider, "");
    private final SettingsItem<Boolean> itemHideDebugButton = new SettingsItem<Boolean>(SETTINGS_KEY_hideDebugButton, false);
    
    protected DebugSettingsBase(Context ctx) {
    	super(ctx);
    }
    
    public boolean isDebugMode() {
        return getBoolean(itemDebugMode);
    }

    public void setDebugMode(boolean debugMode) {
    	putBoolean(itemDebugMode, debugMode);
    }
    
    public String getAdProvider() {
        return getString(itemAdProvider);
    }

    public void setAdProvider(String adProvider) {
    	putString(itemAdProvider, adProvider);
    }
    
    /**
     * Reads and clears. When the flag is true it is written back as false before true is returned,
     * so a second call returns false until setHideDebugButton(true) runs again.
     */
    public boolean isHideDebugButtonOnce() {
    	boolean hide = getBoolean(itemHideDebugButton);
    	if (hide)
    		putBoolean(itemHideDebugButton, false);
        return hide;
    }

    public void setHideDebugButton(boolean hideDebugButton) {
    	putBoolean(itemHideDebugButton, hideDebugButton);
    }
    
	/**
	 * Resets all three debug items to their defaults in a single commit.
	 */
	@Override
	public void loadDefaults() {
		SharedPreferences.Editor e = getPreferences().edit();
		e = putBooleanDefault(e, itemDebugMode);
		e = putStringDefault (e, itemAdProvider);
		e = putBooleanDefault(e, itemHideDebugButton);
		e.commit();	
	}
}
