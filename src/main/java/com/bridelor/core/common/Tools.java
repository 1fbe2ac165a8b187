package com.bridelor.core.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;

import biz.source_code.base64Coder.Base64Coder;
import com.bridelor.core.app.Application;
import com.bridelor.core.debug.DebugTools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers for random numbers, formatting, starting activities, Java serialization and
 * platform checks. Most failures are swallowed and reported only through the return value.
 */
public class Tools {
	
/**
 * Generates a pseudorandom number from 0 up to lessWhan - 1 inclusive.
 * 
 * @param lessWhan
 * Upper bound (exclusive)
 * @return pseudorandom number
 */
public static int rand(int lessWhan) {
	// A bound of 1 or less, including zero and negatives, always returns 0.
	if (lessWhan<=1) {
		return 0;
	} else {
		// Math.random is below 1.0, so truncation gives 0 to lessWhan-1. For example, 0.999 * 6 =
		// 5.994 gives 5.
		return (int) (Math.random()*lessWhan);
	}
}

/**
 * Formats time in millisecond to default date and time format
 * @param time
 * time in millisecond (Unix timestamp)
 * @return formatted date time string
 */
public static String formatDateTime(long time) {
	// Uses the default locale's date-time style, unlike the fixed patterns in DateTimeUtils.
	return SimpleDateFormat.getDateTimeInstance().format(new Date(time));
}

/**
 * Formats duration in millisecond to time format (HH:mm:ss)
 *
 * @param time
 * Duration in millisecond
 * @return Duration in time format
 */
@SuppressLint("DefaultLocale")
public static String formatTime(long time) {
	// Hours do not wrap at 24. For example, 90061000 ms gives 25:01:01.
	long secs = (time / 1000) % 60;
	long mins = (time / 1000 / 60) % 60;
	long hours = (time / 1000 / 60 / 60);
	String stime = String.format("%02d:%02d:%02d", hours, mins, secs);
	return stime;
}

/**
 * Stars the activity with defined intent.
 *
 * @param context
 * Childs context
 * @param intent
 * Intent to activity
 * @return <b>true</b> - intent was fired without error<br />
 * <b>false</b> - activity could not be started
 */
public static boolean startActivity(Context context, Intent intent) {
	boolean ok = false;
	try {
		context.startActivity(intent);
		ok = true;
	} catch (Throwable e) {
		// The error is logged only in debug mode, so callers must check the return value.
		if (Application.getInstance().isDebugMode()) {
			DebugTools.error("Start activity error");
		}
	}
	return ok;
}

/**
 * Stars the activity with defined class.
 *
 * @param context
 * Childs context
 * @param activityClass
 * Activity class to call
 * @return <b>true</b> - intent was fired without error<br />
 * <b>false</b> - activity could not be started
 */
public static boolean startActivity(Context context, Class<?> activityClass) {
	boolean ok = false;
	try {
		Intent i = new Intent(context, activityClass);
		ok = startActivity(context, i);
	} catch (Throwable e) {
		if (Application.getInstance().isDebugMode()) {
			DebugTools.error("Start activity error");
		}
	}
	return ok;
}

/**
 * An action that starts with this prefix names an activity class to start instead of an intent
 * action.
 */
private static final String ACTION_EXECUTE_ACTIVITY_PREFIX = "activity:";

/**
 * Stars the activity with defined class.
 *
 * @param context
 * Childs context
 * @param activityClassName
 * Activity class to call
 * @return <b>true</b> - intent was fired without error<br />
 * <b>false</b> - activity could not be started
 */
public static boolean startActivity(Context context, String activityClassName) {
	boolean ok = false;
	try {
		Class<?> activityClass = Class.forName(activityClassName);
		ok = startActivity(context, activityClass);
	} catch (Throwable e) {
		if (Application.getInstance().isDebugMode()) {
			DebugTools.error("Start activity error");
		}
	}
	return ok;
}

/**
 * Executes defined action. If uri parameter is non empty then Uri will be
 * parsed and defined as packet data.
 *
 * @param context
 * Childs context
 * @param action
 * Action to execute
 * @param uri
 * URI of the data
 * @return <b>true</b> - intent was fired without error<br />
 * <b>false</b> - activity could not be started
 */
public static boolean executeAction(Context context, String action, String uri) {
	boolean ok=false;
	try {
		// For example, "activity:Foo" loads class Foo. The uri is ignored in this form. A null
		// action throws inside the try and yields false.
		if (action.startsWith(ACTION_EXECUTE_ACTIVITY_PREFIX)) {
			ok = startActivity(context, action.substring(ACTION_EXECUTE_ACTIVITY_PREFIX.length()));
		} else {
			Intent i = new Intent(action);
			if (StringUtils.isNonBlank(uri)) {
				i.setData(Uri.parse(uri));
			}
			context.startActivity(i);
			ok = true;
		}
	} catch (Throwable e) {
		if (Application.getInstance().isDebugMode()) {
			DebugTools.error("Action executing error");
		}
	}
	return ok;
}

/**
 * Executes defined action. The parameter may hold several action and URI
 * pairs separated with '|' characters (action|uri|action|uri...). The pairs
 * are tried in order until one of them is executed without error.
 *
 * @param context
 * Childs context
 * @param actionWithURI
 * Action to execute
 * @return <b>true</b> - intent was fired without error<br />
 * <b>false</b> - activity could not be started
 */
public static boolean executeAction(Context context, String actionWithURI) {
	// actionWithURI must not be null; this call is outside any try.
	if (actionWithURI.contains("|")) {
		// split drops trailing empty parts, so "a|" gives ["a"]. An empty uri between bars is
		// skipped by the isNonBlank check.
		String[] actions = actionWithURI.split("\\|");
		// The pair count rounds up. For example, 5 parts give 3 pairs, and the last pair has no
		// URI.
		int idxs = (actions.length / 2) + (actions.length % 2);
		for (int i = 0; i < idxs; i++) {
			String action = actions[i * 2];
			String uri;
			if (i * 2 + 1 < actions.length) {
				uri = actions[i * 2 + 1];
			} else {
				uri = null;
			}
			// The first pair that starts without error wins, and later pairs are not tried.
			boolean ok = executeAction(context, action, uri);
			if (ok) {
				return true;
			}
		}
		return false;
	} else {
		return executeAction(context, actionWithURI, null);
	}
}

/**
 * Converts serialized string to living object.
 *
 * @param clazz
 * Return class
 * @param s
 * Serialized string
 * @return Created object or null
 */
public static <T> T serFromString(Class<T> clazz, String s) {
	T result = null;
	try
	{
		// The cast is unchecked. A wrong type surfaces as a ClassCastException where the caller
		// uses the result. Stream errors return null.
		byte [] data = Base64Coder.decode(s);
		ObjectInputStream ois = new ObjectInputStream(
			new ByteArrayInputStream(data)
		);
	    Object o = ois.readObject();
	    ois.close();
	    return (T) o;
    } catch (ClassNotFoundException e) {
    } catch (IOException e) {
	}
	return result;
}

/**
 * Converts object to serialized string.
 *
 * @param o
 * Object to serialize
 * @return Serialized string or null
 */
public static String serToString(Serializable o) {
	String s = null;
    try
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(o);
        // The stream must be closed, which flushes it, before the buffer is read. Otherwise
        // trailing serialized data would be missing.
        oos.close();
        s = new String(Base64Coder.encode(baos.toByteArray()));
    } catch (IOException e) {
	}
	return s;
}

