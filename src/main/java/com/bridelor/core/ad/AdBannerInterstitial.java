package com.bridelor.core.ad;

/**
 * Full-screen ad that must be loaded first and shown only while canShow() is true.
 */
public interface AdBannerInterstitial extends AdEventHandler {
    /**
     * Load a banner.
     */
    void load();
    /**
     * Is the banner available to be shown.
     */
    boolean canShow();
    /**
     * Show interstitial with default behavior.
     */
    void show();
    /**
     * Show interstitial with custom behavior.
     * @param onShow Something to do on showing the banner
     * @param onDismiss Something to do on dismissing the banner
     */
    void show(Runnable onShow, Runnable onDismiss);
}
