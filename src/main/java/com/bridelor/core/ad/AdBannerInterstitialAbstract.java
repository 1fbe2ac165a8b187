package com.bridelor.core.ad;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * Generic interstitial abstract class. Offers default implementations of
 * {@link AdBannerInterstitial} interface methods.
 */
public abstract class AdBannerInterstitialAbstract implements AdBannerInterstitial {
    protected final Activity mContext;

    public AdBannerInterstitialAbstract(final Activity context) {
        mContext = context;
    }

    @Override
    public void show() {
        // Passes null for both arguments, so the two-argument show must accept nulls.
        show(null, null);
    }

    /**
     * Lifecycle hooks do nothing here; subclasses override only those they need.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Default interstitials never consume key events.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return false;
    }
}
