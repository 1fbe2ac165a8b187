// Stand-in for the in-app billing helper IabHelper (Google Play Billing, not served by any registry
// here): only the members InAppBilling calls. Setup reports billing unavailable, the inventory holds
// no purchase and a purchase flow fails, so nothing is ever paid.
package com.bridelor.core.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult());
    }

    public void dispose() {
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        // Answers at once on the calling thread; the helper answers later from another thread.
        listener.onQueryInventoryFinished(new IabResult(), new Inventory());
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        listener.onIabPurchaseFinished(new IabResult(), null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
