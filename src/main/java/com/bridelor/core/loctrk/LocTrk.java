/*
 * Obtains one location fix for a caller: it seeds a best candidate from each provider's last known
 * location, registers update listeners for the passive provider and, when requested and enabled,
 * the network and GPS providers, and then delivers one result. isBestLocation decides whether a
 * new fix replaces the current best; onReceiveLocation delivers at once unless a GPS fix is still
 * awaited, and a Timer delivers whatever is best when the timeout runs out. stop() unregisters
 * listeners, cancels the timer, clears state and notifies the stop listener. Static helpers give
 * great-circle distance, a movement test and composable LocationChecker predicates.
 */
package com.bridelor.core.loctrk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("deprecation")
public class LocTrk {

	public interface ReceiveLocationListener {
		void onReceiveLocation(LocTrkLocation location);
	}

	public interface StopReceiveingListener {
		void onStop();
	}

	private final Context mContext;

	private final LocationManager mLocationManager;

	private ReceiveLocationListener mReceiveLocationListener;
	private StopReceiveingListener mStopReceiveingListenter;

	private LocTrkLocation mBestLocation;

	private Timer mTimeoutWaitTimer;

	/**
	 * Above zero it arms the timeout timer; zero means no timer. A negative value also turns off
	 * waiting for GPS in needWaitGPS. stop() resets it to 0.
	 */
	private long mTimeout;

	/**
	 * Set per request: true only if GPS was asked for and enabled at request time; needWaitGPS
	 * reads it.
	 */
	private boolean mUseGPS;

	private boolean mUseNetwork;

	public LocTrk(Context context) {
		mContext = context;
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		mBestLocation = null;
	}

	/**
	 * Each provider flag is ANDed with the provider's current enabled state, so asking for GPS
	 * while it is off acts as if it was not asked for. The listeners and timeout given here
	 * replace those of any earlier request.
	 */
	public void requestLocation(ReceiveLocationListener receiveLocationListener, StopReceiveingListener stopReceiveingListenter, long timeout, boolean useNetwork, boolean useGPS) {
		setReceiveLocationListener(receiveLocationListener);
		setStopReceiveingListenter(stopReceiveingListenter);
		setTimeout(timeout);
		mUseNetwork = useNetwork && isProviderEnabledNetwork();
		mUseGPS = useGPS && isProviderEnabledGPS();
		requestLocation();
	}

	/**
	 * Update requests ask for fixes at most every 3000 ms and after at least 5 m of movement.
	 */
	private static final long MIN_TIME_FOR_REQUEST = 3000;
	private static final float MIN_DIST_FOR_REQUEST = 5;

	/**
	 * A fix without accuracy is rated at this value, so it loses to any fix reporting better than
	 * 100.
	 */
	private static final float UNKNOWN_ACCURACY = 100;

	private static final long VALID_TIME_BACK_DIFF = 60 * 1000;

	/**
	 * True when time is not more than 60 s before old. With old set to now it tests whether a fix
	 * is at most 60 s old; example: old 100000, time 45000 gives 45000 >= 40000, true.
	 */
	private boolean isValidTime(long old, long time) {
		return time >= (old - VALID_TIME_BACK_DIFF);
	}

