// Stand-in for Google Analytics' com.google.android.gms.analytics.Tracker (not served by any registry
// here): only the members this project calls; it records nothing.
package com.google.android.gms.analytics;

public class Tracker {
    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }
}
