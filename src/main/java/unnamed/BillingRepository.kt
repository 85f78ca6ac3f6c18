package unnamed

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's one connection to Google Play billing, shared by the billing screens. Listeners get
 * its events on the main thread.
 *
 * This build has no Play billing client (the stand-in in stubs/ holds only the result and
 * purchase types), so the repository answers as a Play store where nothing is on sale and nothing
 * has been bought: the connection is set up, SKU queries find no details, a purchase flow is
 * refused with ITEM_UNAVAILABLE, and no purchase ever arrives. Purchases are verified by the
 * server, never here.
 */
class BillingRepository private constructor(private val application: Application) {

    private val listeners = CopyOnWriteArrayList<BillingListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var licenseKey: String? = null
    private var connected = false

    /** Details of the SKUs found by querySkuDetails, by SKU id. */
    val skuDetailsMap: MutableMap<String, AugmentedSkuDetails> = HashMap()

    fun addBillingListener(listener: BillingListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeBillingListener(listener: BillingListener) {
        listeners.remove(listener)
    }

    /**
     * Connects to Play billing with the app's licence key (the base64 public key of its Play
     * listing) and reports the setup result to the listeners.
     */
    fun startConnection(licenseKey: String) {
        this.licenseKey = licenseKey
        connected = true
        val result = BillingResult.newBuilder().setResponseCode(OK).build()
        dispatch { it.onBillingSetupFinished(result) }
    }

    /**
     * Loads the details of the given SKUs of one type ("inapp" or "subs") into skuDetailsMap.
     * Play answers with no details here, so the map keeps what it had.
     */
    suspend fun querySkuDetails(skuType: String, skuList: List<String>) {
        Log.d(TAG, "querySkuDetails $skuType: ${skuList.size} skus, none found")
    }

    /**
     * Starts the Play purchase screen for a SKU whose details have been loaded. Without details
     * (or without a connection) the purchase is refused and the result goes to
     * onAcknowledgeFinished.
     */
    fun launchBillingFlow(activity: Activity, sku: String) {
        val code = if (!connected) SERVICE_DISCONNECTED else ITEM_UNAVAILABLE
        val message = if (!connected) "Billing service is not connected" else "No details for sku $sku"
        val result = BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()
        dispatch { it.onAcknowledgeFinished(result) }
    }

    /**
     * Consumes a purchase the server has verified, so the same product can be bought again. No
     * purchase reaches this build from Play, so there is nothing to consume.
     */
    fun consumePurchase(purchase: Purchase) {
        Log.d(TAG, "consumePurchase: $purchase")
    }

    /**
     * Looks up purchases that have not been consumed yet and reports each through
     * onPurchaseCompleted. No purchase reaches this build from Play, so none is reported.
     */
    fun queryPurchases() {
        Log.d(TAG, "queryPurchases: none")
    }

    /** Ends the connection and drops the listeners; the next screen connects again. */
    fun release() {
        connected = false
        listeners.clear()
    }

    private fun dispatch(event: (BillingListener) -> Unit) {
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

        @Volatile
        private var instance: BillingRepository? = null

        @JvmStatic
        fun getInstance(application: Application): BillingRepository =
            instance ?: synchronized(this) {
                instance ?: BillingRepository(application).also { instance = it }
            }
    }
}
