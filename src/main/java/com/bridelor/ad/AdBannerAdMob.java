/*
 * Shows a Google Mobile Ads banner. The constructors pass the activity or root view and the ids to
 * the base class. After the base setup, onCreate requests one ad with default settings.
 */
package com.bridelor.ad;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bridelor.core.ad.AdBannerAbstract;

public class AdBannerAdMob extends AdBannerAbstract {

    public AdBannerAdMob(Activity context, int rootId, int bannerViewId) {
        super(context, rootId, bannerViewId);
    }

    public AdBannerAdMob(View rootView, int containerId, int bannerViewId) {
        super(rootView, containerId, bannerViewId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The view found by bannerViewId must be an AdView or this cast throws. If no view is
        // returned, no ad is requested.
        AdView adView = (AdView) getBannerView();
        if (adView != null) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            adView.loadAd(adRequest);
        }
    }
}
