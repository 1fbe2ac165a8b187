package com.bridelor.core.ad;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Manager of ad interoperability of arbitrary types.
 */
public class AdManager {
    /**
     * Shared default selector; with it no provider is ever active and onCreate hides every
     * registered banner.
     */
    public static final AdProviderSelectorNull AD_PROVIDER_SELECTOR_NULL =
            new AdProviderSelectorNull();

    /** Root view for the search of the banner container.*/
    private final View mRootView;
    /** Container of ads which can be hidden by {@link #hideContainer()}.*/
    private final int mBannerContainerResId;
    /** Registered ad providers.*/
    private final Map<String, AdProvider> mProviders;
    /**
     * Set only by onCreate, never reset.
     */
    private boolean mCreated;

    /**
     * Determine which provider should be used.
     */
    public interface AdProviderSelector {
        /**
         * Returns a provider id, matched ignoring case under the default locale; null or empty
         * means no provider.
         */
        String get();
    }
    /**
     * {@link AdProviderSelector} that return null always.
     */
    public static class AdProviderSelectorNull implements AdProviderSelector {
        @Override
        public String get() {
            return null;
        }
    }
    /**
     * {@link AdProviderSelector} that return id of the only registered provider, or null otherwise.
     */
    public static class AdProviderSelectorSingleOrNull implements AdProviderSelector {
        private final AdManager mAdManager;
        public AdProviderSelectorSingleOrNull(final AdManager adManager) {
            mAdManager = adManager;
        }
        @Override
        public String get() {
            // Reads the manager's live map values, so the answer follows later registrations.
            final Collection<AdProvider> providers = mAdManager.getProviders();
            return providers.size() == 1 ? providers.iterator().next().getStrId(): null;
        }
    }
    private AdProviderSelector mProviderSelector;


    /**
     * No banners.
     */
    public AdManager() {
        // Without a root view, hideContainer() does nothing.
        this((View) null, 0);
    }

    public AdManager(final View rootView, final int bannerContainerResId) {
        mRootView = rootView;
        mBannerContainerResId = bannerContainerResId;
        mProviders = new HashMap<String, AdProvider>();
        mProviderSelector = AD_PROVIDER_SELECTOR_NULL;
        mCreated = false;
    }

    public AdManager(final Activity activity, final int bannerContainerResId) {
        this(activity.getWindow().getDecorView(), bannerContainerResId);
    }

    /**
     * Register a new ad provider.
     */
    public void registerProvider(final AdProvider provider) {
        // Keys are lower-cased, so registering two ids that differ only in case keeps the later
        // provider.
        mProviders.put(provider.getStrId().toLowerCase(Locale.getDefault()), provider);
    }

    public Collection<AdProvider> getProviders() {
        return mProviders.values();
    }

    public void setProviderSelector(final AdProviderSelector providerSelector) {
        mProviderSelector = providerSelector;
    }

    /**
     * @return Active ad provider or null
     * @see com.bridelor.core.ad.AdManager.AdProviderSelector
     */
    private AdProvider getActiveProvider() {
        AdProvider provider = null;
        // Only checked when assertions are enabled; the field is final and always set in the
        // constructor.
        assert mProviders != null;
        // A null selector set through setProviderSelector means no active provider rather than an
        // exception.
        if (mProviderSelector != null) {
            // The selector is asked again on every call, so changing it after onCreate sends
            // pause, resume and key events to another provider than the one created.
            final String pName = mProviderSelector.get();
            if (pName != null && pName.length() != 0) {
                // Lower-cased with the same locale as registerProvider so the lookup matches the
                // stored key.
                provider = mProviders.get(pName.toLowerCase(Locale.getDefault()));
            }
        }
        return provider;
    }

    /**
     * Providers must be registered, and the selector set, before this call, or their banners are
     * neither hidden nor created.
     */
    public void onCreate() {
        /* First of all we need to detect a using ad provider, if any.*/
        final AdProvider activeProvider = getActiveProvider();
        /* Hide all banners of another ad providers.*/
        hideBanners(activeProvider);
        /* Initialize the provider, if any.*/
        if (activeProvider != null) {
            // Only the active provider is created; the others only have their banners hidden.
            activeProvider.onCreate();
        }
        mCreated = true;
    }

    public boolean isCreated() {
        return mCreated;
    }

    /**
     * Passing null hides the banners of every provider, since equals(null) is false.
     */
    public void hideBanners(final AdProvider exclude) {
        for (final AdProvider provider : mProviders.values()) {
            if (!provider.equals(exclude)) {
                for (final AdBanner banner : provider.getBanners()) {
                    banner.hide();
                }
            }
        }
    }

    /**
     * Hides the whole container without removing any banner views, so the banners stay registered.
     */
    public void hideContainer() {
        if (mRootView != null && mBannerContainerResId != 0) {
            final View adContainer = mRootView.findViewById(mBannerContainerResId);
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    public void onPause() {
        final AdProvider provider = getActiveProvider();
        if (provider != null) {
            provider.onPause();
        }
    }

    public void onResume() {
        final AdProvider provider = getActiveProvider();
        if (provider != null) {
            provider.onResume();
        }
    }

    public void onDestroy() {
        final AdProvider provider = getActiveProvider();
        if (provider != null) {
            provider.onDestroy();
        }
    }

    /**
     * Returns false when no provider is active.
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        final AdProvider provider = getActiveProvider();
        return provider != null ? provider.onKeyDown(keyCode, event) : false;
    }
}
