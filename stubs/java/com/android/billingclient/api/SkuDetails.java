// Stand-in for Google Play Billing (not served by the registry; Play service): only the members this app calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A product as Play lists it, read from its JSON (productId, type, price, price_amount_micros, price_currency_code, title, description). */
public final class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.json = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return this.json.optString("productId");
    }

    public String getType() {
        return this.json.optString("type");
    }

    public String getPrice() {
        return this.json.optString("price");
    }

    public long getPriceAmountMicros() {
        return this.json.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return this.json.optString("price_currency_code");
    }

    public String getTitle() {
        return this.json.optString("title");
    }

    public String getDescription() {
        return this.json.optString("description");
    }

    public String getOriginalJson() {
        return this.originalJson;
    }
}
