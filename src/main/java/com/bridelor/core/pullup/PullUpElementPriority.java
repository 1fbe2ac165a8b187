/*
 * Priority levels that can be stored as an int or a name and read back from either, returning a
 * caller-given default when nothing matches.
 */
package com.bridelor.core.pullup;

import android.text.TextUtils;

import com.bridelor.core.common.PersistentEnum;
import com.bridelor.core.common.StringValueEnum;

public enum PullUpElementPriority implements PersistentEnum, StringValueEnum {
	LOW(1, "LOW"), 
	NORMAL(10, "NORMAL"),
	HIGH(100, "HIGH");

	private final int mPersistentValue;
	private final String mStringValue;

	private PullUpElementPriority(int persistentValue, String stringValue) {
		this.mPersistentValue = persistentValue;
		this.mStringValue = stringValue;
	}

	public int getPersistentValue() {
		return mPersistentValue;
	}

	public String getStringValue() {
		return mStringValue;
	}

	public static PullUpElementPriority getByPersistentValue(int persistentValue, PullUpElementPriority def) {
		for (PullUpElementPriority value : PullUpElementPriority.values()) {
			if (value.getPersistentValue() == persistentValue) {
				return value;
			}
		}
		return def;
	}

	public static PullUpElementPriority getByStringValue(String stringValue, PullUpElementPriority def) {
		for (PullUpElementPriority value : PullUpElementPriority.values()) {
			// Case-insensitive, so "high" gives HIGH; a null name matches nothing and gives def.
			if (value.getStringValue().equalsIgnoreCase(stringValue)) {
				return value;
			}
		}
		return def;
	}
	
	public static PullUpElementPriority getByValue(String persistentOrStringValue, PullUpElementPriority def) {
		// Digits-only text is looked up by number only: "10" gives NORMAL, while "5" returns def
		// without trying names. Text too large for an int, such as "99999999999", throws
		// NumberFormatException, is caught and falls through to the name lookup, which returns
		// def.
		if(TextUtils.isDigitsOnly(persistentOrStringValue)) {
			try {
				int value=Integer.valueOf(persistentOrStringValue);
				return getByPersistentValue(value, def);
			}catch(NumberFormatException e) {				
			}
		}
		return getByStringValue(persistentOrStringValue, def);
	}

}
