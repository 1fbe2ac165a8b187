// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (not served by any registry
// here): only the members this project calls.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
