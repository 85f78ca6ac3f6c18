// Stand-in for Google Play Billing (not served by the registry; Play service): only the members this app calls.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A purchase, read from its Play purchase JSON (orderId, packageName, productId or productIds,
 * purchaseTime, purchaseState, purchaseToken, acknowledged). The billing client makes one of each
 * purchase that Play reports; Play here sells nothing unless a test buys (stubserver.PlayStore.buy).
 */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return this.originalJson;
    }

    public String getSignature() {
        return this.signature;
    }

    /** PurchaseState.PURCHASED, or PENDING while Play waits for the payment. */
    public int getPurchaseState() {
        return this.json.optInt("purchaseState", PurchaseState.PURCHASED);
    }

    /** The order id, or null when the JSON has none. */
    public String getOrderId() {
        String orderId = this.json.optString("orderId");
        return orderId.isEmpty() ? null : orderId;
    }

    public String getPackageName() {
        return this.json.optString("packageName");
    }

    /** Product ids: the "productIds" array, else the single "productId". */
    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = this.json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                skus.add(ids.optString(i));
            }
        } else if (this.json.has("productId")) {
            skus.add(this.json.optString("productId"));
        }
        return skus;
    }

    public long getPurchaseTime() {
        return this.json.optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        return this.json.optString("purchaseToken");
    }

    public boolean isAcknowledged() {
        return this.json.optBoolean("acknowledged", false);
    }

    /** The states of a purchase. */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Purchase && this.originalJson.equals(((Purchase) other).originalJson);
    }

    @Override
    public int hashCode() {
        return this.originalJson.hashCode();
    }

    @Override
    public String toString() {
        return "Purchase: " + this.originalJson;
    }
}
