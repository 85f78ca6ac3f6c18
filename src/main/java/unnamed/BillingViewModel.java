/*
 * Abstract ViewModel base for in-app purchase screens: it sends subscription queries, purchases
 * and consumes to a BillingRepository and receives billing callbacks as a BillingListener.
 * setRepository must be called before any query, purchase, consume or onCleared call, because each
 * of these calls a method on the repository. Each callback override hands the event to the
 * matching BillingListener.BillingHelper static method, passing this. Subclasses that override a
 * @CallSuper callback must call super to keep that hand-off.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.CallSuper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * 内购页面ViewModel基类
 */
public abstract class BillingViewModel extends BaseViewModel implements BillingListener {
    public final String tag = "BillingViewModel";

    public BillingRepository repository;

    public BillingViewModel(Application application) {
        super(application);
    }

    public final void setRepository(BillingRepository billingRepository) {
        repository = billingRepository;
    }

    public final BillingRepository getRepository() {
        return repository;
    }

    /**
     * 查询订阅sku详情
     * @param productIds 查询sku
     */
    public final Object querySubSkuDetails(List<String> productIds, Continuation<? super Unit> continuation) {
        Log.d(tag,"updateLocalSkuDetail skuList:" + productIds.size());
        // Queries the "subs" product type; the continuation makes this a Kotlin suspend call made
        // from Java.
        Object result = getRepository().querySkuDetails("subs",productIds, continuation);
        // If the repository suspended, the COROUTINE_SUSPENDED marker has to be returned unchanged
        // so the caller's coroutine can resume later. Otherwise the call finished at once and Unit
        // is the result.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final AugmentedSkuDetails getSkuDetails(String productId) {
        // Returns null when the product id has no entry in the repository's detail map.
        return getRepository().getSkuDetailsMap().containsKey(productId) ?
                getRepository().getSkuDetailsMap().get(productId) : null;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Releases the repository after the base class has cleared, once this ViewModel's owner no
        // longer needs it.
        getRepository().release();
        Log.d(tag,"onCleared");
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        BillingListener.BillingHelper.onBillingSetupFinished(this, billingResult);
    }

    @Override
    public void onBillingSetupError(BillingResult error) {
        BillingListener.BillingHelper.onBillingSetupError(this, error);
    }

    /**
     * 执行购买 内购
     * @param activity 触发当前 请求的act
     * @param productId 购买sku
     */
    public final void launchBillingFlow(Activity activity, String productId) {
        // The given Activity is the one the purchase flow is launched from.
        getRepository().launchBillingFlow(activity,productId);
    }

    @CallSuper
    @Override
    public void onAcknowledgeFinished(BillingResult billingResult) {
        BillingListener.BillingHelper.onAcknowledgeFinished(this, billingResult);
    }

    /**
     * 手动消费订单
     * @param purchase 需要消费的订单
     */
    public final void consumePurchase(Purchase purchase) {
        getRepository().consumePurchase(purchase);
    }

    @CallSuper
    @Override
    public void onPurchaseCompleted(Purchase purchase) {
        BillingListener.BillingHelper.onPurchaseCompleted(this, purchase);
    }

    @CallSuper
    @Override
    public void onBillingServiceDisconnected() {
        BillingListener.BillingHelper.onBillingServiceDisconnected(this);
    }

    @CallSuper
    @Override
    public void onPurchasePending(Purchase purchase) {
        BillingListener.BillingHelper.onPurchasePending(this, purchase);
    }

}
