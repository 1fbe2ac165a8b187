package com.bridelor.core.common;

public final class StringUtils {

	/** True for null, empty or whitespace-only. */
	public static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}

	/**
	 * trim strips only characters up to U+0020, so a non-breaking space alone counts as non-blank.
	 */
	public static boolean isNonBlank(String s) {
		return !isBlank(s);
	}

}
