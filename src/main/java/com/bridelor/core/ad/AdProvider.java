package com.bridelor.core.ad;

/**
 * Implementations of this interface are responsible for the ad banner lifecycle management.
 */
public interface AdProvider extends AdEventHandler {
    /**
     * @return String id of an ad provider
     */
    String getStrId();
    /**
     * Register a banner.
     * @see #registerBanner(AdBanner, boolean)
     */
    void registerBanner(AdBanner banner);
    /**
     * @param check
     *         If {@code true}, the banner is registered only if it is present in the layout.
     */
    void registerBanner(AdBanner banner, boolean check);
    /**
     * Returns only banners accepted at registration time; callers can only read it.
     */
    Iterable<AdBanner> getBanners();

    /**
     * Interstitials are always added; no presence check applies to them.
     */
    void registerBannerInterstitial(AdBannerInterstitial interstitial);
    Iterable<AdBannerInterstitial> getBannersInterstitial();
}
