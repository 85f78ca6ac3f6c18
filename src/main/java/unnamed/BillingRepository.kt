/*
 * Wraps one BillingClient in a process-wide singleton whose state is the client, the connected
 * flag and two maps keyed by SKU, both guarded by the lock on skuDetailsMap. startConnection must
 * come first; querySkuDetails fills the maps, launchBillingFlow needs details for its SKU,
 * consumePurchase follows the server's approval and release drops client and listeners. Play's
 * callbacks, wherever they arrive, are posted by dispatch to the main looper and delivered over a
 * copy-on-write list. Purchases reach the listeners through report, both from purchasesListener
 * and from queryPurchases.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The app's one connection to Google Play billing, shared by the billing screens. Listeners get
 * its events on the main thread: the setup result, a billing call's failure to show
 * (onAcknowledgeFinished), each purchase Play reports (onPurchaseCompleted, or onPurchasePending
 * while Play waits for the payment) and a lost connection. The screens have each purchase
 * verified by the server and then consume it here. Purchases are verified by the server, never
 * here.
 */
class BillingRepository private constructor(private val application: Application) {

    /**
     * Copy-on-write so a listener may add or remove itself from inside a callback without breaking
     * the loop in dispatch.
     */
    private val listeners = CopyOnWriteArrayList<BillingListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var licenseKey: String? = null
    private var client: BillingClient? = null
    /**
     * True only between an OK setup result and a disconnect or release; launchBillingFlow refuses
     * every purchase without it.
     */
    private var connected = false

    /** Play's details of the SKUs found by querySkuDetails, by SKU id. */
    private val playDetails: MutableMap<String, SkuDetails> = HashMap()

    /** Details of the SKUs found by querySkuDetails, by SKU id. */
    val skuDetailsMap: MutableMap<String, AugmentedSkuDetails> = HashMap()

    /**
     * Play reports every purchase result here; a non-OK result, a cancelled flow included, or a
     * null list goes to onAcknowledgeFinished instead.
     */
    private val purchasesListener = PurchasesUpdatedListener { result, purchases ->
        if (result.responseCode == OK && purchases != null) {
            purchases.forEach { report(it) }
        } else {
            dispatch { it.onAcknowledgeFinished(result) }
        }
    }

    fun addBillingListener(listener: BillingListener) {
        // Duplicates are ignored, so a screen that adds itself twice still gets each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeBillingListener(listener: BillingListener) {
        listeners.remove(listener)
    }

    /**
     * Connects to Play billing with the app's licence key (the base64 public key of its Play
     * listing) and reports the setup result to the listeners; when already connected, the result
     * is reported again for listeners added since.
     */
    fun startConnection(licenseKey: String) {
        this.licenseKey = licenseKey
        val current = client
        // Reuse depends on the client's own isReady, so a client that has lost the service is
        // replaced by a new one below.
        if (current != null && current.isReady) {
            val result = BillingResult.newBuilder().setResponseCode(OK).build()
            dispatch { it.onBillingSetupFinished(result) }
            return
        }
        val newClient = BillingClient.newBuilder(application).setListener(purchasesListener)
            .enablePendingPurchases().build()
        client = newClient
        newClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only an OK setup counts as connected; any other code leaves connected false and
                // goes to onBillingSetupError.
                connected = billingResult.responseCode == OK
                if (connected) {
                    dispatch { it.onBillingSetupFinished(billingResult) }
                } else {
                    dispatch { it.onBillingSetupError(billingResult) }
                }
            }

