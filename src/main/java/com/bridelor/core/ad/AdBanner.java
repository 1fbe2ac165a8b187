package com.bridelor.core.ad;

/**
 * A banner placed in a layout; it receives the same lifecycle events as its provider.
 */
public interface AdBanner extends AdEventHandler {
    /**
     * @return true if this banner is present in layout, false otherwise.
     */
    boolean isPresent();
    /**
     * Hide the banner view.
     */
    void hide();
}
