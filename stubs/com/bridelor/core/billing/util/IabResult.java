// Stand-in for the in-app billing helper's IabResult (Google Play Billing, not served by any registry
// here): only the members InAppBilling calls. Every result is a failure (billing unavailable).
package com.bridelor.core.billing.util;

public class IabResult {
    IabResult() {
    }

    /**
     * Always false, whatever happened; the helper's result reflects the response.
     */
    public boolean isSuccess() {
        return false;
    }

    public boolean isFailure() {
        return true;
    }
}
