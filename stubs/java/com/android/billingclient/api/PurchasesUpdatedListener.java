// Stand-in for Google Play Billing (not served by the registry; Play service): only the members this app calls.
package com.android.billingclient.api;

import java.util.List;

/** Hears the outcome of purchase flows and of purchases made in Play: the result and the purchases, or null. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
