/*
 * Builds short diagnostic messages of the form "ClassName.method()" and sends them to the Android
 * debug log or to a long toast shown through the application's base context. The log and toast
 * variants share methodLogString, and when given a throwable they append ". ERROR. " and its
 * localized message. The error overloads show their toast every time, while methodToastDebug shows
 * one only when the application reports debug mode.
 */
package com.bridelor.core.debug;

import android.util.Log;
import android.widget.Toast;

import com.bridelor.core.app.Application;
import com.bridelor.core.common.CoreConstants;
import com.bridelor.core.common.StringUtils;

public class DebugTools {

	/** Флаг-конфигурация включения отладочный опций и возможностей. Для всех. */
	private final static boolean DEBUG_AVAILABLE_FOR_ALL = false;
	/**
	 * Флаг-конфигурация включения отладочный опций и возможностей. Для
	 * разарботчика.
	 */
	private final static boolean DEBUG_AVAILABLE_FOR_DEV = true;

	/** IMEI телефона разработчика. */
	private final static String DEVELOPER_PHONE_ID = "31522";
	/** Cерийный номер карты разработчика. */
	private final static String DEVELOPER_SIM_SERIAL = "94024";
	/** ID подписчика разработчика. */
	private final static String DEVELOPER_SUBSCRIBER_ID = "79402";

	/**
	 * Uses the simple name of the class itself when object is a Class, so static code can pass
	 * Foo.class; otherwise it uses the runtime class of the instance. Example: a LocTrk instance
	 * with "stop" appends "LocTrk.stop()". The text is appended to the buffer passed in, which is
	 * returned for chaining. A null object throws NullPointerException.
	 */
	private static StringBuffer methodLogString(StringBuffer msg, Object object, String methodName) {
		msg.append((object instanceof Class<?>) ? ((Class<?>) object).getSimpleName() : object.getClass().getSimpleName()).append(".").append(methodName).append("()");
		return msg;
	}

	/**
	 * Delegates with a null throwable, so no error suffix is added.
	 */
	public static void methodLogDebug(Object object, String methodName) {
		methodLogDebug(object, methodName, null);
	}

	/**
	 * Logs under the fixed tag "com.bridelor.core"; with e null the message has no ERROR
	 * suffix and no stack trace is logged.
	 */
	public static void methodLogDebug(Object object, String methodName, Throwable e) {
		StringBuffer msg = methodLogString(new StringBuffer(), object, methodName);
		if (e != null) {
			msg.append(". ERROR. ").append(e.getLocalizedMessage());
		}
		Log.d(CoreConstants.LOG_TAG_APP, msg.toString(), e);
	}

	public static void methodToastDebug(Object object, String methodName, Throwable e) {
		Application app = Application.getInstance();
		// The toast is skipped entirely unless the application singleton is in debug mode.
		if (app.isDebugMode()) {
			StringBuffer msg = methodLogString(new StringBuffer(), object, methodName);
			if (e != null) {
				msg.append(". ERROR. ").append(e.getLocalizedMessage());
			}
			Toast.makeText(app.getBaseContext(), msg.toString(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * A blank message is dropped and any other message is trimmed; the newline goes in only when
	 * both parts exist. Example: " Failed " with an exception whose message is "timeout" shows
	 * "Failed\ntimeout". With neither part, an empty toast is still shown.
	 */
	public static void error(String message, Throwable e) {
		StringBuffer buf = new StringBuffer();
		if (StringUtils.isNonBlank(message)) {
			buf.append(message.trim());
		}
		if (e != null) {
			if (buf.length() > 0) {
				buf.append("\n");
			}
			buf.append(e.getLocalizedMessage());
		}
		Application app = Application.getInstance();
		Toast.makeText(app.getBaseContext(), buf.toString(), Toast.LENGTH_LONG).show();
	}

	/**
	 * Unlike the two-argument overload, the message is shown as given, without trimming or a blank
	 * check.
	 */
	public static void error(String message) {
		Application app = Application.getInstance();
		Toast.makeText(app.getBaseContext(), message, Toast.LENGTH_LONG).show();
	}

	@SuppressWarnings("unused")
	private final static boolean checkDeveloperString(String s1, String s2) {
		return (s1 != null) && s1.endsWith(s2);
	}

	public static boolean isDebugModeAvailable() {
		Application.getInstance();
		return false;
	}

}
