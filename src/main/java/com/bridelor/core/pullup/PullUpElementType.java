/*
 * Lists the kinds of pull-up element, each with a stored integer and a text name, and resolves a
 * kind from either form with a caller-supplied fallback. getByValue routes all-digit text to the
 * numeric lookup and everything else to the case-insensitive name lookup.
 */
package com.bridelor.core.pullup;

import android.text.TextUtils;

import com.bridelor.core.common.PersistentEnum;
import com.bridelor.core.common.StringValueEnum;

public enum PullUpElementType implements PersistentEnum, StringValueEnum {
	
	ACTION(1, "ACTION"),
	
	NOTIFICATION(2, "NOTIFICATION"),
	
	TOAST(3, "TOAST"),
	
	INFO(4, "INFO"),
	
	QUESTION(5, "QUESTION"),
	
	;
	
	private final int mPersistentValue;
	private final String mStringValue;
	
	private PullUpElementType(int persistentValue, String stringValue) {
		mPersistentValue = persistentValue;
		mStringValue = stringValue;
	}
	
	@Override
	public int getPersistentValue() {
		return mPersistentValue;
	}
	
	@Override
	public String getStringValue() {
		return mStringValue;
	}
	
	/**
	 * Returns the first constant whose code equals the argument, or def when none does.
	 */
	public static PullUpElementType getByPersistentValue(int persistentValue, PullUpElementType def) {
		PullUpElementType[] values = PullUpElementType.values();
		for (PullUpElementType value: values) {
			if (value.getPersistentValue() == persistentValue) {
				return value;
			}
		}
		return def;
	}
	
	public static PullUpElementType getByStringValue(String stringValue, PullUpElementType def) {
		PullUpElementType[] values = PullUpElementType.values();
		for (PullUpElementType value: values) {
			if (value.getStringValue().equalsIgnoreCase(stringValue)) {
				return value;
			}
		}
		return def;
	}
	
	/**
	 * A numeric string with no matching code, such as "9", returns def straight away without
	 * trying names; only text that Integer.valueOf cannot parse falls through to the name lookup.
	 */
	public static PullUpElementType getByValue(String persistentOrStringValue, PullUpElementType def) {
		if (TextUtils.isDigitsOnly(persistentOrStringValue)) {
			try {
				int integerPersistent = Integer.valueOf(persistentOrStringValue);
				return getByPersistentValue(integerPersistent, def);
			} catch (NumberFormatException ignored) {}
		}
		return getByStringValue(persistentOrStringValue, def);
	}
	
}