            override fun onBillingServiceDisconnected() {
                // No reconnect is attempted here; connected stays false until startConnection runs
                // again.
                connected = false
                dispatch { it.onBillingServiceDisconnected() }
            }
        })
    }

    /**
     * Loads Play's details of the given SKUs of one type ("inapp" or "subs") into skuDetailsMap;
     * SKUs that Play does not list stay out. Returns when Play has answered.
     */
    suspend fun querySkuDetails(skuType: String, skuList: List<String>) {
        // Without a client the call returns at once and the maps stay as they were.
        val current = client ?: return
        val found = suspendCoroutine<List<SkuDetails>> { continuation ->
            val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build()
            current.querySkuDetailsAsync(params) { result, details ->
                if (result.responseCode != OK) {
                    Log.d(TAG, "querySkuDetails $skuType: ${result.responseCode} ${result.debugMessage}")
                }
                // A failed query is logged and resumes with an empty list, so the caller always
                // returns rather than waiting forever.
                continuation.resume(details ?: emptyList())
            }
        }
        // Entries are added or replaced, never removed, so SKUs from earlier queries stay
        // available.
        synchronized(skuDetailsMap) {
            for (details in found) {
                playDetails[details.sku] = details
                skuDetailsMap[details.sku] = AugmentedSkuDetails(details.sku, details.type, details.price,
                    details.priceCurrencyCode, details.title, details.priceAmountMicros, details.description,
                    details.originalJson)
            }
        }
    }

    /**
     * Starts the Play purchase screen for a SKU; its details are asked of Play first when they
     * have not been loaded. Without details (Play does not list the SKU) or without a connection
     * the purchase is refused; a refusal, and a flow that ends without a purchase, goes to
     * onAcknowledgeFinished.
     */
    @JvmOverloads
    fun launchBillingFlow(activity: Activity, sku: String, types: List<String> = listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS)) {
        val current = client
        val details = synchronized(skuDetailsMap) { playDetails[sku] }
        // Missing details are asked of Play one type at a time, each miss recursing with the rest
        // of the list: a SKU listed only as a subscription misses under INAPP, is found under
        // SUBS, and the third call launches; once the list is empty the launch ends in
        // ITEM_UNAVAILABLE.
        if (current != null && connected && details == null && types.isNotEmpty()) {
            val params = SkuDetailsParams.newBuilder().setSkusList(listOf(sku)).setType(types[0]).build()
            current.querySkuDetailsAsync(params) { _, found ->
                synchronized(skuDetailsMap) { found?.forEach { playDetails[it.sku] = it } }
                // The recursive call runs in the query's callback and starts the flow from there.
                launchBillingFlow(activity, sku, types.drop(1))
            }
            return
        }
        // Disconnection is checked before a missing SKU, so a refusal while offline always reports
        // SERVICE_DISCONNECTED.
        val result = when {
            current == null || !connected -> BillingResult.newBuilder().setResponseCode(SERVICE_DISCONNECTED)
                .setDebugMessage("Billing service is not connected").build()
            details == null -> BillingResult.newBuilder().setResponseCode(ITEM_UNAVAILABLE)
                .setDebugMessage("No details for sku $sku").build()
            else -> current.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build())
        }
        // A launch that returns OK reports nothing here; its outcome arrives through
        // purchasesListener.
        if (result.responseCode != OK) {
            dispatch { it.onAcknowledgeFinished(result) }
        }
    }

    /**
     * Consumes a purchase the server has verified, so the same product can be bought again; a
     * subscription is acknowledged instead. A failure goes to onAcknowledgeFinished.
     */
    fun consumePurchase(purchase: Purchase) {
        val current = client ?: return
        val onResult = { result: BillingResult ->
            if (result.responseCode != OK) {
                dispatch { it.onAcknowledgeFinished(result) }
            }
        }
        // The type comes from the first SKU's cached details; a purchase whose SKU was never
        // loaded is consumed as an in-app product.
        val type = synchronized(skuDetailsMap) { purchase.skus.firstOrNull()?.let { playDetails[it]?.type } }
        if (type == BillingClient.SkuType.SUBS) {
            // An already acknowledged subscription needs nothing, and then no result is reported.
            if (!purchase.isAcknowledged) {
                current.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken).build()) { onResult(it) }
            }
        } else {
            current.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { result, _ ->
                onResult(result)
            }
        }
    }

    /**
     * Looks up purchases that have not been consumed yet (made while no screen listened) and
     * reports each as Play reports a new one.
     */
    fun queryPurchases() {
        val current = client ?: return
        // Both types are asked separately, and their answers may arrive in either order.
        for (type in listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS)) {
            current.queryPurchasesAsync(type) { result, purchases ->
                if (result.responseCode == OK) {
                    // Acknowledged purchases are skipped; the rest go through report exactly like
                    // new ones.
                    purchases.filter { !it.isAcknowledged }.forEach { report(it) }
                }
            }
        }
    }

    /** Ends the connection and drops the listeners; the next screen connects again. */
    fun release() {
        // The listeners go too, so each screen must add itself again after the next
        // startConnection; the SKU maps are kept.
        connected = false
        client?.endConnection()
        client = null
        listeners.clear()
    }

    private fun report(purchase: Purchase) {
        // Purchases in any other state are dropped without an event.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            dispatch { it.onPurchaseCompleted(purchase) }
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            dispatch { it.onPurchasePending(purchase) }
        }
    }

    private fun dispatch(event: (BillingListener) -> Unit) {
        // Every event is posted rather than called inline, so listeners run on the main thread
        // even when dispatch is already on it.
        mainHandler.post {
            for (listener in listeners) {
                event(listener)
            }
        }
    }

    companion object {
        private const val TAG = "BillingRepository"

        /** BillingClient.BillingResponseCode values. */
        private const val OK = 0
        private const val SERVICE_DISCONNECTED = -1
        private const val ITEM_UNAVAILABLE = 4

        /**
         * Volatile together with the second null check in getInstance, so only one instance is
         * built and every thread sees it fully constructed.
         */
        @Volatile
        private var instance: BillingRepository? = null

        @JvmStatic
        fun getInstance(application: Application): BillingRepository =
            instance ?: synchronized(this) {
                // The first caller's Application is kept for good; the argument of later calls is
                // ignored.
                instance ?: BillingRepository(application).also { instance = it }
            }
    }
}
