/*
 * Drives premium and store purchases for one screen. Server requests go through ApiRepository and
 * Google Play billing through BillingRepository, and each reports loading, success or error into
 * its own LiveData. A paid flow starts at startPurchase or purchaseSku, which launch the billing
 * flow. The billing overrides below then lead from onPurchaseConsumed to verifyPurchase on the
 * server, ending in a PayResult or an error in payResultLiveData. Store goods come from the server
 * and are priced from SKU details held by the billing repository, whose connection is opened in
 * init with the license key.
 */
package com.vallavan.hktk.videochat.mvvm.premium

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.vallavan.hktk.videochat.R
import com.vallavan.hktk.videochat.core.App
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable
import com.vallavan.hktk.videochat.http.model.NoneResponse
import com.vallavan.hktk.videochat.model.GPPurchase
import com.vallavan.hktk.videochat.model.PayResult
import com.vallavan.hktk.videochat.model.PremiumItemResponse
import com.vallavan.hktk.videochat.model.response.DiamondGPStoreResponse
import com.vallavan.hktk.videochat.model.response.MobikwikResponse
import com.vallavan.hktk.videochat.model.response.PersonalInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Analytics
import unnamed.ApiRepository
import unnamed.BillingRepository
import unnamed.BillingViewModel
import unnamed.LoginRequired
import unnamed.Resource2
import unnamed.ResponseErrorObserver

class PremiumMemberViewModel(application: Application, licenseKey: String) : BillingViewModel(application) {
    /**
     * Set by startPurchase and copied into the GPPurchase by toGpPurchase during verification.
     * purchaseSku leaves it untouched, so that path sends whatever value was last stored, starting
     * from "".
     */
    private var premiumId: String = ""

    /**
     * Each lazy LiveData here is created on first access and receives Resource2 states from its
     * request or billing callbacks.
     */
    val payResultLiveData by lazy {
        MutableLiveData<Resource2<PayResult>>()
    }

    val personalInfoLiveData by lazy {
        MutableLiveData<Resource2<PersonalInfoResponse>>()
    }

    val premiumItemLiveData by lazy {
        MutableLiveData<Resource2<PremiumItemResponse>>()
    }

    val noneResponseLiveData by lazy {
        MutableLiveData<Resource2<NoneResponse>>()
    }

    val diamondGPStoreLiveData by lazy {
        MutableLiveData<Resource2<DiamondGPStoreResponse>>()
    }

    val billingResultLiveData by lazy {
        MutableLiveData<Resource2<BillingResult>>()
    }

    val mobikwikLiveData by lazy {
        MutableLiveData<Resource2<MobikwikResponse>>()
    }

    init {
        // The listener is added before startConnection, so billing callbacks from this connection
        // reach the overrides below.
        setRepository(BillingRepository.getInstance(application))
        repository.addBillingListener(this)
        repository.startConnection(licenseKey)
    }

    fun startPurchase(activity: Activity, sku: String, premiumId: String) {
        // Loading is posted at once, so the UI waits through the billing sheet. The outcome
        // arrives later in payResultLiveData from verifyPurchase.
        postLoading(payResultLiveData)
        launchBillingFlow(activity, sku)
        this.premiumId = premiumId
    }

    fun purchaseSku(act: Activity, sku: String) {
        Analytics.get().track("gp_purchase_start")
        launchBillingFlow(act, sku)
    }

    /**
     * Once a purchase is consumed, it is sent to the server for verification.
     */
    override fun onPurchaseConsumed(purchase: Purchase) {
        super.onPurchaseConsumed(purchase)
        Analytics.get().track("gp_consume_success")
        verifyPurchase(purchase)
    }

    fun buyPremiumUser(pid: String) {
        // Same pattern as the other server calls: doOnSubscribe posts loading before the request,
        // the success lambda posts the body, ResponseErrorObserver posts failures to the same
        // LiveData, and the subscription is handed to addDisposable.
        ApiRepository.instance.buyPremium(pid)
            .doOnSubscribe {
                postLoading(noneResponseLiveData)
            }
            .subscribe({
                onNoneResponse(this, it)
            }, ResponseErrorObserver(noneResponseLiveData)).run { addDisposable(this) }
    }

    fun getPlayStoreGoods() {
        ApiRepository.instance.getGoodsList()
            .doOnSubscribe {
                postLoading(diamondGPStoreLiveData)
            }
            .subscribe({
                onDiamondGPStoreLoaded(this, it)
            }, ResponseErrorObserver(diamondGPStoreLiveData)).run {
                addDisposable(this)
            }
    }

    fun getPremiumPrice() {
        ApiRepository.instance.queryPremiumPackages()
            .doOnSubscribe {
                postLoading(premiumItemLiveData)
            }
            .subscribe({
                onPremiumItemsLoaded(this, it)
            }, ResponseErrorObserver(premiumItemLiveData)).run {
                addDisposable(this)
            }

    }

    override fun onPurchasePending(purchase: Purchase) {
        super.onPurchasePending(purchase)
        // A pending purchase is reported through billingResultLiveData, not payResultLiveData. It
        // is posted as a success holding a built BillingResult with response code 12 and the
        // localized pending text.
        postSuccess(
            billingResultLiveData, BillingResult.newBuilder()
                .setDebugMessage(getApplication<App>().getString(R.string.purchase_pending))
                .setResponseCode(12)
                .build()
        )
    }

    override fun onBillingFailed(billingResult: BillingResult) {
        super.onBillingFailed(billingResult)
        // The failure is logged with its code and message, then passed on unchanged as a success
        // value, so observers read the code from the BillingResult itself.
        Analytics.get().trackWithParams("gp_sdk_failed", mapOf("code" to billingResult.responseCode.toString(), "msg" to billingResult.debugMessage))
        postSuccess(billingResultLiveData, billingResult)
    }

