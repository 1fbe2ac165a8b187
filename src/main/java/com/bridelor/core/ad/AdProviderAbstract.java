/*
 * Keeps one provider's banners and interstitials in two lists, in registration order. Each
 * lifecycle call goes to every banner first, then to every interstitial. Key events follow the
 * same order but stop at the first handler that returns true. The getters hand out read-only views
 * of the live lists, so callers see later registrations but cannot add through them.
 */
package com.bridelor.core.ad;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

abstract public class AdProviderAbstract implements AdProvider {
    protected final String mStrId;
    protected final Collection<AdBanner> mBanners;
    protected final Collection<AdBannerInterstitial> mBannersInterstitial;

    /**
     * The id is stored as given; AdManager lowercases it only for its own map key.
     */
    public AdProviderAbstract(final String strId) {
        mStrId = strId;
        mBanners = new ArrayList<AdBanner>();
        mBannersInterstitial = new ArrayList<AdBannerInterstitial>();
    }

    @Override
    public String getStrId() {
        return mStrId;
    }

    @Override
    public void registerBanner(final AdBanner banner) {
        // Checks presence by default, so a banner whose view is missing from the layout is skipped
        // without notice and never gets lifecycle calls or hide().
        registerBanner(banner, true);
    }
    @Override
    public void registerBanner(final AdBanner banner, final boolean check) {
        if (!check || banner.isPresent()) {
            // Duplicates are not filtered, so a banner registered twice receives each callback
            // twice.
            mBanners.add(banner);
        }
    }
    @Override
    public Iterable<AdBanner> getBanners() {
        return Collections.unmodifiableCollection(mBanners);
    }

    @Override
    public void registerBannerInterstitial(final AdBannerInterstitial interstitial) {
        // Interstitials are added with no presence check.
        mBannersInterstitial.add(interstitial);
    }
    @Override
    public Iterable<AdBannerInterstitial> getBannersInterstitial() {
        return Collections.unmodifiableCollection(mBannersInterstitial);
    }

    @Override
    public void onCreate() {
        for (final AdBanner banner : getBanners()) {
            banner.onCreate();
        }
        for (final AdBannerInterstitial banner : getBannersInterstitial()) {
            banner.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        for (final AdBanner banner : getBanners()) {
            banner.onDestroy();
        }
        for (final AdBannerInterstitial banner : getBannersInterstitial()) {
            banner.onDestroy();
        }
    }

    @Override
    public void onPause() {
        for (final AdBanner banner : getBanners()) {
            banner.onPause();
        }
        for (final AdBannerInterstitial banner : getBannersInterstitial()) {
            banner.onPause();
        }
    }

    @Override
    public void onResume() {
        for (final AdBanner banner : getBanners()) {
            banner.onResume();
        }
        for (final AdBannerInterstitial banner : getBannersInterstitial()) {
            banner.onResume();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Banners are asked before interstitials. If a banner and an interstitial would both
        // handle a key, only the banner sees it.
        for (final AdBanner banner : getBanners()) {
            if (banner.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        for (final AdBannerInterstitial banner : getBannersInterstitial()) {
            if (banner.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return false;
    }
}
