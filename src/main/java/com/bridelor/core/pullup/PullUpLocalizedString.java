/*
 * Holds one text in several locales, keyed by trimmed lower-case locale, with blank or null
 * locales sharing a default entry that lookups fall back to.
 */
package com.bridelor.core.pullup;

import com.bridelor.core.common.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PullUpLocalizedString {
	
	private static String DEFAULT_LOCALE = "";
	
	public static boolean isDefaultLocale(String locale) {
		return StringUtils.isBlank(locale);
	}
	
	private static String prepareLocale(String locale) {
		return
			StringUtils.isBlank(locale)
				? DEFAULT_LOCALE
				: locale.trim().toLowerCase(Locale.ENGLISH);
	}
	
	private final Map<String, String> mTranslates;
	
	public PullUpLocalizedString() {
		mTranslates = new HashMap<String, String>();
	}
	
	public void setTranslate(String locale, String value) {
		String preparedLocale = prepareLocale(locale);
		mTranslates.put(preparedLocale, value);
	}
	
	/**
	 * Example: after setTranslate(" RU ", "a"), getTranslate("ru") returns "a", while
	 * getTranslate("de") misses and falls back to the default entry; a missing or blank result
	 * becomes an empty string.
	 */
	public String getTranslate(String locale) {
		String preparedLocale = prepareLocale(locale);
		String value = mTranslates.get(preparedLocale);
		if ((value == null) && !isDefaultLocale(preparedLocale)) {
			value = mTranslates.get(DEFAULT_LOCALE);
		}
		return StringUtils.isNonBlank(value) ? value : "";
	}
	
	/**
	 * True when every stored translation is blank, so an object holding only whitespace still
	 * counts as empty.
	 */
	public boolean isEmpty() {
		for (String value: mTranslates.values()) {
			if (StringUtils.isNonBlank(value)) {
				return false;
			}
		}
		return true;
	}
	
}
