package unnamed;

import androidx.annotation.NonNull;

public final class PurchaseRequest {
    public String token;

    /**
     * Instances come only from Builder, so every request has passed the null check in build.
     */
    private PurchaseRequest() {}

    /**
     * Returns a new builder for {@link PurchaseRequest} objects.
     *
     * @return The new builder.
     */
    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    /** Returns the purchase token. */
    @NonNull
    public String getToken() {
        return token;
    }

    /** Builder for creating {@link PurchaseRequest} objects. */
    public static final class Builder {
        public String token;

        /**
         * Builds a {@link PurchaseRequest} with the information provided to the {@link Builder}.
         *
         * @return A {@link PurchaseRequest} containing the information provided to the
         *     {@link Builder}.
         */
        @NonNull
        public PurchaseRequest build() {
            // Fails with IllegalArgumentException if setToken was never called; an empty token
            // still passes.
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            // Each build creates a new request, so one builder can produce several.
            PurchaseRequest request = new PurchaseRequest();
            request.token = token;
            return request;
        }

        /**
         * Specifies the token capturing the purchase denoted by the {@link PurchaseRequest}.
         *
         * @param token The token capturing the purchase denoted by the {@link PurchaseRequest}.
         * @return The {@link Builder} instance on which this method was called.
         */
        @NonNull
        public Builder setToken(@NonNull String token) {
            this.token = token;
            return this;
        }
    }
}
