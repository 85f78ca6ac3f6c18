/*
 * Runs Google Play purchases for a view model and reports each stage through LiveData that the UI
 * observes. The init block connects the shared BillingRepository and registers this class for
 * billing callbacks. startPurchase records the chosen SKU and opens the billing flow. A completed
 * purchase goes to server verification, is consumed, and is logged to AppsFlyer. The goods list is
 * loaded from ApiRepository, published with Play prices filled in from the repository's SKU detail
 * cache, and used to query subscription SKU details.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.vallavan.hktk.videochat.R
import com.vallavan.hktk.videochat.core.App
import com.vallavan.hktk.videochat.model.response.DiamondGPStoreResponse
import com.vallavan.hktk.videochat.model.response.GPPurchaseTimo
import com.vallavan.hktk.videochat.model.response.ListBannerResponse
import com.vallavan.hktk.videochat.model.response.MobikwikResponse
import com.vallavan.hktk.videochat.model.response.PayssionResponse
import com.vallavan.hktk.videochat.model.response.ContactResponse
import com.vallavan.hktk.videochat.model.response.VerifyResponse

import java.util.HashMap

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimoPrimeViewModel(application: Application, licenseKey: String) :
    BillingViewModel(application) {
    /**
     * Each holder is created on first access and moves through Resource2 states: postLoading when
     * a request starts, postSuccess with the result, or ResponseErrorObserver on an Rx error.
     */
    val playStoreGoodsData by lazy { MutableLiveData<Resource2<DiamondGPStoreResponse>>() }
    val contactData by lazy { MutableLiveData<Resource2<ContactResponse>>() }
    val verifyData by lazy { MutableLiveData<Resource2<VerifyResponse>>() }
    val billingResultData by lazy { MutableLiveData<Resource2<BillingResult>>() }
    val mobikwikData by lazy { MutableLiveData<Resource2<MobikwikResponse>>() }
    val payssionData by lazy { MutableLiveData<Resource2<PayssionResponse>>() }

    val listBannerData by lazy{ MutableLiveData<Resource2<ListBannerResponse>>() }

    /**
     * This is copied into every verification payload by buildGpPurchase, and startPurchase
     * overwrites it with the SKU being bought.
     */
    var subscriptionId = "prime.lv1"

    /**
     * The listener is registered before the connection starts, so callbacks raised by connecting
     * reach this view model.
     */
    init {
        repository = BillingRepository.getInstance(application)
        repository.addBillingListener(this)
        repository.startConnection(licenseKey)
    }

    private fun handleVerifyResponse(purchase: Purchase, rsp: VerifyResponse) {
        // Both branches consume the purchase and log an AppsFlyer purchase with a fixed revenue of
        // 9.9 USD. They differ only in the content type and in whether the verify-success
        // analytics event is logged.
        if (rsp.invalid == 1) {
            /*消耗*/
            consumePurchase(purchase)
            /*appsflyer监测purchase事件*/
            val eventParams = HashMap<String, Any>()
            purchase.getOrderId()?.let {
                eventParams[AFInAppEventParameterName.CONTENT_ID] = it
            }
            eventParams[AFInAppEventParameterName.CONTENT_TYPE] =
                "one_time_item"
            eventParams[AFInAppEventParameterName.REVENUE] = 9.9
            eventParams[AFInAppEventParameterName.CURRENCY] = "USD"
            AppsFlyerLib.getInstance()
                .logEvent(getApplication(), AFInAppEventType.PURCHASE, eventParams)
            postSuccess(verifyData, rsp)
        } else {
            Analytics.getInstance().logEvent("gp_purchase_verify_success")
            /*消耗*/
            consumePurchase(purchase)
            /*appsflyer监测purchase事件*/
            val eventParams = HashMap<String, Any>()
            purchase.getOrderId()?.let {
                eventParams[AFInAppEventParameterName.CONTENT_ID] = it
            }
            eventParams[AFInAppEventParameterName.CONTENT_TYPE] =
                "subscription"
            eventParams[AFInAppEventParameterName.REVENUE] = 9.9
            eventParams[AFInAppEventParameterName.CURRENCY] = "USD"
            AppsFlyerLib.getInstance()
                .logEvent(getApplication(), AFInAppEventType.PURCHASE, eventParams)
            postSuccess(verifyData, rsp)
        }
    }

    private fun onPlayStoreGoodsLoaded(rsp: DiamondGPStoreResponse) {
        postSuccess(
            playStoreGoodsData,
            updatePlayStoreGoods(rsp)
        )
        updateLocalSkuDetail(rsp)
    }

    /**
     * Purchases that are already acknowledged return before any verification request, so
     * verifyData is not updated for them.
     */
    fun purchaseVerify(purchase: Purchase) {
        Analytics.getInstance().logEvent("gp_purchase_verify")
        Log.d("商品回调", "purchaseVerify: $purchase")
        if (purchase.isAcknowledged()) return;
        // The returned disposable is passed to addDisposable, which ties the request to this view
        // model's cleanup.
        ApiRepository.instance.verifyGooglePurchase(buildGpPurchase(purchase))
            .doOnSubscribe { postLoading(verifyData) }.subscribe({
                handleVerifyResponse(purchase, it)
            }, ResponseErrorObserver(verifyData)).also { addDisposable(it) }
    }

    /**
     * Every acknowledge result, whatever its response code, is logged under the same event name
     * and then posted as a success for the UI to inspect.
     */
    override fun onAcknowledgeFinished(billingResult: BillingResult) {
        super.onAcknowledgeFinished(billingResult)

        Analytics.getInstance().logEvent(
            "gp_sdk_failed", mapOf(
                "code" to billingResult.responseCode.toString(),
                "msg" to billingResult.debugMessage
            )
        )
        postSuccess(billingResultData, billingResult)
    }

    override fun onPurchaseCompleted(purchase: Purchase) {
        super.onPurchaseCompleted(purchase)
        Analytics.getInstance().logEvent("gp_consume_success")
        purchaseVerify(purchase)
    }

    /**
     * @param purchase
     * @return GooglePurchase类型数据
     */
    fun buildGpPurchase(purchase: Purchase): GPPurchaseTimo {
        // Only the first SKU of a multi-SKU purchase is sent. Price and currency are added only
        // when getSkuDetails knows that SKU.
        if (purchase.skus.size > 0) {
            val gpPurchase = GPPurchaseTimo(
                purchase.skus[0],
                purchase.getPackageName(),
                purchase.getPurchaseTime(),
                purchase.getPurchaseToken()
            )
            val skuDetails = getSkuDetails(
                purchase.skus[0]
            )
            skuDetails?.let {
                gpPurchase.currency = it.currency
                // Dividing by a million turns the stored amount into a decimal string. For
                // example, 9990000 becomes "9.99".
                gpPurchase.price = "${it.priceAmount/1000000.0}"
            }
            gpPurchase.subscriptionId = subscriptionId
            return gpPurchase
        }
        // With no SKUs the payload carries an empty SKU and no price, currency or subscriptionId.
        return GPPurchaseTimo(
            "",
            purchase.getPackageName(),
            purchase.getPurchaseTime(),
            purchase.getPurchaseToken()
        )
    }

    fun startPurchase(act: Activity, sku: String) {
        Analytics.getInstance().logEvent("gp_purchase_start")
        postLoading(verifyData)
        launchBillingFlow(act, sku)
        // This is set after the flow is launched, so a purchase callback that arrives before this
        // line would use the previous value.
        subscriptionId = sku
    }

    fun loadPlayStoreGoods() {
        ApiRepository.instance.getGoodsList().doOnSubscribe {
            postLoading(playStoreGoodsData)
        }.subscribe({
            onPlayStoreGoodsLoaded(it)
        }, ResponseErrorObserver(playStoreGoodsData)).also { addDisposable(it) }
    }

    /**
     * A pending purchase is shown to the UI as a BillingResult with response code 12 and the
     * localized pending message. It is posted as a success rather than as an error.
     */
    override fun onPurchasePending(purchase: Purchase) {
        super.onPurchasePending(purchase)
        /*返回错误信息给用户*/
        val errorRsp = BillingResult.newBuilder()
            .setDebugMessage((getApplication() as App).getString(R.string.purchase_pending))
            .setResponseCode(12)
            .build()
        postSuccess(billingResultData, errorRsp)
    }

    fun updateLocalSkuDetail(rsp: DiamondGPStoreResponse) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                rsp.list.let {
                    val spIds = it.map {
                        it.pid
                    }.toMutableList()
                    // The first product id is replaced, so ids [a, b, c] are queried as
                    // ["prime.lv1", b, c].
                    spIds[0] = "prime.lv1"
                    // The continuation goes to querySubSkuDetails, and its return value decides
                    // whether this coroutine suspends until that call resumes it.
                    suspendCoroutineUninterceptedOrReturn<Unit> { querySubSkuDetails(spIds, it) }
                }
            }
        }
    }

    /**
     * The same response object is returned at once. Its gpPrice fields are set later by the
     * launched coroutine, so observers may first see items without prices.
     */
    fun updatePlayStoreGoods(rsp: DiamondGPStoreResponse): DiamondGPStoreResponse {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                rsp.list.onEach {
                    // A pid that has no entry in skuDetailsMap leaves gpPrice null.
                    var augmentedSkuDetails = repository.skuDetailsMap[it.pid]
                    it.gpPrice = augmentedSkuDetails?.price
                }
            }
        }
        return rsp
    }

    override fun onBillingServiceDisconnected() {
        super.onBillingServiceDisconnected()
    }
}
