/*
 * Stores typed values in the application's default SharedPreferences, each described by a
 * SettingsItem that pairs a key with the default returned when the key is absent. Subclasses read
 * with the get methods and write with the put methods, each put committing one value immediately.
 * loadDefaults instead stages the putXDefault calls on one editor and commits once. Lists are
 * flattened into a count key plus one key per index, and object lists go through Tools to turn
 * each element into a string first. Instances share one store, so keys must be distinct across
 * subclasses.
 */
package com.bridelor.core.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bridelor.core.common.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Wrapper for SharedPreferences.
 * <p>
 * All operations with preferences should be done through this class. Using several instances of this may cause non-atomic accesses to the single common storage.   
 */
public abstract class Settings {

	/**
	 * Key and default are fixed at construction. The default also fixes the value type, e.g.
	 * getBoolean on an unset item built with false returns false.
	 */
	public static class SettingsItem<T> {
		private final String key;
		private final T def;
		
		public SettingsItem(String key, T def) {
			this.key = key;
			this.def = def;
		}
		
		public String getKey() { return key; }
		public T getDefault() { return def; }
	}
	
    /**
     * The count key is the list key plus "Count", and item keys append a zero-padded three-digit
     * index. List "recent" therefore uses "recentCount", "recent000", "recent001" and so on.
     */
    private final static String SETTINGS_KEY_LIST_COUNT = "%sCount";
    private final static String SETTINGS_KEY_LIST_ITEM  = "%s%03d";
    
    private final SharedPreferences preferences;
    private final Context ctx;
	
	protected Settings(Context ctx) {
        this.ctx = ctx;
        // These are the default shared preferences, so every Settings subclass built from the same
        // context reads and writes one store.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
	}

    protected boolean getBoolean(SettingsItem<Boolean> item) {
        return getPreferences().getBoolean(item.getKey(), item.getDefault());
    }
    
    protected int getInteger(SettingsItem<Integer> item) {
    	return getPreferences().getInt(item.getKey(), item.getDefault());
    }
    
    protected long getLong(SettingsItem<Long> item) {
    	return getPreferences().getLong(item.getKey(), item.getDefault());
    }
    
    protected String getString(SettingsItem<String> item) {
        return getPreferences().getString(item.getKey(), item.getDefault());
    }
    
    /**
     * Each put opens its own editor and commits synchronously, returning commit's success flag.
     * Several puts in a row are therefore separate writes, not one update.
     */
    protected boolean putBoolean(SettingsItem<Boolean> item, boolean value) {
    	return getPreferences().edit().putBoolean(item.getKey(), value).commit();
    }
    
    protected boolean putInteger(SettingsItem<Integer> item, int value) {
    	return getPreferences().edit().putInt(item.getKey(), value).commit();
    }
    
    protected boolean putLong(SettingsItem<Long> item, long value) {
    	return getPreferences().edit().putLong(item.getKey(), value).commit();
    }
    
    protected boolean putString(SettingsItem<String> item, String value) {
    	return getPreferences().edit().putString(item.getKey(), value).commit();
    }
    
    /**
     * Only stages the item's default on the given editor and returns that editor for chaining.
     * Nothing is saved until the caller commits.
     */
    protected SharedPreferences.Editor putBooleanDefault(SharedPreferences.Editor e, SettingsItem<Boolean> item) {
    	return e.putBoolean(item.getKey(), item.getDefault());
    }
    
    protected SharedPreferences.Editor putIntegerDefault(SharedPreferences.Editor e, SettingsItem<Integer> item) {
    	return e.putInt(item.getKey(), item.getDefault());
    }
    
    protected SharedPreferences.Editor putLongDefault(SharedPreferences.Editor e, SettingsItem<Long> item) {
    	return e.putLong(item.getKey(), item.getDefault());
    }
    
