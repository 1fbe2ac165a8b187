package com.bridelor.core.loctrk;

import android.location.Location;

/** This class represents location part  
 * which comes 
 * from library Google Play Services. 
 */
public class LocTrkLocation {

	/** Information about source of location
	 *  
	 * @see android.location.Location#getProvider
	 */
	private String mSource = "";
	/** Coordinates where we are. */
	private LocTrkCoord mCoord = null;
	/** Time of data actuality. */
	private long mTime = 0;
	/** Flag indicates 
	 * that accuracy information is available.
	 */
	private boolean mHasAccuracy = false;
	/** Accuracy of data. */
	private float mAccuracy = 0;
	/** Flag indicates 
	 * that direction information is available.
	 */
	private boolean mHasBearing = false;
	/** Direction of movement. */
	private float mBearing = 0;
	/** Flag indicates that speed information is available. */
	private boolean mHasSpeed = false;
	/** Speed of movement. */
	private float mSpeed = 0;

	/**
	 * Accuracy, bearing and speed start unset, with flags false and values 0. Only their setters
	 * mark them present.
	 */
	public LocTrkLocation(String source, long time, LocTrkCoord coord) {
		super();
		mSource = source;
		mTime = time;
		mCoord = coord;
	}

	/** Returns the name of the provider 
	 * that generated this location entry
	 * @see android.location.Location#getProvider
	 * @return returns the name of the provider 
	 * that generated this location entry 
	 */
	public String getSource() {
		// Returns whatever the constructor or setSource received, including null; the "" default
		// is always overwritten.
		return mSource;
	}
	/** Sets the name of the provider 
	 * that generated this location entry.
	 * @see android.location.Location#setProvider
	 * @param source the name of the provider 
	 * that generated this location entry
	 */
	public void setSource(String source) {
		this.mSource = source;
	}
	/** Returns the UTC time of this entry.
	 * @return returns the UTC time of this entry
	 */
	public long getTime() {
		// When built by valueOf, this is Location.getTime, in milliseconds since the epoch.
		return mTime;
	}
	/** Sets the UTC time of this entry.
	 * @param time the UTC time of this entry 
	 */
	public void setTime(long time) {
		this.mTime = time;
	}
	/** Returns the coordinates where we are
	 * @return returns the coordinates where we are
	 */
	public LocTrkCoord getCoord() {
		return mCoord;
	}
	/** Sets the coordinates 
	 * @param coord the coordinates where we are
	 */
	public void setCoord(LocTrkCoord coord) {
		this.mCoord = coord;
	}
	/** Get the estimated accuracy of this location, 
	 * in meters, 
	 * if this data is present.
	 * @see android.location.Location#hasAccuracy
	 * @return returns the estimated accuracy of this location, 
	 * in meters, 
	 * if this data is present
	 */
	public float getAccuracy() {
		// Returns 0 when no accuracy is present, which cannot be told apart from a real 0. Check
		// hasAccuracy first.
		return mAccuracy;
	}
	/** Resets the value 
	 * and also the flag indicating 
	 * that accuracy information is available.
	 */
	public void resetAccuracy() {
		mAccuracy = 0;
		mHasAccuracy = false;
	}
	/** Set the accuracy of this location, 
	 * in meters, 
	 * and sets the flag indicating 
	 * that the accuracy information is available.
	 * @param accuracy the accuracy of this location, 
	 * in meters
	 */
	public void setAccuracy(float accuracy) {
		// Any value, including 0, marks accuracy as present.
		this.mAccuracy = accuracy;
		mHasAccuracy = true;
	}
	/** Indicates 
	 * that this location has an accuracy associated with it.
	 * @see android.location.Location#hasAccuracy
	 * @return returns true 
	 * if this location has an accuracy associated with it 
	 * 
	 */
	public boolean hasAccuracy() {
		return mHasAccuracy;
	}
	/** Get the direction of movement, in degrees, 
	 * if this data is present.
	 * @return returns the direction of movement, in degrees, 
	 * if this data is present
	 */
	public float getBearing() {
		// Returns 0 when no bearing is present; check hasBearing first.
		return mBearing;
	}
	/** Resets the value
	 * and also the flag indicating 
	 * that direction information is available
	 */
	public void resetBearing() {
		mBearing = 0;
		mHasBearing = false;
	}
	/** Set the direction of movement, in degrees, 
	 * and sets the flag indicating say that have direction of movement
	 * @param bearing the direction of movement, in degrees
	 */
	public void setBearing(float bearing) {
		this.mBearing = bearing;
		mHasBearing = true;
	}
	/** Indicates 
	 * that this location has a direction of movement associated with it.
	 * @see android.location.Location#hasBearing
	 * @return returns true 
	 * if this location has a direction of movement associated with it 
	 * 
	 */
	public boolean hasBearing() {
		return mHasBearing;
	}
	/** Get the speed of movement, in meters per second, 
	 * if this data is present.
	 * @see android.location.Location#hasSpeed
	 * @return returns the speed of movement, in meters per second, 
	 * if this data is present.
	 */
	public float getSpeed() {
		// Returns 0 when no speed is present; check hasSpeed first.
		return mSpeed;
	}
	/** Resets the value
	 * and also the flag indicating 
	 * that speed information is available.
	 */
	public void resetSpeed() {
		mSpeed = 0;
		mHasSpeed = false;
	}
	/** Set the speed of movement, in meters per second, 
	 * and also 
	 * sets the flag indicating that this data are present.
	 * @param speed the speed of movement, in meters per second
	 */
	public void setSpeed(float speed) {
		this.mSpeed = speed;
		mHasSpeed = true;
	}
	/** Indicates 
	 * that this location has a speed of movement associated with it.
	 * @see android.location.Location#hasSpeed
	 * @return returns true 
	 * if this location has a speed of movement associated with it 
	 * 
	 */
	public boolean hasSpeed() {
		return mHasSpeed;
	}
	
	/** Creates an object of this class 
	 * using the corresponding {@link android.location.Location} object.
	 * @param location the source location object
	 * @return returns an object of this class
	 */
	public static LocTrkLocation valueOf(Location location) {
		// The location must be non-null. Only the extras the source reports are copied, so an
		// absent accuracy, bearing or speed stays unset instead of becoming a present 0.
		LocTrkCoord coord = LocTrkCoord.valueOf(location);
		LocTrkLocation loc = new LocTrkLocation(
				location.getProvider(), 
				location.getTime(), 
				coord);
		// additional data
		if (location.hasAccuracy()) {
			loc.setAccuracy(location.getAccuracy());
		}
		if (location.hasBearing()) {
			loc.setBearing(location.getBearing());
		}
		if (location.hasSpeed()) {
			loc.setSpeed(location.getSpeed());
		}
		return loc;
	}

}
