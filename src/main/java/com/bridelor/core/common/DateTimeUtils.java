/*
 * Turns millisecond timestamps into text with SimpleDateFormat in the English locale and the
 * default time zone. Two shortcut methods fix the pattern to year.month.day hour:minute, one with
 * seconds and one without.
 */
package com.bridelor.core.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

	public static final String DATETIME_WITH_SEC_FORMAT_DEFAULT = "yyyy.MM.dd HH:mm:ss";
	public static final String DATETIME_WITHOUT_SEC_FORMAT_DEFAULT = "yyyy.MM.dd HH:mm";

	public static String formatDateTime(String format, long time) {
		// A new formatter is built on each call, so calls never share SimpleDateFormat state,
		// which is not thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
		return formatter.format(new Date(time));
	}

	public static String formatDateTimeWithSec(long time) {
		return formatDateTime(DATETIME_WITH_SEC_FORMAT_DEFAULT, time);
	}

	public static String formatDateTimeWithoutSec(long time) {
		return formatDateTime(DATETIME_WITHOUT_SEC_FORMAT_DEFAULT, time);
	}

}
