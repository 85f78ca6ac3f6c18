// Stand-in for Google Play Billing (not served by the registry; Play service): only the members this app calls.
package com.android.billingclient.api;

/** The purchase to acknowledge, by its token. */
public final class AcknowledgePurchaseParams {
    private String purchaseToken;

    public String getPurchaseToken() {
        return this.purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds AcknowledgePurchaseParams. */
    public static final class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            this.params.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return this.params;
        }
    }
}
