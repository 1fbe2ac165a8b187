package com.bridelor.core.loctrk;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/** Implementation of {@link LocationListenerAbstract} 
 * based on library Google Play Services
 */
public class LocTrk2 extends LocationListenerAbstract 
        implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Volatile is required by the double-checked locking in getInstance. Without it, another
     * thread could see a reference to an instance that is not fully constructed.
     */
    private static volatile LocTrk2 sInstance = null;

    /** Current location; volatile, as the timeout task polls it from another thread */
    private volatile LocTrkLocation mLocation = null;

    private LocationUpdateTimeout mLocationUpdateTimeout = null;

    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    private final LocationRequest mLocationRequest;

    /**
     * Provides the entry point to Google Play services.
     */
    private final GoogleApiClient mGoogleApiClient;

    /**
     * Requests high-accuracy fixes every 5000 ms, accepting them as often as every 1000 ms. The
     * client is built last because it registers this object for its callbacks.
     */
    private LocTrk2(Context context) {
        super();
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Set the fastest update interval to 1 second
        mLocationRequest.setFastestInterval(FAST_INTERVAL_CEILING);
        mGoogleApiClient = buildGoogleApiClient(context);
    }

    /**
     * Builds a GoogleApiClient. Uses the addApi() method to request the LocationServices API.
     */
    protected synchronized GoogleApiClient buildGoogleApiClient(Context context) {
        return new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Only the context passed on the first call is used; later calls return the same instance and
     * ignore their argument.
     */
    public static LocTrk2 getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocTrk2.class) {
                if (sInstance == null) {
                    sInstance = new LocTrk2(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Any non-null value ends the polling loop in finishLocationUpdateByTimeout.
        mLocation = location != null ? LocTrkLocation.valueOf(location) : null;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // A fix that is fresh enough is delivered at once and the client is disconnected, so no
        // timeout task is started.
        if (!useCurrentLocation()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            mGoogleApiClient.registerConnectionCallbacks(this);
            // Start timer for finishing by timeout
            if (mLocationUpdateTimeout != null && !mLocationUpdateTimeout.isCancelled()) {
                mLocationUpdateTimeout.cancel(true);
            }
            mLocationUpdateTimeout = new LocationUpdateTimeout();
            mLocationUpdateTimeout.execute();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Refer to the javadoc for ConnectionResult to see what error codes might
        // be returned in onConnectionFailed. The receiver gets null, as when the wait times out.
        if (mLocationRunnable != null) {
            mLocationRunnable.locationUpdate(null);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // The connection to Google Play services was lost for some reason. We call connect() to
        // attempt to re-establish the connection.
        mGoogleApiClient.connect();
    }

    /**
     * The stored location is cleared before connecting so the timeout loop waits for a new fix
     * instead of returning the previous one.
     */
    @Override
    public void enableLocationUpdate() {
        mLocation = null;
        // Connect the client.
        mGoogleApiClient.connect();	
    }

    @Override
    public void disableLocationUpdate() {
        // Updates are removed only while connected, but disconnect is always called.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        mGoogleApiClient.disconnect();
    }

    /** Checks whether it is possible to use old value of location  
     * because it is not too long 
     * that means updating of location have been executed earlier.
     * @return returns true if possible
     */
    private boolean useCurrentLocation() {
        // A last known fix younger than 30000 ms is reused, e.g. one taken 25 s ago is used and
        // one taken 31 s ago is not. A null last location returns false.
        boolean result = false;
        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        if (lastLocation != null && (System.currentTimeMillis() - lastLocation.getTime()) < HALF_MINUTE) {
            disableLocationUpdate();
            if (mLocationRunnable != null) {
                mLocationRunnable.locationUpdate(LocTrkLocation.valueOf(lastLocation));
            }
            result = true;
        }
        return result;
    }

    /** Executed from other thread and 
     * return current location when update is finished
     * by timeout 
     * @return returns current location
     */
    private LocTrkLocation finishLocationUpdateByTimeout() {
        // Polls every 100 ms for up to 20000 ms. Returns null if no fix arrives in time. An
        // interrupt (a newer task cancels this one) restores the interrupt flag and ends the wait.
        long startTm = System.currentTimeMillis();
        while (mLocation == null) {
            if (System.currentTimeMillis() - startTm >= TIME_OUT) {
                break;
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return mLocation;
    }

    /** Determines whether or not it is possible 
     * to use the service library Google Play Services.
     * @param context - context
     * @return returns true if possible
     */
    public static boolean isLocationServicesAvailable(Context context) {
        // Any status other than SUCCESS gives false.
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        return (result == ConnectionResult.SUCCESS);
    }

    /** Holds location update process for 20 seconds 
     * by executing method 
     * {@link #finishLocationUpdateByTimeout()} 
     * in the another thread 
     * to be able to finish early that case 
     * when location's information is not available 
     * on specified time.<br> 
     * When the process will be finished it will call 
     * {@link LocationRunnable#locationUpdate} 
     * and {@link #disableLocationUpdate()} methods.
     */
    private class LocationUpdateTimeout extends AsyncTask<Void, Void, LocTrkLocation> {

        @Override
        protected LocTrkLocation doInBackground(Void... params) {
            // Runs off the main thread, so the 100 ms sleeps do not block the UI.
            return finishLocationUpdateByTimeout();
        }

        @Override
        protected void onPostExecute(LocTrkLocation location) {
            // Runs on the main thread after the wait. The receiver gets null if the wait timed
            // out, and then the client is disconnected.
            if (mLocationRunnable != null) {
                mLocationRunnable.locationUpdate(location);	
            }
            disableLocationUpdate();
        }
    }

}
