// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (not served by any registry
// here): only the members this project calls.
package com.google.android.gms.ads;

public class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
