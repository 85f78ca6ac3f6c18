/*
 * Backs a store screen by loading goods, banners, VIP info and contacts from the server, creating
 * Payssion and Mobikwik orders, and running Google Play purchases through the inherited billing
 * flow. Each server request is an Rx stream kept by addDisposable, which marks its LiveData as
 * loading when subscribed, posts the result on success, and passes failures to a
 * ResponseErrorObserver bound to that same LiveData. A Play purchase starts with startGpPurchase
 * and launchBillingFlow; onConsumeSuccess then sends the purchase to the server in purchaseVerify,
 * and a verified purchase is consumed and logged as revenue. Loading the goods list also fills in
 * Play prices from the repository's sku cache and asks the repository for fresh sku details.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib
import com.vallavan.hktk.videochat.R
import com.vallavan.hktk.videochat.core.App
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable
import com.vallavan.hktk.videochat.model.GPPurchase
import com.vallavan.hktk.videochat.model.PayResult
import com.vallavan.hktk.videochat.model.response.ContactResponse
import com.vallavan.hktk.videochat.model.response.DiamondGPStoreResponse
import com.vallavan.hktk.videochat.model.response.ListBannerResponse
import com.vallavan.hktk.videochat.model.response.MobikwikResponse
import com.vallavan.hktk.videochat.model.response.NewVipInfoResponse
import com.vallavan.hktk.videochat.model.response.PayssionResponse
import com.vallavan.hktk.videochat.model.response.VerifyResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * Registers this view model as a listener on the shared BillingRepository and then connects it
 * with the license key, so billing callbacks reach the overrides below.
 */