	/**
	 * Order matters: a fix younger than 60 s wins by better accuracy, or at once if the old fix is
	 * older than 60 s; a stale one wins if more accurate and at most 60 s older than the old fix,
	 * else if it is simply newer. Example:
	 * new fix 200 s old, accuracy 20 against old fix 100 s old, accuracy 50: 200 is more than 160,
	 * but newer fails too, so the old one stays.
	 */
	private boolean isBestLocation(LocTrkLocation old, LocTrkLocation location) {
		// quite simple implementation
		boolean result;
		// The first candidate always wins; the assert runs only when assertions are enabled.
		if (old == null) {
			assert location != null;
			result = true;
		} else {
			long now = System.currentTimeMillis();

			float oldAccuracy = old.hasAccuracy() ? old.getAccuracy() : UNKNOWN_ACCURACY;
			float accuracy = location.hasAccuracy() ? location.getAccuracy() : UNKNOWN_ACCURACY;
			long oldTime = old.getTime();
			long time = location.getTime();

			if (isValidTime(now, time)) {
				result = (accuracy < oldAccuracy) || !isValidTime(now, oldTime);
			} else if ((accuracy < oldAccuracy) && isValidTime(oldTime, time)) {
				result = true;
			} else if (time > oldTime) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Clears the previous best, then seeds it from the last known fix of every provider the
	 * manager lists, enabled or not. A seeded fix is not delivered here; it goes out only when a
	 * later update triggers delivery or the timer fires.
	 */
	private void requestLocation() {
		assert mReceiveLocationListener != null;
		// With no receive listener the call does nothing: no listeners, no timer and no stop
		// callback.
		if (mReceiveLocationListener != null) {

			mBestLocation = null;
			List<String> matchingProviders = mLocationManager.getAllProviders();
			for (String provider : matchingProviders) {
				Location location = null;
				try {
					// A SecurityException means no permission for this provider; it is skipped and
					// the loop goes on.
					location = mLocationManager.getLastKnownLocation(provider);
				} catch (SecurityException se) {
					// has not permission for this provider
				}
				if (location != null) {
					LocTrkLocation loc = LocTrkLocation.valueOf(location);
					if (isBestLocation(mBestLocation, loc)) {
						mBestLocation = loc;
					}
				}
			}

			// The passive listener is registered on every request, whatever the network and GPS
			// flags say.
			registerSingeUpdateListenerPassive(MIN_TIME_FOR_REQUEST, MIN_DIST_FOR_REQUEST);

			if (mUseNetwork) {
				registerSingeUpdateListenerNetwork(MIN_TIME_FOR_REQUEST, MIN_DIST_FOR_REQUEST);
			}

			if (mUseGPS) {
				registerSingeUpdateListenerGPS(MIN_TIME_FOR_REQUEST, MIN_DIST_FOR_REQUEST);
			}

			// Cancels a timer left by an earlier request so its timeout cannot end this one.
			if (mTimeoutWaitTimer != null) {
				mTimeoutWaitTimer.cancel();
			}
			// Example: timeout 10000 with a seeded last known fix and no updates within 10 s, so
			// the timer thread delivers the seeded fix. The callback runs on the Timer thread,
			// which is why the delivery methods are synchronized.
			if (mTimeout > 0) {
				mTimeoutWaitTimer = new Timer();
				mTimeoutWaitTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						onReceiveLocationTimeout();
					}
				}, mTimeout);
			}
		}
	}

	/**
	 * Presence only means the device has the provider; it may still be disabled.
	 */
	private boolean isProviderPresent(String provider) {
		return mLocationManager.getAllProviders().contains(provider);
	}

	/**
	 * False when the provider is absent or when the enabled check throws SecurityException.
	 */
	private boolean isProviderEnabled(String provider) {
		boolean result = false;
		if (isProviderPresent(provider)) {
			try {
				result = mLocationManager.isProviderEnabled(provider);
			} catch (SecurityException error) {
				result = false;
			}
		}
		return result;
	}

	public boolean isProviderEnabledNetwork() {
		return isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public boolean isProviderPresentNetwork() {
		return isProviderPresent(LocationManager.NETWORK_PROVIDER);
	}

	public boolean isProviderEnabledGPS() {
		return isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public boolean isProviderPresentGPS() {
		return isProviderPresent(LocationManager.GPS_PROVIDER);
	}

	public void showGPSSettings() {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		mContext.startActivity(intent);
	}

	public void setStopReceiveingListenter(LocTrk.StopReceiveingListener stopReceiveingListenter) {
		mStopReceiveingListenter = stopReceiveingListenter;
	}

	public void setReceiveLocationListener(ReceiveLocationListener receiveLocationListener) {
		mReceiveLocationListener = receiveLocationListener;
	}

	public void setTimeout(long timeout) {
		mTimeout = timeout;
	}

	/**
	 * Compares case-insensitively with the fix's source; a null location gives false.
	 */
	private boolean isLocationProvider(LocTrkLocation location, String provider) {
		return (location != null) && provider.equalsIgnoreCase(location.getSource());
	}

	private boolean isLocationProviderGPS(LocTrkLocation location) {
		return isLocationProvider(location, LocationManager.GPS_PROVIDER);
	}

	private boolean isLocationProviderNetwork(LocTrkLocation location) {
		return isLocationProvider(location, LocationManager.NETWORK_PROVIDER);
	}

	/**
	 * GPS enablement is checked again on each call, so if GPS is turned off mid-request the next
	 * fix from any provider is delivered.
	 */
	private boolean needWaitGPS() {
		return mUseGPS && isProviderEnabledGPS() && (mTimeout >= 0);
	}

	/**
	 * With no best fix the request just stops; the stop listener is still called, but the receive
	 * listener is not.
	 */
	public synchronized void onReceiveLocationTimeout() {
		if (mBestLocation != null) {
			processLocationAndStop(mBestLocation);
		} else {
			stop();
		}
	}

	/**
	 * A null fix is ignored. Example with GPS awaited: a fresh network fix of accuracy 20 becomes
	 * best and is held; a fresh GPS fix of accuracy 30 then fails isBestLocation (30 is not below
	 * 20 and the old fix is fresh), so best stays the network fix and delivery waits for the
	 * timer.
	 */
	public synchronized void onReceiveLocation(LocTrkLocation location, String source) {
		if (location != null) {
			if (isBestLocation(mBestLocation, location)) {
				mBestLocation = location;
			}
			if (isLocationProviderGPS(mBestLocation) || !needWaitGPS()) {
				processLocationAndStop(mBestLocation);
			}
		}
	}

	/**
	 * The receive listener is called before stop() clears it; stop() runs even when there is no
	 * listener or no fix.
	 */
	private synchronized void processLocationAndStop(LocTrkLocation location) {
		if (mReceiveLocationListener != null) {
			if (location != null) {
				mReceiveLocationListener.onReceiveLocation(location);
			}
		}
		stop();
	}

	/**
	 * The null guard matters for the passive listener, which is null before the first request and
	 * after stop().
	 */
	private void singeUpdateListenerRemoveUpdates(LocationListener listener) {
		if (listener != null) {
			mLocationManager.removeUpdates(listener);
		}
	}

	/**
	 * Unregisters all listeners, cancels the timer and clears state, then calls the stop listener
	 * once and drops it. The network and GPS listeners stay for the next request; a new request
	 * must pass its own receive and stop listeners again.
	 */
	public synchronized void stop() {
		// Only the passive listener is nulled, because a new one is created for each request.
		singeUpdateListenerRemoveUpdates(mSingeUpdateListenerPassive);
		mSingeUpdateListenerPassive = null;
		singeUpdateListenerRemoveUpdates(mSingeUpdateListenerNetwork);
		singeUpdateListenerRemoveUpdates(mSingeUpdateListenerGPS);
		mReceiveLocationListener = null;
		mTimeout = 0;
		if (mTimeoutWaitTimer != null) {
			mTimeoutWaitTimer.cancel();
		}
		mTimeoutWaitTimer = null;
		mBestLocation = null;
		if (mStopReceiveingListenter != null) {
			mStopReceiveingListenter.onStop();
		}
		mStopReceiveingListenter = null;
	}

	/**
	 * Registers only when the provider is enabled, with callbacks on the context's main looper.
	 * Any Throwable, including a missing permission, is swallowed, so that provider simply sends
	 * no updates.
	 */
	protected void registerSingeUpdateListener(String provider, long minTime, float minDist, LocationListener listener) {
		try {
			if (isProviderEnabled(provider)) {
				mLocationManager.requestLocationUpdates(provider, minTime, minDist, listener, mContext.getMainLooper());
			}
		} catch (Throwable error) {
		}
	}

	/**
	 * One network listener is reused across requests; only onLocationChanged acts, passing the
	 * converted fix to onReceiveLocation.
	 */
	protected LocationListener mSingeUpdateListenerNetwork = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			onReceiveLocation(location != null ? LocTrkLocation.valueOf(location) : null, LocationManager.NETWORK_PROVIDER);
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * One GPS listener is reused across requests, handled the same way as the network one.
	 */
	protected LocationListener mSingeUpdateListenerGPS = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			onReceiveLocation(location != null ? LocTrkLocation.valueOf(location) : null, LocationManager.GPS_PROVIDER);
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * Created anew by createSingeUpdateListenerPassive on each request; null outside a request.
	 */
	protected LocationListener mSingeUpdateListenerPassive;

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.FROYO)
	protected LocationListener createSingeUpdateListenerPassive() {
		// Overwrites the field and returns the same object, so stop() can later unregister it.
		mSingeUpdateListenerPassive = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				onReceiveLocation(location != null ? LocTrkLocation.valueOf(location) : null, LocationManager.PASSIVE_PROVIDER);
			}

			@Override
			public void onProviderDisabled(String provider) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}
		};
		return mSingeUpdateListenerPassive;
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	protected void registerSingeUpdateListenerPassive(long minTime, float minDist) {
		// Unregisters the previous passive listener before creating a new one, so two passive
		// listeners are never registered together.
		singeUpdateListenerRemoveUpdates(mSingeUpdateListenerPassive);
		registerSingeUpdateListener(LocationManager.PASSIVE_PROVIDER, minTime, minDist, createSingeUpdateListenerPassive());
	}

	protected void registerSingeUpdateListenerNetwork(long minTime, float minDist) {
		registerSingeUpdateListener(LocationManager.NETWORK_PROVIDER, minTime, minDist, mSingeUpdateListenerNetwork);
	}

	protected void registerSingeUpdateListenerGPS(long minTime, float minDist) {
		registerSingeUpdateListener(LocationManager.GPS_PROVIDER, minTime, minDist, mSingeUpdateListenerGPS);
	}

	/** Great-circle distance in meters between two coordinates. */
	public static double distance(LocTrkCoord c1, LocTrkCoord c2) {
		double d1;
		double d2;
		double longitudeDiff;
		double R;

		// Sphere radius in meters; the result scales linearly with it.
		R = 6372.795 * 1000;

		d1 = c1.getLatitude() * (Math.PI / 180.0);
		d2 = c2.getLatitude() * (Math.PI / 180.0);
		longitudeDiff = c2.getLongitude() * (Math.PI / 180.0) - c1.getLongitude() * (Math.PI / 180.0);

		double cosLat1 = Math.cos(d1);
		double cosLat2 = Math.cos(d2);
		double sinLat1 = Math.sin(d1);
		double sinLat2 = Math.sin(d2);
		double cosLongitudeDiff = Math.cos(longitudeDiff);
		double sinLongitudeDiff = Math.sin(longitudeDiff);
		// atan2 form of the central angle, which stays accurate for very short and nearly
		// antipodal distances. Example: two equator points 1 degree apart give y = sin 1°, x = cos
		// 1°, an angle of about 0.017453 rad and about 111.2 km.
		double y = Math.sqrt(Math.pow((cosLat2 * sinLongitudeDiff), 2) + Math.pow((cosLat1 * sinLat2 - sinLat1 * cosLat2 * cosLongitudeDiff), 2));
		double x = sinLat1 * sinLat2 + cosLat1 * cosLat2 * cosLongitudeDiff;
		double centralAngle = Math.atan2(y, x);

		return R * (centralAngle);
	}

	/**
	 * Counts as moved when the distance is more than the mean of the two accuracies, with 10 m
	 * used for a missing one. Example: accuracies 8 and missing give a threshold of 9 m, so a 12 m
	 * shift returns true. Null arguments throw.
	 */
	public static boolean locationChanged(final LocTrkLocation l1, final LocTrkLocation l2) {
		final double DEFAULT_ACCURRACY = 10;
		final double ACCURACY_COEFF = 1.0;
		double a1 = l1.hasAccuracy() ? l1.getAccuracy() : DEFAULT_ACCURRACY;
		double a2 = l2.hasAccuracy() ? l2.getAccuracy() : DEFAULT_ACCURRACY;
		double ac = ACCURACY_COEFF * (a1 + a2) / 2.0;
		double dist = distance(l1.getCoord(), l2.getCoord());
		return dist > ac;
	}

	/**
	 * Predicate for filtering fixes; implementations below can be combined with the And and Or
	 * factories.
	 */
	public static interface LocationChecker {

		boolean isGoodLocation(LocTrkLocation location);

	}

	/**
	 * One shared instance, as the checker holds no state.
	 */
	private final static LocationCheckerIsGPSLocation LOCATION_CHECKER_IS_GPS_LOCATION = new LocationCheckerIsGPSLocation();

	private final static class LocationCheckerIsGPSLocation implements LocationChecker {

		@Override
		public boolean isGoodLocation(LocTrkLocation location) {
			// Exact, case-sensitive match with the GPS provider name, unlike isLocationProvider.
			return LocationManager.GPS_PROVIDER.equals(location.getSource());
		}

	};

	public static LocationCheckerIsGPSLocation getLocationCheckerIsGPSLocation() {
		return LOCATION_CHECKER_IS_GPS_LOCATION;
	}

	public static LocationCheckerAnd getLocationCheckerAnd(final LocationChecker lhs, final LocationChecker rhs) {
		return new LocationCheckerAnd(lhs, rhs);
	}

	public static LocationCheckerOr getLocationCheckerOr(final LocationChecker lhs, final LocationChecker rhs) {
		return new LocationCheckerOr(lhs, rhs);
	}

	public static LocationCheckerTimeNotLess getLocationCheckerTimeNotLess(final long time) {
		return new LocationCheckerTimeNotLess(time);
	}

	/**
	 * Both operands are always evaluated before combining, with no short-circuit; a null operand
	 * throws at evaluation time.
	 */
	private static abstract class LocationCheckerBinaryOperation implements LocationChecker {

		private final LocationChecker mLhs;

		private final LocationChecker mRhs;

		LocationCheckerBinaryOperation(final LocationChecker lhs, final LocationChecker rhs) {
			mLhs = lhs;
			mRhs = rhs;
		}
		@Override
		public boolean isGoodLocation(final LocTrkLocation location) {
			return isGoodLocationBinaryOperation(mLhs.isGoodLocation(location), mRhs.isGoodLocation(location));
		}

		protected abstract boolean isGoodLocationBinaryOperation(boolean lhsResult, boolean rhsResult);

	}

	private static class LocationCheckerAnd extends LocationCheckerBinaryOperation {

		LocationCheckerAnd(LocationChecker lhs, LocationChecker rhs) {
			super(lhs, rhs);
		}

		@Override
		protected boolean isGoodLocationBinaryOperation(final boolean lhsResult, final boolean rhsResult) {
			return lhsResult && rhsResult;
		}

	}

	private static class LocationCheckerOr extends LocationCheckerBinaryOperation {

		LocationCheckerOr(LocationChecker lhs, LocationChecker rhs) {
			super(lhs, rhs);
		}

		@Override
		protected boolean isGoodLocationBinaryOperation(final boolean lhsResult, final boolean rhsResult) {
			return lhsResult || rhsResult;
		}

	}

	private static class LocationCheckerTimeNotLess implements LocationChecker {

		private final long mTime;

		LocationCheckerTimeNotLess(final long time) {
			mTime = time;
		}

		@Override
		public boolean isGoodLocation(LocTrkLocation location) {
			// Only fixes with time strictly after mTime pass; a fix at exactly mTime is rejected.
			return location.getTime() > mTime;
		}

	}
}
