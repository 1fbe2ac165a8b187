package com.bridelor.core.loctrk;

/** This class describes an interface 
 * that provides a way to implement 
 * different ways of this application works 
 * with location's data.
 */
public abstract class LocationListenerAbstract {

	/**
	 * Every *_IN_SECONDS constant is converted to milliseconds below.
	 */
	public static final int MILLISECONDS_PER_SECOND = 1000;
	public static final int UPDATE_INTERVAL_IN_SECONDS = 5;
	public static final int FAST_INTERVAL_CEILING_IN_SECONDS = 1;
	public static final int TIME_OUT_IN_SECONDS = 20;
	public static final long HALF_MINUTE_IN_SECONDS = 30;
	/**
	 * 1000 * 5 = 5000 ms.
	 */
	public static final long UPDATE_INTERVAL =
		MILLISECONDS_PER_SECOND * UPDATE_INTERVAL_IN_SECONDS;
	/**
	 * 1000 * 1 = 1000 ms.
	 */
	public static final long FAST_INTERVAL_CEILING =
		MILLISECONDS_PER_SECOND * FAST_INTERVAL_CEILING_IN_SECONDS;
	/**
	 * 1000 * 20 = 20000 ms, kept as int.
	 */
	public static final int TIME_OUT =
		MILLISECONDS_PER_SECOND * TIME_OUT_IN_SECONDS;
	/**
	 * 1000L * 30 = 30000 ms, compared against location ages in milliseconds.
	 */
	public static final long HALF_MINUTE =
		MILLISECONDS_PER_SECOND * HALF_MINUTE_IN_SECONDS;

	/** Stores a reference to the receiver 
	 * of location information.
	 * @see #setLocationRunnable(LocationRunnable)
	 */
	protected LocationRunnable mLocationRunnable;

	/** Sets the receiver of location information.
	 * @param r the receiver of location information
	 */
	public void setLocationRunnable(LocationRunnable r) {
		// Null is allowed; the implementation checks for null before every delivery.
		mLocationRunnable = r;
	}

	/** Enables receiving location updates.
	 */
	public abstract void enableLocationUpdate();

	/** Disables receiving location updates.
	 */
	public abstract void disableLocationUpdate();

	/** This interface provides way 
	 * to exchange location's information 
	 * between application parts such as location's library part 
	 * and user interface part.
	 */
	public interface LocationRunnable {

		/** This method provides way 
		 * to exchange location's information 
		 * between the location's library part 
		 * and the user interface part.
		 * @param location current location's information
		 */
		public void locationUpdate(LocTrkLocation location);

	}

}
