// Stand-in for Google Play Billing (not served by the registry; Play service): only the members this app calls.
package com.android.billingclient.api;

import java.util.List;

/** Hears the details of the products asked for (the ones Play lists). */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
