/*
 * Fetches pull-up elements from a URL, filters them for this device and for display timing, and
 * runs each chosen element. request starts a background task that calls loadActiveElements, which
 * downloads the XML, parses it and passes the result through prepareElements; each survivor goes
 * to the listener and then executes itself. Display history lives in one serialized file shared by
 * the use-time filter, cancelElement and removeLoadedData, so selecting an element also records it
 * as shown.
 */
package com.bridelor.core.pullup;

import android.content.Context;
import android.os.AsyncTask;

import com.bridelor.core.app.Application;
import com.bridelor.core.common.Tools;
import com.bridelor.core.network.HttpTools;

import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.TreeMap;

@SuppressWarnings("deprecation")
public class PullUpManager {
	
	private static final String FILENAME_LOADED_INFO = "pulluploaded.ser";
	
	private static final long INTERVAL_SECOND = 1000L;
	private static final long INTERVAL_MINUTE = 60 * INTERVAL_SECOND;
	private static final long INTERVAL_HOUR = 60 * INTERVAL_MINUTE;
	private static final long INTERVAL_DAY = 24 * INTERVAL_HOUR;
	private static final long INTERVAL_WEEK = 7 * INTERVAL_DAY;
	/**
	 * A month is taken as four weeks, 28 days, and a year as 365 days; all intervals are in
	 * milliseconds to match System.currentTimeMillis.
	 */
	private static final long INTERVAL_MONTH = 4 * INTERVAL_WEEK;
	private static final long INTERVAL_YEAR = 365 * INTERVAL_DAY;
	
	public final static PullUpMessageCheckerLocaleIsCurrent MESSAGE_CHECKER_LOCALE_IS_CURRENT = new PullUpMessageCheckerLocaleIsCurrent();
	public final static PullUpMessageCheckerLocaleIsDefault MESSAGE_CHECKER_LOCALE_IS_DEFAULT = new PullUpMessageCheckerLocaleIsDefault();
	public final static PullUpMessageCheckerByApplicationVersion MESSAGE_CHECKER_BY_APPLICATION_VERSION = new PullUpMessageCheckerByApplicationVersion();
	
	private final Context mContext;
	private int mNotificationIcon;
	
	public PullUpManager(Context context) {
		mContext = context;
		mNotificationIcon = android.R.drawable.ic_notification_clear_all;
	}
	
	public Context getContext() {
		return mContext;
	}
	
	public int getNotificationIcon() {
		return mNotificationIcon;
	}
	
	public void setNotificationIcon(int notificationIcon) {
		mNotificationIcon = notificationIcon;
	}
	
	/**
	 * Returns the device's country code in lower case, not a language tag; toasts pass this value
	 * to getTranslate.
	 */
	public String getLocale() {
		return Locale.getDefault().getCountry().toLowerCase(Locale.ENGLISH);
	}
	
	private Collection<PullUpElement> prepareElements(Collection<PullUpElement> elements, PullUpElementPriority priority) {
		// The use-time filter runs last because it writes display history; running it earlier
		// would mark elements as shown that a later filter then drops.
		elements = filterElementsByLocale(elements);
		elements = filterElementsByPriority(elements, priority);
		elements = filterElementsByApplicationVersion(elements);
		elements = filterElementsByUseTime(elements);
		return elements;
	}
	
	private Collection<PullUpElement> filterElementsByApplicationVersion(Collection<PullUpElement> elements) {
		// Each filter keys its result by element id in a TreeMap, so output is sorted by id and a
		// later element with the same id replaces an earlier one.
		TreeMap<String, PullUpElement> result = new TreeMap<String, PullUpElement>();
		for (PullUpElement e: elements) {
			if (MESSAGE_CHECKER_BY_APPLICATION_VERSION.check(e)) {
				result.put(e.getStrId(), e);
			}
		}
		return Collections.unmodifiableCollection(result.values());
	}
	
	private Collection<PullUpElement> filterElementsByLocale(Collection<PullUpElement> elements) {
		TreeMap<String, PullUpElement> result = new TreeMap<String, PullUpElement>();
		for (PullUpElement e: elements) {
			// an element for the current locale replaces the default-locale one with the same id
			if (MESSAGE_CHECKER_LOCALE_IS_DEFAULT.check(e)) {
				// A default-locale element only fills an empty slot, so it never displaces a
				// current-locale element that came earlier; elements for other locales pass
				// neither check and are dropped.
				if (!result.containsKey(e.getStrId())) {
					result.put(e.getStrId(), e);
				}
			} else if (MESSAGE_CHECKER_LOCALE_IS_CURRENT.check(e)) {
				result.put(e.getStrId(), e);
			}
		}
		return Collections.unmodifiableCollection(result.values());
	}
	
