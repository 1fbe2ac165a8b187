/*
 * Gives banners a shared base. Each instance keeps a root view plus container and banner view ids,
 * and looks up the banner view each time it is needed, so presence follows the current layout.
 * hide() detaches the banner view from its container. The lifecycle callbacks do nothing and key
 * events are never consumed, so subclasses override only what they need.
 */
package com.bridelor.core.ad;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Generic banner abstract class. Offers default implementations of
 * {@link AdBanner} interface methods.
 */
public abstract class AdBannerAbstract implements AdBanner {
    protected final View mRootView;
    protected final int mContainerResId;
    protected final int mBannerResId;

    public AdBannerAbstract(final View rootView, final int containerResId,
                            final int bannerResId) {
        mRootView = rootView;
        mContainerResId = containerResId;
        mBannerResId = bannerResId;
    }

    public AdBannerAbstract(final Activity activity, final int containerResId,
                            final int bannerResId) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(activity.getWindow().getDecorView(), containerResId, bannerResId);
    }

    static void hideBannerView(final View rootView, final int bannerContainerResId,
                               final int bannerViewResId) {
        // The container must be a LinearLayout; any other view type here throws
        // ClassCastException.
        final LinearLayout adContainer = (LinearLayout) rootView.findViewById(bannerContainerResId);
        final View adView = rootView.findViewById(bannerViewResId);
        // Does nothing when either view is missing. A second hide() is therefore a no-op, because
        // the first call removed the banner from the tree.
        if (adContainer != null && adView != null) {
            adView.setEnabled(false);
            adView.setVisibility(View.GONE);
            adContainer.removeView(adView);
        }
    }

    protected View getBannerView() {
        return mRootView.findViewById(mBannerResId);
    }

    @Override
    public boolean isPresent() {
        return getBannerView() != null;
    }

    @Override
    public void hide() {
        hideBannerView(mRootView, mContainerResId, mBannerResId);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Returning false lets the provider's onKeyDown go on to ask the next banner.
        return false;
    }
}