/**
 * Converts serialized bytes to living object.
 *
 * @param clazz
 * Return class
 * @param data
 * Serialized bytes
 * @return Created object or null
 */
public static <T> T serFromBytes(Class<T> clazz, byte [] data) {
	T result = null;
	try
	{
		ObjectInputStream ois = new ObjectInputStream(
			new ByteArrayInputStream(data)
		);
	    Object o = ois.readObject();
	    ois.close();
	    return (T) o;
    } catch (ClassNotFoundException e) {
    } catch (IOException e) {
	}
	return result;
}

/**
 * Converts object to serialized bytes.
 *
 * @param o
 * Object to serialize
 * @return Serialized bytes or null
 */
public static byte [] serToBytes(Serializable o) {
	byte [] bs = null;
    try
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(o);
        oos.close();
        bs = baos.toByteArray();
    } catch (IOException e) {
	}
	return bs;
}

/**
 * Reads serialized object from application private file.
 *
 * @param clazz
 * Return class
 * @param context
 * Context to open the file with
 * @param fileName
 * Name of the file
 * @return Created object or null
 */
public static <T> T serFromFile(Class<T> clazz, Context context, String fileName) {
	T result = null;
	FileInputStream file = null;
	try {
	    // Reads from the app's private files. A missing file throws FileNotFoundException, which
	    // is an IOException, so null is returned.
	    file = context.openFileInput(fileName);
	    ObjectInputStream in = new ObjectInputStream(file);
		Object o = in.readObject();
		in.close();
	    file.close();
	    return (T) o;
    } catch (IOException e) {
    } catch (ClassNotFoundException e) {
    } finally {
		// Closes the file if reading failed before the explicit close. The exception from a second
		// close is ignored.
		if (file != null) try { file.close(); } catch (IOException e) {}
    }
	return result;
}

/**
 * Writes serialized object to application private file.
 *
 * @param o
 * Object to serialize
 * @param context
 * Context to open the file with
 * @param fileName
 * Name of the file
 * @return <b>true</b> - object was written without error<br />
 * <b>false</b> - object could not be written
 */
public static boolean serToFile(Serializable o, Context context, String fileName) {
	boolean ok = false;
	FileOutputStream file = null;
	try {
	    // MODE_PRIVATE replaces any existing file of that name.
	    file = context.openFileOutput(fileName, Context.MODE_PRIVATE);
	    ObjectOutputStream out = new ObjectOutputStream(file);
		out.writeObject(o);
		out.close();
	    file.close();
	    ok = true;
    } catch (IOException e) {
	} finally {
		if (file != null) try { file.close(); } catch (IOException e) {}
	}
	return ok;
}

/**
 * This and the checks below are true on the named release or any later one.
 */
public static boolean isSDKEclair() {
	return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR);
}

public static boolean isSDKEclairMR1() {
	return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1);
}

public static boolean isSDKFroyo() {
	return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO);
}

public static boolean isSDKHoneycomb() {
	return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
}

public static boolean isSDKIceCreamSandwich() {
	return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH);
}

public static boolean isSDKJellyBean() {
	return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN);
}

public static boolean isSDKKitKat() {
	return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
}

/**
 * Portrait and landscape checks can both be false when the orientation is undefined.
 */
public static boolean isOrientationPortrait(Context context) {
	return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
}

public static boolean isOrientationLandscape(Context context) {
	return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
}

/**
 * With no values, rand returns 0 and indexing the empty array throws
 * ArrayIndexOutOfBoundsException.
 */
public static int randOneOf(int ...values) {
	int len = values.length;
    int pos = rand(len);
    return values [pos];
}

}
