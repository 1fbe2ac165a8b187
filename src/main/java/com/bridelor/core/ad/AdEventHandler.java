package com.bridelor.core.ad;

import android.view.KeyEvent;

/**
 * Lifecycle callbacks forwarded from the hosting activity to providers and their banners.
 */
public interface AdEventHandler {
    void onCreate();
    void onDestroy();
    void onPause();
    void onResume();
    /**
     * @return true if the event was handled, false otherwise.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