	private Collection<PullUpElement> filterElementsByPriority(Collection<PullUpElement> elements, PullUpElementPriority priority) {
		TreeMap<String, PullUpElement> result = new TreeMap<String, PullUpElement>();
		for (PullUpElement e: elements) {
			// Keeps elements whose priority compares at or above the requested one.
			if (e.getPriority().compareTo(priority) >= 0) {
				result.put(e.getStrId(), e);
			}
		}
		return Collections.unmodifiableCollection(result.values());
	}
	
	private PullUpLoadedInfo getLoadedInfo() {
		PullUpLoadedInfo loaded = Tools.serFromFile(PullUpLoadedInfo.class, mContext, FILENAME_LOADED_INFO);
		return loaded;
	}
	
	private void saveLoadedInfo(PullUpLoadedInfo loaded) {
		Tools.serToFile(loaded, mContext, FILENAME_LOADED_INFO);
	}
	
	/**
	 * Deleting the history makes every element count as newly seen, restarting first-run delays;
	 * any failure is ignored.
	 */
	public void removeLoadedData() {
		try {
			mContext.deleteFile(FILENAME_LOADED_INFO);
		} catch (Throwable ignored) {}
	}
	
	/**
	 * Each element gets loadedTime set the first time it is seen. It is first shown once now >=
	 * loadedTime + firstRunDelay.
	 */
	private Collection<PullUpElement> filterElementsByUseTime(Collection<PullUpElement> elements) {
		TreeMap<String, PullUpElement> result = new TreeMap<String, PullUpElement>();
		long currentTime = System.currentTimeMillis();
		// When no stored history is returned, a fresh one is used, so every element is treated as
		// first seen.
		PullUpLoadedInfo loaded = getLoadedInfo();
		if (loaded == null) {
			loaded = new PullUpLoadedInfo();
		}
		for (PullUpElement e: elements) {
			PullUpLoadedInfo.PullUpLoadedInfoElement lie = loaded.find(e.getStrId());
			// A first sighting stores the current time as loadedTime with lastUsedTime zero, which
			// sends it to the first-run delay check below.
			if (lie == null) {
				lie = new PullUpLoadedInfo.PullUpLoadedInfoElement();
				lie.setElementStrId(e.getStrId());
				lie.setLoadedTime(currentTime);
				lie.setLastUsedTime(0L);
				loaded.getElements().add(lie);
			}
			boolean use = false;
			long lastUsedTime = lie.getLastUsedTime();
			long loadedTime = lie.getLoadedTime();
			if (lastUsedTime == 0L) {
				if (currentTime >= loadedTime + e.getFirstRunDelay()) {
					use = true;
				} else {
					use = false;
				}
			} else if (e.isCancelable() && lie.isCanceled()) {
				// Cancellation only takes effect after an element has been shown once, and only
				// when the element is cancelable.
				use = false;
			} else {
				switch (e.getRepeat()) {
				// This branch is reached only after a first display, so ONCE elements are not
				// picked again.
				case ONCE:
						if (lastUsedTime == 0L) {
							use = true;
						} else {
							use = false;
						}
					break;

				case EVERY_REQUEST:
						use = true;
					break;

				case EVERY_DAY:
					// Example: last shown at T, a request at T plus 23 hours skips the element and
					// one at T plus 24 hours picks it.
					if (currentTime >= (lastUsedTime + INTERVAL_DAY)) {
						use = true;
					} else {
						use = false;
					}
					break;

				case EVERY_WEEK:
					if (currentTime >= (lastUsedTime + INTERVAL_WEEK)) {
						use = true;
					} else {
						use = false;
					}
					break;

				case EVERY_MONTH:
					if (currentTime >= (lastUsedTime + INTERVAL_MONTH)) {
						use = true;
					} else {
						use = false;
					}
					break;

				case EVERY_YEAR:
					if (currentTime >= (lastUsedTime + INTERVAL_YEAR)) {
						use = true;
					} else {
						use = false;
					}
					break;

				default:
					break;
				}
			}

			// Being selected counts as a display: lastUsedTime becomes now, so a second call
			// moments later skips EVERY_DAY elements but still returns EVERY_REQUEST ones.
			if (use) {
				lie.setLastUsedTime(currentTime);
				result.put(e.getStrId(), e);
			}
		}
		// History is saved even when nothing is selected, which keeps loadedTime for newly seen
		// elements; records for ids absent from this list are left in place.
		saveLoadedInfo(loaded);
		return Collections.unmodifiableCollection(result.values());
	}
	
