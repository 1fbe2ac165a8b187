package com.bridelor.core.loctrk;

import android.location.Location;

/** Coordinates (latitude, longitude) in degrees. */
public class LocTrkCoord {

	/**
	 * Both coordinates are final and have no setters, so an instance never changes.
	 */
	private final double mLatitude;
	private final double mLongitude;

	public LocTrkCoord(double latitude, double longitude) {
		mLatitude = latitude;
		mLongitude = longitude;
	}

	/** Creates an object of this class 
	 * using the coordinates of the {@link android.location.Location} object.
	 * @param location the source location object
	 * @return returns an object of this class
	 */
	public static LocTrkCoord valueOf(Location location) {
		// Copies only latitude and longitude; altitude, accuracy and time are dropped. A null
		// location throws NullPointerException.
		return new LocTrkCoord(location.getLatitude(), location.getLongitude());
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

}
