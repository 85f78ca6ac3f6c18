// Stand-in for Google Play Billing (not served by the registry; Play service): only the members this app calls.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Which products to ask Play about, and of which type ("inapp" or "subs"). */
public final class SkuDetailsParams {
    private List<String> skus = new ArrayList<>();
    /**
     * This stub defaults the type to INAPP and the SKU list to empty, so build() always succeeds.
     * The Play Billing builder throws an IllegalArgumentException when the type or the SKU list
     * was never set.
     */
    private String type = BillingClient.SkuType.INAPP;

    public List<String> getSkusList() {
        return this.skus;
    }

    public String getSkuType() {
        return this.type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds SkuDetailsParams. */
    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) {
            this.params.skus = new ArrayList<>(skus);
            return this;
        }

        public Builder setType(String type) {
            this.params.type = type;
            return this;
        }

        public SkuDetailsParams build() {
            return this.params;
        }
    }
}