    fun verifyPurchase(purchase: com.android.billingclient.api.Purchase) {
        Analytics.get().track("gp_purchase_verify")
        ApiRepository.instance.verifySubscription(toGpPurchase(purchase))
            .doOnSubscribe {
                postLoading(payResultLiveData)
            }
            .subscribe({
                Analytics.get().track("gp_purchase_verify_success")
                // On server success the purchase is consumed. first_charge becomes true only when
                // it equals 1, so 0 or 2 give false.
                consumePurchase(purchase)
                postSuccess(payResultLiveData, PayResult(it.first_charge == 1, it.currency, it.price, it.fbPrice, it.gold))
            }, object : ResponseErrorObserver<PayResult>(payResultLiveData) {
                override fun postError(throwable: ResponseThrowable) {
                    Analytics.get().track("gp_purchase_verify_failed")
                    // For codes 90 and 1400 the purchase is still consumed, as on success. For any
                    // other error it is left unconsumed. In every case the error then goes to
                    // payResultLiveData through super.postError.
                    if (throwable.code == 90) {
                        consumePurchase(purchase)
                    } else if (throwable.code == 1400) {
                        consumePurchase(purchase)
                    }
                    super.postError(throwable)
                }
            }).run {
                addDisposable(this)
            }
    }

    fun toGpPurchase(purchase: Purchase): GPPurchase {
        // Only the first SKU is used. With no SKUs, the GPPurchase gets an empty sku and no
        // currency, price or premium id.
        return if (purchase.skus.size > 0) {
            GPPurchase(purchase.skus[0], purchase.getPackageName(), purchase.getPurchaseTime(), purchase.getPurchaseToken()).also { gpPurchase ->
                val detail = getSkuDetails(purchase.skus[0])
                detail?.let { skuDetail ->
                    gpPurchase.currency = skuDetail.currency
                    // priceAmount is divided by one million, so 4990000 gives "4.99". If
                    // getSkuDetails returns null, currency and price stay unset.
                    gpPurchase.price = (skuDetail.priceAmount / 1000000.0).toString()
                }
                gpPurchase.premium_id = premiumId
            }
        } else {
            GPPurchase("", purchase.getPackageName(), purchase.getPurchaseTime(), purchase.getPurchaseToken())
        }
    }

    fun launchMobikwikPurchase(pid: String, cid: Int) {
        Analytics.get().track("mobikwik_purchase_start")
        // Creates an order on the server for pid and cid. The response goes to mobikwikLiveData,
        // following the same loading, success and error pattern.
        ApiRepository.instance.createMobikwikOrder(pid, cid)
            .doOnSubscribe {
                postLoading(mobikwikLiveData)
            }
            .subscribe({
                onMobikwikResponse(this, it)
            }, ResponseErrorObserver(mobikwikLiveData)).run {
                addDisposable(this)
            }
    }

    /**
     * These handlers post to the LiveData of the view model passed in. Every caller in this class
     * passes this.
     */
    private fun onPersonalInfoLoaded(dvm: PremiumMemberViewModel, data: PersonalInfoResponse) {
        postSuccess(dvm.personalInfoLiveData, data)
    }

    private fun onNoneResponse(dvm: PremiumMemberViewModel, data: NoneResponse) {
        postSuccess(dvm.noneResponseLiveData, data)
    }

    private fun onMobikwikResponse(dvm: PremiumMemberViewModel, data: MobikwikResponse) {
        postSuccess(dvm.mobikwikLiveData, data)
    }

    private fun onPremiumItemsLoaded(dvm: PremiumMemberViewModel, data: PremiumItemResponse) {
        postSuccess(dvm.premiumItemLiveData, data)
    }

    private fun onDiamondGPStoreLoaded(dvm: PremiumMemberViewModel, data: DiamondGPStoreResponse) {
        // The response is posted before the SKU details for its pids are loaded. Prices come only
        // from details already in the repository's map.
        postSuccess(dvm.diamondGPStoreLiveData, updatePlayStoreGoods(data))
        updateLocalSkuDetail(data)
    }

    fun updateLocalSkuDetail(data: DiamondGPStoreResponse) {
        // Runs on an IO thread inside viewModelScope. It collects the pid of every item in the
        // response and asks the billing repository for their in-app SKU details, posting nothing
        // itself.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val list = data.list.map {
                    it.pid
                }
                repository.querySkuDetails("inapp", list)
            }
        }
    }

    fun updatePlayStoreGoods(data: DiamondGPStoreResponse): DiamondGPStoreResponse {
        // The launch returns at once, so data is returned before the loop runs. Each item's
        // gpPrice is then written on an IO thread from skuDetailsMap, and stays null for pids
        // without an entry.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                for (item in data.list) {
                    item.gpPrice = repository.skuDetailsMap[item.pid]?.price
                }
            }
        }
        return data
    }

    // Only runs for logged-in users; the check is woven in by LoginCheckAspect.
    @LoginRequired
    fun getMyInfo(edit: Int) {
        // edit is passed unchanged to getPersonalInfo. The result reaches personalInfoLiveData via
        // onPersonalInfoLoaded.
        ApiRepository.instance.getPersonalInfo(edit)
            .doOnSubscribe {
                postLoading(personalInfoLiveData)
            }
            .subscribe({
                onPersonalInfoLoaded(this, it)
            }, ResponseErrorObserver(personalInfoLiveData)).run {
                addDisposable(this)
            }
    }

}
