// Stand-in for the in-app billing helper's Purchase (Google Play Billing, not served by any registry
// here): only the members InAppBilling calls. None is ever created.
package com.bridelor.core.billing.util;

public class Purchase {
    private Purchase() {
    }

    /**
     * Fixed null; a real purchase returns its SKU.
     */
    public String getSku() {
        return null;
    }

    public String getDeveloperPayload() {
        return null;
    }
}