	/**
	 * Only marks an id that already has a record, so an element the use-time filter has never seen
	 * cannot be canceled ahead of time, and nothing is written when no history is returned.
	 */
	public void cancelElement(String strId) {
		PullUpLoadedInfo loaded = getLoadedInfo();
		if (loaded != null) {
			for (PullUpLoadedInfo.PullUpLoadedInfoElement lie: loaded.getElements()) {
				if (strId.equals(lie.getElementStrId())) {
					lie.setCanceled(true);
					break;
				}
			}
			saveLoadedInfo(loaded);
		}
	}
	
	public Collection<PullUpElement> loadActiveElements(String url, PullUpElementPriority priority) {
		// Runs the download synchronously, which is why request wraps it in a background task; a
		// null response gives an empty, immutable list.
		String xml = HttpTools.get(url);
		if (xml != null) {
			Collection<PullUpElement> elements = PullUpXMLTools.parseElements(xml);
			elements = prepareElements(elements, priority);
			return elements;
		} else {
			return Collections.emptyList();
		}
	}
	
	private static class PullUpRequest extends AsyncTask<String, Void, Object> {
		
		private final PullUpManager mManager;
		
		private final PullUpElementPriority mPriority;
		
		private final PullUpListener mListener;
		
		public PullUpRequest(PullUpManager manager, PullUpElementPriority prority, PullUpListener listener) {
			mManager = manager;
			mPriority = prority;
			mListener = listener;
		}
		
		@Override
		protected Object doInBackground(String... params) {
			// The listener runs on the background thread, before the element's own execute.
			Collection<PullUpElement> elements = mManager.loadActiveElements(params[0], mPriority);
			for (PullUpElement e: elements) {
				if (mListener != null) {
					if (elements != null) {
						mListener.onPullUpReceive(e);
					}
				}
				e.execute(mManager);
			}
			return null;
		}
		
	}
	
	public void request(String url, PullUpElementPriority priority, PullUpListener listener) {
		try {
			// Starts the task asynchronously and returns at once; any exception thrown while
			// starting it is swallowed.
			new PullUpRequest(this, priority, listener).execute(url);
		} catch (Throwable ignored) {}
	}
	
	public void request(String url, PullUpElementPriority priority) {
		request(url, priority, null);
	}
	
	public void request(String url, boolean gold, PullUpListener listener) {
		request(url, gold ? PullUpElementPriority.HIGH : PullUpElementPriority.LOW, listener);
	}
	
	public void request(String url, boolean gold) {
		request(url, gold, null);
	}
	
	public void request(String url) {
		request(url, false, null);
	}
	
	private static class PullUpMessageCheckerLocaleIsDefault implements PullUpElementChecker {
		
		public PullUpMessageCheckerLocaleIsDefault() {
			super();
		}
		
		@Override
		public boolean check(PullUpElement element) {
			String elementLocale = element.getLocale();
			// A null or whitespace-only locale marks a default-locale element.
			return (elementLocale == null) || (elementLocale.trim().length() == 0);
		}
		
	}
	
	private static class PullUpMessageCheckerLocaleIsCurrent implements PullUpElementChecker {
		
		public PullUpMessageCheckerLocaleIsCurrent() {
			super();
		}
		
		@Override
		public boolean check(PullUpElement element) {
			String currentLocale = Locale.getDefault().getCountry();
			// Null country or element locale is treated as empty before the trimmed,
			// case-insensitive comparison.
			if (currentLocale == null) {
				currentLocale = "";
			}
			String elementLocale = element.getLocale();
			if (elementLocale == null) {
				elementLocale = "";
			}
			return currentLocale.trim().equalsIgnoreCase(elementLocale.trim());
		}
		
	}
	
	private static class PullUpMessageCheckerByApplicationVersion implements PullUpElementChecker {
		
		public PullUpMessageCheckerByApplicationVersion() {
			super();
		}
		
		@Override
		public boolean check(PullUpElement element) {
			long version = Application.getInstance().getVersionCode();
			long minVersion = element.getMinVersion();
			long maxVersion = element.getMaxVersion();
			// A bound of zero or less means no limit, and both bounds are inclusive; example: min
			// 10, max 0 accepts version 12 and rejects version 9.
			return
					(
							(minVersion <= 0L) ||
							(version >= minVersion)
					)
					&&
					(
							(maxVersion <= 0L) ||
							(version <= maxVersion)
					)
					;
		}
		
	}
	
}
