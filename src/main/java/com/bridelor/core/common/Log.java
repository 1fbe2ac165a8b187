/*
 * Sends levelled log messages to android.util.Log through reflection when that class can be
 * loaded, and prints them to standard output otherwise. Each public level method puts the caller's
 * class, method and line in front of the message, then passes it to log with one fixed tag. The
 * caller is found by walking the current stack trace. The Android class lookup runs once, and its
 * result is cached in two static fields, including the case where the class is absent.
 */
package com.bridelor.core.common;

import java.lang.reflect.Method;

/**
 * Log class to make LogCat log outputs with application specific tag. Also based on input parameters debug infos about source of the message is collected like class, method and line number.
 * Please note that use of this class creates the log message strings which may be unnecessary in release version. 
 */
public class Log {

    /**
     * Maps each level to the name of the static android.util.Log method to call, and says whether
     * that level can pass a Throwable. Only ERROR can.
     */
    private enum LogLevel {
    	VERBOSE("v", false),
        DEBUG("d", false),
        INFO("i", false),
        WARNING("w", false),
        ERROR("e", true);
    	private final String androidMethodName;
    	private final boolean androidExceptionParameterPresent;
    	private LogLevel(String aAndroidMethodName, boolean aAndroidExceptionParameterPresent) {
    		this.androidMethodName = aAndroidMethodName;
    		this.androidExceptionParameterPresent = aAndroidExceptionParameterPresent;
    	}
    	public String getAndroidMethodName() {
			return androidMethodName;
		}
		public boolean isAndroidExceptionParameterPresent() {
    		return androidExceptionParameterPresent;
    	}
    }

	private static final String TAG = "brideLor";
	private static Class<?> androidLogClass = null;
	/**
	 * Set after the first lookup so that a missing class is not searched for again;
	 * androidLogClass alone cannot tell "not tried" from "not found".
	 */
	private static boolean androidLogClassLoaded = false;
	
	private static Class<?> getAndroidLogClass() {
		if ((androidLogClass == null) && (!androidLogClassLoaded)) {		
			androidLogClass = _getAndroidLogClass();
			androidLogClassLoaded = true;
		}
		return androidLogClass;
	}
	
	private static Class<?> _getAndroidLogClass() {
		Class<?> aClass = null;
		try {
			// Outside Android the class is not on the classpath, so null comes back and log takes
			// the System.out branch.
			aClass = Class.forName("android.util.Log");
		} catch (ClassNotFoundException e) {
		} 
		return aClass;
	}
	
	private static void log(LogLevel aLevel, String aTag, String aMessage, Throwable aThrowable) {
		Class<?> aAndroidLogClass = getAndroidLogClass();
		if (aAndroidLogClass!=null) {
			try {
				String aAndroidMethodName = aLevel.getAndroidMethodName();
				Class<?> aAndroidMethodParametersArray[];
				// The three-argument signature is used only when the level accepts a Throwable and
				// one is given. For example, ERROR with a null throwable looks up e(String,
				// String).
				if (aLevel.isAndroidExceptionParameterPresent() && (aThrowable!=null)) {
					aAndroidMethodParametersArray = new Class<?>[] { String.class, String.class, Throwable.class };
				} else {
					aAndroidMethodParametersArray = new Class<?>[] { String.class, String.class };
				}
				// getMethod throws instead of returning null when nothing matches. The catch below
				// swallows that error and any invocation error, so logging never throws to the
				// caller.
				Method aMethod = aAndroidLogClass.getMethod(aAndroidMethodName, aAndroidMethodParametersArray);
				if (aMethod != null) {
					Object aParameterValues[];
					if (aLevel.isAndroidExceptionParameterPresent() && (aThrowable!=null)) {
						aParameterValues = new Object[] { aTag, aMessage, aThrowable};
					} else {
						aParameterValues = new Object[] { aTag, aMessage};
					}
					// The receiver is null because the Log methods are static.
					aMethod.invoke(null, aParameterValues);
				}
			} catch (Throwable t) {
			}
		} else {
			// Fallback output looks like "[INFO] [brideLor] [Foo:bar:12]: msg"; a throwable is not
			// printed on this path.
			System.out.println("["+aLevel.name()+"] ["+aTag+"] "+aMessage);
		}
	}
	
	// Verbose
	public static void v(String message) {
        log(LogLevel.VERBOSE, TAG, getLocation() + message, null);
    }
    
    // Debug
	public static void d(String message) {
        log(LogLevel.DEBUG, TAG, getLocation() + message, null);
    }

	// Info
	public static void i(String message) {
        log(LogLevel.INFO, TAG, getLocation() + message, null);
    }

	// Warning
	public static void w(String message) {
        log(LogLevel.WARNING, TAG, getLocation() + message, null);
    }

	// Error
    public static void e(String message) {
        log(LogLevel.ERROR, TAG, getLocation() + message, null);
    }
    
	// Error
    public static void e(String message, Throwable throwable) {
        // Only this overload hands a throwable on.
        log(LogLevel.ERROR, TAG, getLocation() + message, throwable);
    }

    /** Gets the caller's class name, method and line number.
     *
     * @return Log prefix string
     */

    private static String getLocation() {
    	// Matching by prefix also counts nested classes such as Log$LogLevel as Log frames.
    	String className = Log.class.getName();
    	StackTraceElement[] traces;
    	traces = Thread.currentThread().getStackTrace();
    	boolean found = false;
    	// Frames before the first Log frame, such as Thread.getStackTrace itself, are passed over.
    	// After that, the first frame from any other class is the code that called v, d, i, w or
    	// e.
    	for (int i = 0; i < traces.length; i++) {
    		StackTraceElement trace = traces[i];
    		try {
    			if (found) {
    				if (!trace.getClassName().startsWith(className)) {
    					// The class is loaded so that getClassName can fall back to an enclosing
    					// class. If it can't be loaded, the search moves on to the next frame.
    					Class<?> clazz = Class.forName(trace.getClassName());
    					return "["
    							+ getClassName(clazz) + ":"
    							+ trace.getMethodName() + ":"
    							+ trace.getLineNumber() + "]: ";
    				}
    			} else if (trace.getClassName().startsWith(className)) {
    				found = true;
    				continue;
    			}
    		}
    		catch (ClassNotFoundException e) {
    		}
    	}
    	// Reached when no frame outside Log follows a Log frame.
    	return "[]: ";
    }
    /**
     * An anonymous class has an empty simple name, so the method climbs through enclosing classes
     * until one has a non-blank name. For example, an anonymous Runnable inside MainActivity
     * yields "MainActivity". It returns "" when no class has a name.
     */
    private static String getClassName(Class<?> clazz) {
    	if (clazz != null) {
    		if (!StringUtils.isBlank(clazz.getSimpleName())) {
    			return clazz.getSimpleName();
    		}
    		return getClassName(clazz.getEnclosingClass());
    	}
    	return "";
    }

}
