/*
 * Manages one full-screen Google Mobile Ads interstitial. Calling load drops any earlier ad and,
 * for a non-empty ad unit id, creates a new ad and starts loading it. Both isLoaded and canShow
 * report whether that ad has finished loading. Calling show attaches the caller's open and close
 * callbacks and then displays the ad.
 */
package com.bridelor.ad;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bridelor.core.ad.AdBannerInterstitialAbstract;

public class AdBannerInterstitialAdMob extends AdBannerInterstitialAbstract {

    /**
     * Null until load creates an ad, and null again after load with a missing id.
     */
    private InterstitialAd mInterstitial;
    private final String mInterstitialId;

    public AdBannerInterstitialAdMob(Activity context, String interstitialId) {
        super(context);

        mInterstitialId = interstitialId;
    }

    private void reset() {
        mInterstitial = null;
    }

    private void createAndLoad() {
        mInterstitial = new InterstitialAd(mContext);
        mInterstitial.setAdUnitId(mInterstitialId);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        mInterstitial.loadAd(adRequest);
    }

    @Override
    public void load() {
        reset();

        // A null or empty id leaves no ad, so canShow returns false.
        if (mInterstitialId != null && mInterstitialId.length() > 0) {
            createAndLoad();
        }
    }

    public boolean isLoaded() {
        return mInterstitial != null && mInterstitial.isLoaded();
    }

    @Override
    public boolean canShow() {
        return isLoaded();
    }

    @Override
    public void show(final Runnable onOpen, final Runnable onClose) {
        // If the ad has not loaded, nothing is shown and neither callback runs.
        if (mInterstitial != null && mInterstitial.isLoaded()) {
            mInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (onOpen != null) {
                        onOpen.run();
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (onClose != null) {
                        onClose.run();
                    }
                }

                // Leaving the app counts as closing, so onClose runs here too.
                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    if (onClose != null) {
                        onClose.run();
                    }
                }
            });
            mInterstitial.show();
        }
    }
}
