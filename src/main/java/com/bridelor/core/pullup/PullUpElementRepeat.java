/*
 * Maps each repeat mode to a stored integer and a text name, and looks a mode up from either form,
 * returning a caller-supplied default when nothing matches. getByValue chooses between the two
 * lookups depending on whether the input is all digits.
 */
package com.bridelor.core.pullup;

import android.text.TextUtils;

import com.bridelor.core.common.PersistentEnum;
import com.bridelor.core.common.StringValueEnum;

public enum PullUpElementRepeat implements PersistentEnum, StringValueEnum {

	ONCE(1, "ONCE"),
	
	EVERY_REQUEST(2, "EVERY_REQUEST"),
	
	EVERY_DAY(3, "EVERY_DAY"),
	
	EVERY_WEEK(4, "EVERY_WEEK"),
	
	EVERY_MONTH(5, "EVERY_MONTH"),
	
	EVERY_YEAR(6, "EVERY_YEAR"),
	
	;
	
	private final int mPersistentValue;
	private final String mStringValue;
	
	private PullUpElementRepeat(int persistentValue, String stringValue) {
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
	 * Linear scan over the six constants; an unknown code such as 0 or 7 yields def.
	 */
	public static PullUpElementRepeat getByPersistentValue(int persistentValue, PullUpElementRepeat def) {
		PullUpElementRepeat[] values = PullUpElementRepeat.values();
		for (PullUpElementRepeat value: values) {
			if (value.getPersistentValue() == persistentValue) {
				return value;
			}
		}
		return def;
	}
	
	/**
	 * Matching ignores case, so "every_day" finds EVERY_DAY; a null argument matches no constant
	 * and yields def.
	 */
	public static PullUpElementRepeat getByStringValue(String stringValue, PullUpElementRepeat def) {
		PullUpElementRepeat[] values = PullUpElementRepeat.values();
		for (PullUpElementRepeat value: values) {
			if (value.getStringValue().equalsIgnoreCase(stringValue)) {
				return value;
			}
		}
		return def;
	}
	
	public static PullUpElementRepeat getByValue(String persistentOrStringValue, PullUpElementRepeat def) {
		// All-digit text is tried as a number first; if Integer.valueOf fails, as for
		// "99999999999" or empty text, the exception falls through to the name lookup, which finds
		// no name made of digits and returns def.
		if (TextUtils.isDigitsOnly(persistentOrStringValue)) {
			try {
				int integerPersistent = Integer.valueOf(persistentOrStringValue);
				return getByPersistentValue(integerPersistent, def);
			} catch (NumberFormatException ignored) {}
		}
		return getByStringValue(persistentOrStringValue, def);
	}
	
}
