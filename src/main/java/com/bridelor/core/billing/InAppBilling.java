/*
 * Wraps IabHelper for a single activity. onCreate starts asynchronous setup, and only a successful
 * setup enables runCheck and runPurchase; until then both return without calling back. A purchase
 * counts only when its developer payload equals the caller's payload, and runPurchase also
 * requires the product id to match. The owning activity must forward onActivityResult for the
 * purchase flow to finish, and call onDestroy to dispose of the helper.
 */
package com.bridelor.core.billing;

import android.app.Activity;
import android.content.Intent;

import com.bridelor.core.billing.util.IabHelper;
import com.bridelor.core.billing.util.IabResult;
import com.bridelor.core.billing.util.Inventory;
import com.bridelor.core.billing.util.Purchase;

public class InAppBilling {

    public interface ResultProcessor {
        void process(IabResult result);
    }

    private final Activity mContext;
    private final String mAppKey;
    private IabHelper mHelper;

    /**
     * Passed to launchPurchaseFlow so handleActivityResult can recognise the purchase result.
     */
    private static final int RC_REQUEST = 10001;

    /**
     * Becomes true only in the setup callback on success, and goes back to false in onDestroy.
     */
    private boolean mSetupCompleted = false;

    public InAppBilling(Activity context, String appKey) {
        mContext = context;
        mAppKey = appKey;
    }

    public void onCreate() {
        mHelper = new IabHelper(mContext, mAppKey);
        mSetupCompleted = false;
        mHelper.startSetup(new
            IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    if (result.isSuccess()) {
                        mSetupCompleted = true;
                    }
                }
            });
    }

    public void onDestroy() {
        // The helper is disposed only after a completed setup; if setup failed or is still
        // pending, mHelper is kept.
        if (mSetupCompleted) {
            if (mHelper != null) {
                mHelper.dispose();
            }
            mHelper = null;
            mSetupCompleted = false;
        }
    }

    public void runCheck(final String purchaseId, final String payload, final Runnable onCheckOk) {
        // Returns without calling back if setup has not succeeded, so the caller gets no signal
        // either way.
        if (mHelper == null || !mSetupCompleted) {
            return;
        }
        IabHelper.QueryInventoryFinishedListener gotInventoryListener = new
                IabHelper.QueryInventoryFinishedListener() {
                    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                        // The do/while(false) lets break leave the block early; onCheckOk runs
                        // only if the query succeeded, the id is owned, and the payload matches.
                        do {
                            if (result.isFailure()) {
                                break;
                            }
                            Purchase purchase = inventory.getPurchase(purchaseId);
                            if (purchase != null && verifyDeveloperPayload(purchase, payload)) {
                                onCheckOk.run();
                            }
                        } while (false);
                    }
                };
        mHelper.queryInventoryAsync(gotInventoryListener);
    }

    public void runPurchase(final String purchaseId, final String payload, final Runnable onPurchaseOk, final ResultProcessor onPurchaseFail) {
        if (mHelper == null || !mSetupCompleted) {
            return;
        }

        IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                do {
                    if (result.isFailure()) {
                        if (onPurchaseFail != null) {
                            onPurchaseFail.process(result);
                        }
                        break;
                    }
                    // A payload mismatch ends the flow without calling onPurchaseFail.
                    if (!verifyDeveloperPayload(purchase, payload)) {
                        break;
                    }
                    // onPurchaseOk runs only when the purchased id equals the requested one.
                    if (purchase.getSku().equals(purchaseId)) {
                        onPurchaseOk.run();
                    }
                }while(false);
            }
        };
        mHelper.launchPurchaseFlow(mContext, purchaseId, RC_REQUEST, purchaseFinishedListener, payload);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false when there is no helper, so the activity handles the result itself.
        return mHelper != null && mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    private boolean verifyDeveloperPayload(Purchase purchase, final String payload) {
        String developerPayload = purchase.getDeveloperPayload();
        // Requires exact, case-sensitive string equality with the expected payload.
        return developerPayload.equals(payload);
    }

}
