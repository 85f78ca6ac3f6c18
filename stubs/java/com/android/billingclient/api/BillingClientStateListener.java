// Stand-in for Google Play Billing (not served by the registry; Play service): only the members this app calls.
package com.android.billingclient.api;

/** Hears whether the connection to Play billing is set up, and when it is lost. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    /**
     * The BillingClient stub never calls this, because its connection cannot drop.
     */
    void onBillingServiceDisconnected();
}