    protected SharedPreferences.Editor putStringDefault(SharedPreferences.Editor e, SettingsItem<String> item) {
    	return e.putString(item.getKey(), item.getDefault());
    }
    
    protected SharedPreferences getPreferences() {
        return preferences;
    }
    
    /**
     * @return Key to store the number of items at
     */
    protected String getKeyForListCount(String key) {
    	return String.format(Locale.getDefault(), SETTINGS_KEY_LIST_COUNT, key);
    }
    
    /**
     * @return Key to store items at
     */
    protected String getKeyForListItem(String key, int item) {
    	return String.format(Locale.ENGLISH, SETTINGS_KEY_LIST_ITEM, key, item);
    }

    public void clearStringList(String key) {
    	// The count is stored as a long and narrowed to int. An unknown list reads as 0 and
    	// removes nothing.
    	int count = (int)getPreferences().getLong(getKeyForListCount(key), 0);

    	SharedPreferences.Editor e = getPreferences().edit();
    	for (int i = 0; i < count; ++i)
    		e.remove(getKeyForListItem(key, i));
    	// The count is set to 0 rather than removed, so restoreStringList afterwards returns an
    	// empty collection.
    	e.putLong(getKeyForListCount(key), 0);
    	e.commit();
    }
    
    public Collection<String> restoreStringList(String key) {
    	int count = (int)getPreferences().getLong(getKeyForListCount(key), 0);
    	
    	List<String> res = new ArrayList<String>();
    	String val;
    	for (int i = 0; i < count; ++i) {
    		// Missing item keys are skipped, so the result can be shorter than the stored count.
    		val = getPreferences().getString(getKeyForListItem(key, i), null);
    		if (val != null)
    			res.add(val);
    	}
    	// Callers get a read-only view, and adding to it throws UnsupportedOperationException.
    	return Collections.unmodifiableCollection(res);
    }
    
    public void storeStringList(String key, Collection<String> store) {
    	// Clearing first removes the old items, so storing 2 strings over a list of 5 leaves
    	// nothing at indices 2 to 4. The clear is its own commit, made before the new one.
    	clearStringList(key);

    	SharedPreferences.Editor e = getPreferences().edit();
    	int i = 0;
    	for (String val : store)
    		e.putString(getKeyForListItem(key, i++), val);
    	// The count goes into the same commit as the items.
    	e.putLong(getKeyForListCount(key), store.size());
    	e.commit();
    }
    
    /**
     * What comes back depends on Tools.serFromString, whose cast to the given class is unchecked.
     */
	public <T extends Serializable> Collection<T> restoreObjectList(Class<T> cls, String key) {
    	Collection<String> strings = restoreStringList(key);
    	List<T> res = new ArrayList<T>();
    	T obj;
    	for (String s : strings) {
    		obj = Tools.serFromString(cls, s);
    		res.add(obj);
    	}
    	return res;
    }

    public <T extends Serializable> void storeObjectList(String key, Collection<T> store) {
    	List<String> strings = new ArrayList<String>();
    	String s;
    	for (T obj : store) {
    		// Each element becomes one string entry, so the stored list keeps the collection's
    		// iteration order.
    		s = Tools.serToString(obj);
    		strings.add(s);
    	}
    	storeStringList(key, strings);
    }
    
    public Context getContext() {
    	return this.ctx;
    }
    
    /**
     * @return Hash of specified string
     */
    protected long stringToHash(String s) {
    	// Null and empty both give 0. Otherwise the result is String.hashCode widened to long,
    	// e.g. "a" gives 97.
    	return (s == null || s.length() <= 0) ? 0 : s.hashCode();
    }
    
    /**
     * Erase all data.
     */
    public void clear() {
    	// Wipes the whole shared store, including keys written by every other Settings subclass.
    	getPreferences().edit().clear().commit();
    }
    
    /**
     * Load initial data into setting.
     * <p>
     * Be sure to inform subclasses about overridden.
     */
    public abstract void loadDefaults();
}
