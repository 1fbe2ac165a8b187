// Stand-in for the in-app billing helper's Inventory (Google Play Billing, not served by any registry
// here): only the members InAppBilling calls. It holds no purchase.
package com.bridelor.core.billing.util;

public class Inventory {
    Inventory() {
    }

    /**
     * Always null, unlike an inventory holding owned purchases.
     */
    public Purchase getPurchase(String sku) {
        return null;
    }
}
