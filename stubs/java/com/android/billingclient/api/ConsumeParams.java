// Stand-in for Google Play Billing (not served by the registry; Play service): only the members this app calls.
package com.android.billingclient.api;

/** The purchase to consume, by its token. */
public final class ConsumeParams {
    private String purchaseToken;

    public String getPurchaseToken() {
        return this.purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds ConsumeParams. */
    public static final class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken) {
            this.params.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            return this.params;
        }
    }
}
