// Stand-in for Google Play Billing (not served by the registry; Play service): only the members this app calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import stubserver.PlayStore;

/**
 * The app's connection to Google Play billing, here to the Play stand-in (stubserver.PlayStore). It lists
 * the products Play has, answers every purchase flow unpaid (nobody can pay on this machine), hands the
 * app the purchases that Play reports, and consumes or acknowledges them. Results come on the main thread.
 */
public final class BillingClient {
    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Consumer<JsonObject> buyer = this::onPlayPurchase;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return this.ready;
    }

    /** Connects to Play; from now on purchases that Play makes for the app reach the purchases listener. */
    public void startConnection(BillingClientStateListener stateListener) {
        // The client is ready at once, and setup always reports OK. The Play library binds to the
        // Play service and only then calls onBillingSetupFinished, which can carry an error code.
        this.ready = true;
        PlayStore.listen(this.buyer);
        this.main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        this.ready = false;
        PlayStore.unlisten(this.buyer);
    }

    /** The details of the asked products that Play lists with that type; the others are left out. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!this.ready) {
            this.main.post(() -> responseListener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            JsonObject p = PlayStore.product(sku);
            if (p != null && params.getSkuType().equals(p.get("type").getAsString())) {
                found.add(details(p));
            }
        }
        this.main.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    /**
     * Opens Play's purchase screen for the product. No payment can be made here, so the screen closes
     * unpaid: the purchases listener hears BILLING_UNAVAILABLE and no purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!this.ready) {
            return disconnected();
        }
        SkuDetails details = params.getSkuDetails();
        if (details == null || PlayStore.product(details.getSku()) == null) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE, "The product is not on Google Play");
        }
        this.main.post(() -> this.listener.onPurchasesUpdated(result(BillingResponseCode.BILLING_UNAVAILABLE,
                "Not paid: Google Play takes no payment on this device"), null));
        return result(BillingResponseCode.OK, "");
    }

    /** The app's purchases of that type that are not consumed. */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        if (!this.ready) {
            this.main.post(() -> responseListener.onQueryPurchasesResponse(disconnected(), Collections.emptyList()));
            return;
        }
        List<Purchase> owned = new ArrayList<>();
        for (JsonObject p : PlayStore.owned(this.context.getPackageName(), skuType)) {
            owned.add(purchase(p));
        }
        this.main.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        BillingResult r = !this.ready ? disconnected() : PlayStore.consume(params.getPurchaseToken())
                ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Nothing to consume");
        this.main.post(() -> responseListener.onConsumeResponse(r, params.getPurchaseToken()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult r = !this.ready ? disconnected() : PlayStore.acknowledge(params.getPurchaseToken())
                ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Nothing to acknowledge");
        this.main.post(() -> responseListener.onAcknowledgePurchaseResponse(r));
    }

    /** A purchase that Play made for some app while this client is connected: it is told if it is its app's. */
    private void onPlayPurchase(JsonObject p) {
        if (this.ready && this.context.getPackageName().equals(p.get("packageName").getAsString())) {
            List<Purchase> purchases = Collections.singletonList(purchase(p));
            this.main.post(() -> this.listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases));
        }
    }

    private static Purchase purchase(JsonObject p) {
        try {
            return new Purchase(p.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SkuDetails details(JsonObject p) {
        long micros = p.get("price_micros").getAsLong();
        String currency = p.get("currency").getAsString();
        try {
            JSONObject json = new JSONObject();
            json.put("productId", p.get("sku").getAsString());
            json.put("type", p.get("type").getAsString());
            // Play gives a price string formatted for the user's locale. Here it is built with the
            // US symbol of the currency and two decimals: 1990000 micros in USD gives "$1.99".
            json.put("price", Currency.getInstance(currency).getSymbol(Locale.US) + String.format(Locale.US, "%.2f", micros / 1e6));
            json.put("price_amount_micros", micros);
            json.put("price_currency_code", currency);
            json.put("title", p.get("title").getAsString());
            json.put("description", p.has("description") ? p.get("description").getAsString() : "");
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    /** Builds a BillingClient. */
    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This does nothing here, and build never checks for it. The Play library's build throws
         * when this was not called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (this.listener == null) {
                throw new IllegalArgumentException("a BillingClient needs a purchases listener");
            }
            return new BillingClient(this.context.getApplicationContext(), this.listener);
        }
    }

    /** Response codes of billing calls. */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /** Product types. */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }
}
