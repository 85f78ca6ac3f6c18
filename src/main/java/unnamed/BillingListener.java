/*
 * Lets a billing screen implement only the callbacks it cares about, with the rest falling back to
 * logging. Each default method calls a static helper in DefaultImpls with the listener itself, so
 * an override that wants the default handling calls that helper explicitly. Forwarding runs from a
 * reported event to its other names through the listener, so overrides of those names still run;
 * an override of a reported event that skips its helper cuts them off. The forwarded names only
 * log and forward nothing further.
 */
package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/**
 * Callbacks of BillingRepository. Every method has a default, so a listener overrides only the
 * events it handles.
 *
 * BillingRepository reports each event under one name (onBillingSetupFinished,
 * onBillingSetupError, onAcknowledgeFinished, onPurchaseCompleted, onBillingServiceDisconnected,
 * onPurchasePending). The screens of the app handle some events under other names; the default of
 * each reported event passes it on to those names:
 * onBillingSetupFinished to onBillingStateChanged, onBillingSetupError to onBillingFailure,
 * onAcknowledgeFinished (a billing call's result to show) to onBillingFailed and onBillingResult,
 * onPurchaseCompleted to onConsumeSuccess and onPurchaseConsumed, onBillingServiceDisconnected to
 * onServiceDisconnected, and onPurchasePending to onPurchaseUpdated.
 */
public interface BillingListener {

    /**
     * An override that still wants onBillingStateChanged must call
     * DefaultImpls.onBillingSetupFinished(this, billingResult).
     */
    default void onBillingSetupFinished(BillingResult billingResult) {
        DefaultImpls.onBillingSetupFinished(this, billingResult);
    }

    default void onBillingSetupError(BillingResult billingResult) {
        DefaultImpls.onBillingSetupError(this, billingResult);
    }

    /**
     * BillingRepository sends here a purchase update that is not OK, a refused launch and a failed
     * consume or acknowledge; onBillingFailed runs first, then onBillingResult.
     */
    default void onAcknowledgeFinished(BillingResult billingResult) {
        DefaultImpls.onAcknowledgeFinished(this, billingResult);
    }

    /**
     * Reached for PURCHASED purchases, both new ones and those found by queryPurchases;
     * onConsumeSuccess runs first, then onPurchaseConsumed.
     */
    default void onPurchaseCompleted(Purchase purchase) {
        DefaultImpls.onPurchaseCompleted(this, purchase);
    }

    default void onBillingServiceDisconnected() {
        DefaultImpls.onBillingServiceDisconnected(this);
    }

    /**
     * Reached for purchases in PENDING state, which BillingRepository reports separately from
     * completed ones.
     */
    default void onPurchasePending(Purchase purchase) {
        DefaultImpls.onPurchasePending(this, purchase);
    }

    /**
     * End of a forwarding chain: the default only logs, so overriding it cannot loop back into the
     * reported event.
     */
    default void onBillingStateChanged(BillingResult billingResult) {
        DefaultImpls.onBillingStateChanged(this, billingResult);
    }

    default void onBillingFailure(BillingResult billingResult) {
        DefaultImpls.onBillingFailure(this, billingResult);
    }

    default void onBillingFailed(BillingResult billingResult) {
        DefaultImpls.onBillingFailed(this, billingResult);
    }

    default void onBillingResult(BillingResult billingResult) {
        DefaultImpls.onBillingResult(this, billingResult);
    }

    default void onConsumeSuccess(Purchase purchase) {
        DefaultImpls.onConsumeSuccess(this, purchase);
    }

    default void onPurchaseConsumed(Purchase purchase) {
        DefaultImpls.onPurchaseConsumed(this, purchase);
    }

    default void onServiceDisconnected() {
        DefaultImpls.onServiceDisconnected(this);
    }

    default void onPurchaseUpdated(Purchase purchase) {
        DefaultImpls.onPurchaseUpdated(this, purchase);
    }

    /**
     * The default handling of each callback, for overrides that call it as their super: it logs
     * the event and passes a reported event on to its other names.
     */
    class DefaultImpls {
        private static final String TAG = "BillingListener";

        /**
         * The listener is passed in because these helpers are static; calling through it lets the
         * implementer's overrides of the forwarded names run.
         */
        public static void onBillingSetupFinished(BillingListener listener, BillingResult billingResult) {
            Log.d(TAG, "onBillingSetupFinished: " + billingResult.getResponseCode());
            listener.onBillingStateChanged(billingResult);
        }

        public static void onBillingSetupError(BillingListener listener, BillingResult billingResult) {
            Log.d(TAG, "onBillingSetupError: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
            listener.onBillingFailure(billingResult);
        }

        /**
         * Logs the debug message too, which the refusals built in BillingRepository fill in.
         */
        public static void onAcknowledgeFinished(BillingListener listener, BillingResult billingResult) {
            Log.d(TAG, "onAcknowledgeFinished: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
            listener.onBillingFailed(billingResult);
            listener.onBillingResult(billingResult);
        }

        public static void onPurchaseCompleted(BillingListener listener, Purchase purchase) {
            Log.d(TAG, "onPurchaseCompleted: " + purchase);
            listener.onConsumeSuccess(purchase);
            listener.onPurchaseConsumed(purchase);
        }

        public static void onBillingServiceDisconnected(BillingListener listener) {
            Log.d(TAG, "onBillingServiceDisconnected");
            listener.onServiceDisconnected();
        }

        public static void onPurchasePending(BillingListener listener, Purchase purchase) {
            Log.d(TAG, "onPurchasePending: " + purchase);
            listener.onPurchaseUpdated(purchase);
        }

        /**
         * The helpers of forwarded names only log the response code or the purchase.
         */
        public static void onBillingStateChanged(BillingListener listener, BillingResult billingResult) {
            Log.d(TAG, "onBillingStateChanged: " + billingResult.getResponseCode());
        }

        public static void onBillingFailure(BillingListener listener, BillingResult billingResult) {
            Log.d(TAG, "onBillingFailure: " + billingResult.getResponseCode());
        }

        public static void onBillingFailed(BillingListener listener, BillingResult billingResult) {
            Log.d(TAG, "onBillingFailed: " + billingResult.getResponseCode());
        }

        public static void onBillingResult(BillingListener listener, BillingResult billingResult) {
            Log.d(TAG, "onBillingResult: " + billingResult.getResponseCode());
        }

        public static void onConsumeSuccess(BillingListener listener, Purchase purchase) {
            Log.d(TAG, "onConsumeSuccess: " + purchase);
        }

        public static void onPurchaseConsumed(BillingListener listener, Purchase purchase) {
            Log.d(TAG, "onPurchaseConsumed: " + purchase);
        }

        public static void onServiceDisconnected(BillingListener listener) {
            Log.d(TAG, "onServiceDisconnected");
        }

        public static void onPurchaseUpdated(BillingListener listener, Purchase purchase) {
            Log.d(TAG, "onPurchaseUpdated: " + purchase);
        }
    }

    /** DefaultImpls under the name BillingViewModel calls it by. */
    class BillingHelper extends DefaultImpls {
    }
}