class StoreViewModel(application: Application, licenseKey: String) :
    BillingViewModel(application) {

    /**
     * Carries the goods list after Play prices are filled in; like the other fields, the LiveData
     * is only created the first time it is read or posted to.
     */
    val diamondGpStoreData: MutableLiveData<Resource2<DiamondGPStoreResponse>> by lazy {
        MutableLiveData()
    }
    val contactData: MutableLiveData<Resource2<ContactResponse>> by lazy {
        MutableLiveData()
    }

    // 钻石购买
    val payResultData: MutableLiveData<Resource2<PayResult>> by lazy {
        MutableLiveData()
    }

    /**
     * Receives billing SDK failures and the built pending result with code 12, not the server
     * verification result, which goes to payResultData.
     */
    val billingResultData: MutableLiveData<Resource2<BillingResult>> by lazy {
        MutableLiveData()
    }

    val mobikwikData: MutableLiveData<Resource2<MobikwikResponse>> by lazy {
        MutableLiveData()
    }

    val payssionData: MutableLiveData<Resource2<PayssionResponse>> by lazy {
        MutableLiveData()
    }

    // 广告位
    val bannersData: MutableLiveData<Resource2<ListBannerResponse>> by lazy {
        MutableLiveData()
    }

    val vipInfoData: MutableLiveData<Resource2<NewVipInfoResponse>> by lazy {
        MutableLiveData()
    }

    init {
        // repository is inherited and is first set here, so it must be assigned before the
        // listener is added, before connecting, and before any sku lookup below.
        repository = BillingRepository.getInstance(application)
        repository.addBillingListener(this)

        // Connecting after registration means any callback from this connection already finds this
        // listener in place.
        repository.startConnection(licenseKey)
    }

    /**
     * payssion
     * @param pid 金额id
     * @param pmId 支付方式
     */
    fun launchPayssionFlow(pid: String, pmId: String) {
        // doOnSubscribe marks payssionData as loading before the request runs, and errors are
        // posted to that same LiveData by the observer.
        addDisposable(
            ApiRepository.instance.createPayssionOrder(pid, pmId)
                .doOnSubscribe {
                    setLoadingState(payssionData)
                }
                .subscribe(
                    this::onPayssionSuccess,
                    ResponseErrorObserver(payssionData)
                )
        )
    }


    /**
     * mobikwik 创建订单
     */
    fun launchMobikwikPurchase(pid: String, sourceType: Int) {
        // The start event is logged before the order request, so it is counted even when creating
        // the order fails.
        Analytics.getInstance().logEvent("mobikwik_purchase_start")
        addDisposable(
            ApiRepository.instance.createMobikwikOrder(pid, sourceType)
                .doOnSubscribe {
                    setLoadingState(mobikwikData)
                }
                .subscribe(
                    this::onMobikwikLoaded,
                    ResponseErrorObserver(mobikwikData)
                )
        )
    }

    /**
     * 谷歌商店支付校验
     * @param purchase 支付实体
     */
    fun purchaseVerify(purchase: Purchase) {
        // The purchase is turned into a GPPurchase and checked by the server, and the outcome
        // lands in payResultData.
        Analytics.getInstance().logEvent("gp_purchase_verify")
        addDisposable(
            ApiRepository.instance.verifySubscription(
                buildGpPurchase(
                    purchase
                )
            )
                .doOnSubscribe {
                    setLoadingState(payResultData)
                }
                .subscribe(
                    {
                        onPurchaseVerifySuccess(
                            purchase,
                            it
                        )
                    },
                    object : ResponseErrorObserver<PayResult>(payResultData) {
                        override fun postError(throwable: ResponseThrowable) {
                            Analytics.getInstance().logEvent("gp_purchase_verify_failed")
                            // Server codes 90 and 1400 both consume the purchase before the error
                            // is posted; any other code only posts the error and leaves the
                            // purchase unconsumed.
                            if (throwable.code == 90) {
                                consumePurchase(purchase)
                            } else if (throwable.code == 1400) {
                                consumePurchase(purchase)
                            }
                            // The base observer posts the error to payResultData after any
                            // consume.
                            super.postError(throwable)
                        }
                    }
                )
        )
    }

    /**
     * Uses only the first sku of the purchase; with no skus it sends an empty sku id and sets no
     * currency or price.
     */
    fun buildGpPurchase(purchase: Purchase): GPPurchase {
        return if (purchase.skus.size > 0) {
            val gpPurchase = GPPurchase(
                purchase.skus[0],
                purchase.getPackageName(),
                purchase.getPurchaseTime(),
                purchase.getPurchaseToken()
            )
            // Without cached details for the sku, currency and price keep the defaults of
            // GPPurchase.
            getSkuDetails(purchase.skus[0])?.apply {
                gpPurchase.currency = currency
                // priceAmount is divided by one million, so 4990000 becomes "4.99".
                gpPurchase.price = (priceAmount / 1000000.0).toString()
            }
            gpPurchase
        } else {
            GPPurchase("", purchase.getPackageName(), purchase.getPurchaseTime(), purchase.getPurchaseToken())
        }
    }

    /**
     * 请求GooglePlayStore 商品列表
     */
    fun getPlayStoreGoods() {
        // The server list gives the goods, and onDiamondStoreLoaded adds Play prices and refreshes
        // the sku cache.
        addDisposable(
            ApiRepository.instance.getGoodsList()
                .doOnSubscribe { setLoadingState(diamondGpStoreData) }
                .subscribe(
                    this::onDiamondStoreLoaded,
                    ResponseErrorObserver(diamondGpStoreData)
                )
        )
    }


    /**
     * banners
     */
    fun getBanners() {
        addDisposable(
            ApiRepository.instance.getBanners()
                .doOnSubscribe { setLoadingState(bannersData) }
                .subscribe(
                    this::onBannersLoaded,
                    ResponseErrorObserver(bannersData)
                )
        )
    }

    /**
     * The base handling runs first; the code and debug message go to analytics, and the
     * BillingResult is posted as data, so observers must read its response code.
     */
    override fun onBillingFailed(billingResult: BillingResult) {
        super.onBillingFailed(billingResult)
        Analytics.getInstance().logEvent(
            "gp_sdk_failed", mapOf(
                "code" to billingResult.responseCode.toString(), "msg" to billingResult.debugMessage
            )
        )
        postResult(billingResultData, billingResult)
    }

    /**
     * A consumed purchase is next checked by the server via purchaseVerify.
     */
    override fun onConsumeSuccess(purchase: Purchase) {
        super.onConsumeSuccess(purchase)
        Analytics.getInstance().logEvent("gp_consume_success")
        purchaseVerify(purchase)
    }

    fun startGpPurchase(act: Activity, sku: String) {
        Analytics.getInstance().logEvent("gp_purchase_start")
        // payResultData shows loading before the billing UI opens; it changes when verification
        // posts a result or an error.
        setLoadingState(payResultData)
        launchBillingFlow(act, sku)
    }

    /**
     * vip等级
     */
    fun getVipInfo() {
        addDisposable(
            ApiRepository.instance.getNewVipInfo()
                .doOnSubscribe { setLoadingState(vipInfoData) }
                .subscribe(
                    this::onVipInfoLoaded,
                    ResponseErrorObserver(vipInfoData)
                )
        )
    }


    fun getContacts() {
        addDisposable(
            ApiRepository.instance.getContacts()
                .doOnSubscribe { setLoadingState(contactData) }
                .subscribe(
                    this::onContactsLoaded,
                    ResponseErrorObserver(contactData)
                )
        )
    }

    /****************** 支付结果回调 *****************/

    override fun onPurchasePending(purchase: Purchase) {
        // A pending purchase is not verified; observers get a BillingResult with code 12 and the
        // localized pending message instead.
        super.onPurchasePending(purchase)
        postResult(
            billingResultData, BillingResult.newBuilder()
                .setDebugMessage(getApplication<App>().getString(R.string.purchase_pending))
                .setResponseCode(12)
                .build()
        )
    }

    private fun onPurchaseVerifySuccess(
        purchase: Purchase,
        response: VerifyResponse
    ) {
        Analytics.getInstance().logEvent("gp_purchase_verify_success")
        // Consumes the purchase once the server accepts it.
        consumePurchase(purchase)

        // AppsFlyer
        val eventMap = HashMap<String, Any>()
        // The order id is added only when the purchase has one.
        purchase.getOrderId()?.let { eventMap["af_content_id"] = it }
        eventMap["af_content_type"] = "one_time_item"
        // Revenue and currency come from the server response, not from the Play price.
        eventMap["af_revenue"] = response.price
        eventMap["af_currency"] = response.currency

        AppsFlyerLib.getInstance().logEvent(getApplication(), "af_purchase", eventMap)

        val currency = response.currency
        val price = response.price
        val fbPrice = response.fbPrice
        val gold = response.gold
        Log.d(
            "购买回调",
            "onConsumeSuccess: $purchase\ncurrency=$currency--price=$price--fbPrice=$fbPrice--gold=$gold"
        )
        // first_charge is turned into a boolean by comparing with 1, so any other value means
        // false.
        postResult(
            payResultData, PayResult(
                response.first_charge == 1,
                response.currency,
                response.price,
                response.fbPrice,
                response.gold,
                response.is_upgrade,
                response.new_vip_level
            )
        )
    }

    private fun onDiamondStoreLoaded(response: DiamondGPStoreResponse) {
        // The list is posted as soon as updatePlayStoreGoods returns, while the price fill it
        // starts is still running on IO.
        postResult(diamondGpStoreData, updatePlayStoreGoods(response))

        // 更新商店的skus缓存
        updateLocalSkuDetail(response)
    }

    /**
     * Like the loaders below, this only posts the server response to its LiveData.
     */
    private fun onPayssionSuccess(response: PayssionResponse) {
        postResult(payssionData, response)
    }

    private fun onVipInfoLoaded(response: NewVipInfoResponse) {
        postResult(vipInfoData, response)
    }

    private fun onMobikwikLoaded(response: MobikwikResponse) {
        postResult(mobikwikData, response)
    }

    /**
     * banner回调成功
     */
    private fun onBannersLoaded(response: ListBannerResponse) {
        postResult(bannersData, response)
    }

    private fun onContactsLoaded(response: ContactResponse) {
        postResult(contactData, response)
    }

    /**
     * 把GP价格信息更新到本地商品列表，这里没有回调
     */
    fun updatePlayStoreGoods(response: DiamondGPStoreResponse): DiamondGPStoreResponse {
        // Runs on IO inside viewModelScope, so the work stops if the view model is cleared, and
        // the caller gets the same object back at once.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                response.list.forEach {
                    // Goods are matched by pid; a pid missing from skuDetailsMap sets gpPrice to
                    // null.
                    val skuDetails = repository.skuDetailsMap[it.pid]
                    it.gpPrice = skuDetails?.price
                }
            }
        }
        return response
    }

    fun updateLocalSkuDetail(response: DiamondGPStoreResponse) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Every pid is sent, duplicates included, as an "inapp" query to the repository.
                val skuList = response.list.map { goodsBean ->
                    goodsBean.pid
                }
                repository.querySkuDetails("inapp", skuList)
            }
        }
    }
}
