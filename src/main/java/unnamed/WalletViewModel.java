/*
 * Presentation state for wallet and payment screens, exposed as three LiveData streams of
 * Resource2 values: gift packs, server-verified orders and direct payment results. fetchPack and
 * queryPayssion each subscribe to an ApiRepository Observable. Each posts a loading state on
 * subscription, then posts success or routes errors through ResponseErrorObserver into the same
 * LiveData. handlePayResult reads the query parameters of a returned payment URI. It either starts
 * a server query through queryPayssion or posts a result or error straight into the pay-result
 * stream. Every subscription is handed to addDisposable so the base view model holds it.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.Lazy;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.exception.ApiException;
import com.vallavan.hktk.videochat.model.PayResultResponse;
import com.vallavan.hktk.videochat.model.response.GiftSystemResponse;
import com.vallavan.hktk.videochat.model.response.VerifyResponse;

import java.util.Collection;
import java.util.Map;

public final class WalletViewModel extends BaseViewModel {

    /**
     * Returns the instance held by the lazy delegate, so the LiveData is built on the first call
     * and the same object is returned afterwards; only fetchPack posts into it.
     */
    public final MutableLiveData<Resource2<GiftSystemResponse>> getGiftLiveData() {
        return (MutableLiveData<Resource2<GiftSystemResponse>>) this.giftLiveData$delegate.getValue();
    }

    /**
     * 支付结果
     */
    public final MutableLiveData<Resource2<PayResultResponse>> getPayResultLiveData() {
        // Fed only by handlePayResult when the returned type is "5"; no network call in this class
        // writes here.
        return (MutableLiveData<Resource2<PayResultResponse>>) this.payResultLiveData$delegate.getValue();
    }

    /**
     * 验证支付
     */
    public final MutableLiveData<Resource2<VerifyResponse>> getVerifyLiveData() {
        // Fed by queryPayssion, which handlePayResult reaches when the returned type is "6".
        return (MutableLiveData<Resource2<VerifyResponse>>) this.verifyLiveData$delegate.getValue();
    }

    /**
     * Flow: subscribe to the repository Observable, post loading, then post either the
     * GiftSystemResponse or the error into the gift stream.
     */
    public final void fetchPack() {
        Observable<GiftSystemResponse> response = ApiRepository.instance.fetchGiftPack();

        // doOnSubscribe runs before the upstream request starts, so observers always see the
        // loading state before success or error; the error observer gets the same LiveData so
        // failures land in the same stream.
        Disposable process = response.doOnSubscribe(o -> forwardLiveData(this, getGiftLiveData()))
                .subscribe(it -> postSuccess(getGiftLiveData(), it), new ResponseErrorObserver(getGiftLiveData()));
        // Registering the Disposable with the base class keeps the subscription reachable so it
        // can be released with the view model.
        addDisposable(process);
    }

    /**
     * Same loading, success and error sequence as fetchPack, but for an order and transaction id
     * pair, posting into the verify stream.
     */
    public final void queryPayssion(String orderId, String transactionId) {
        Observable<VerifyResponse> response = ApiRepository.instance.queryPayssionOrder(orderId, transactionId);

        Disposable process = response.doOnSubscribe(o -> forwardLiveData(this, getVerifyLiveData()))
                .subscribe(it -> postSuccess(getVerifyLiveData(), it), new ResponseErrorObserver(getVerifyLiveData()));
        addDisposable(process);
    }

    /**
     * 处理支付结果
     *
     */
    public final void handlePayResult(Intent data) {
        // A null Intent or an Intent without a data URI returns without posting anything, so no
        // stream changes.
        Uri resultData = data != null ? data.getData() : null;
        if (resultData != null) {
            // type 为 "6" 时向服务器查询订单，为 "5" 时直接使用返回的支付结果
            if ((Object) resultData instanceof String) {
                if (((CharSequence) resultData).length() == 0) {
                    return;
                }
                String result = resultData.getQueryParameter("result");
                String msg = resultData.getQueryParameter("msg");
                String type = resultData.getQueryParameter("type");
                type = type != null ? type : "";
                if (Intrinsics.areEqual(type, "6")) {
                    String orderId = resultData.getQueryParameter("order_id");
                    String transactionId = resultData.getQueryParameter("transaction_id");
                    if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(transactionId)) {
                        return;
                    }

                    this.queryPayssion(orderId, transactionId);
                } else if (Intrinsics.areEqual(type, "5")) {
                    if (TextUtils.equals(result, "success")) {
                        String gold = resultData.getQueryParameter("gold");
                        gold = gold != null ? gold : "0";
                        boolean isFirst = TextUtils.equals(resultData.getQueryParameter("isFirst"), "1");
                        String currency = resultData.getQueryParameter("currency");
                        currency = currency != null ? currency : "";
                        String price = resultData.getQueryParameter("price");
                        price = price != null ? price : "0";
                        String fbPrice = resultData.getQueryParameter("fbPrice");
                        fbPrice = fbPrice != null ? fbPrice : "0";
                        PayResultResponse response = new PayResultResponse(Integer.parseInt(gold), isFirst, currency, price, fbPrice, type);
                        postSuccess(getPayResultLiveData(), response);
                    } else {
                        Analytics.getInstance().track(String.format("pay_error_%s", type));
                        postError(getPayResultLiveData(), ApiErrors.handleException(new ApiException(1218, msg)));
                    }
                }
            } else if (resultData instanceof Collection) {
                if (((Collection) resultData).isEmpty()) {
                    return;
                }
                String result = resultData.getQueryParameter("result");
                String msg = resultData.getQueryParameter("msg");
                String type = resultData.getQueryParameter("type");
                type = type != null ? type : "";
                if (Intrinsics.areEqual(type, "6")) {
                    String orderId = resultData.getQueryParameter("order_id");
                    String transactionId = resultData.getQueryParameter("transaction_id");
                    if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(transactionId)) {
                        return;
                    }

                    this.queryPayssion(orderId, transactionId);
                } else if (Intrinsics.areEqual(type, "5")) {
                    if (TextUtils.equals(result, "success")) {
                        String gold = resultData.getQueryParameter("gold");
                        gold = gold != null ? gold : "0";
                        boolean isFirst = TextUtils.equals(resultData.getQueryParameter("isFirst"), "1");
                        String currency = resultData.getQueryParameter("currency");
                        currency = currency != null ? currency : "";
                        String price = resultData.getQueryParameter("price");
                        price = price != null ? price : "0";
                        String fbPrice = resultData.getQueryParameter("fbPrice");
                        fbPrice = fbPrice != null ? fbPrice : "0";
                        PayResultResponse response = new PayResultResponse(Integer.parseInt(gold), isFirst, currency, price, fbPrice, type);
                        postSuccess(getPayResultLiveData(), response);
                    } else {
                        Analytics.getInstance().track(String.format("pay_error_%s", type));
                        postError(getPayResultLiveData(), ApiErrors.handleException(new ApiException(1218, msg)));
                    }
                }
            } else if (resultData instanceof Map) {
                if (((Map) resultData).isEmpty()) {
                    return;
                }
                String result = resultData.getQueryParameter("result");
                String msg = resultData.getQueryParameter("msg");
                String type = resultData.getQueryParameter("type");
                type = type != null ? type : "";
                if (Intrinsics.areEqual(type, "6")) {
                    String orderId = resultData.getQueryParameter("order_id");
                    String transactionId = resultData.getQueryParameter("transaction_id");
                    if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(transactionId)) {
                        return;
                    }

                    this.queryPayssion(orderId, transactionId);
                } else if (Intrinsics.areEqual(type, "5")) {
                    if (TextUtils.equals(result, "success")) {
                        String gold = resultData.getQueryParameter("gold");
                        gold = gold != null ? gold : "0";
                        boolean isFirst = TextUtils.equals(resultData.getQueryParameter("isFirst"), "1");
                        String currency = resultData.getQueryParameter("currency");
                        currency = currency != null ? currency : "";
                        String price = resultData.getQueryParameter("price");
                        price = price != null ? price : "0";
                        String fbPrice = resultData.getQueryParameter("fbPrice");
                        fbPrice = fbPrice != null ? fbPrice : "0";
                        PayResultResponse response = new PayResultResponse(Integer.parseInt(gold), isFirst, currency, price, fbPrice, type);
                        postSuccess(getPayResultLiveData(), response);
                    } else {
                        Analytics.getInstance().track(String.format("pay_error_%s", type));
                        postError(getPayResultLiveData(), ApiErrors.handleException(new ApiException(1218, msg)));
                    }
                }
            } else {
                // All values come from the data URI's query string; result and msg are null when
                // absent.
                String result = resultData.getQueryParameter("result");
                String msg = resultData.getQueryParameter("msg");
                String type = resultData.getQueryParameter("type");
                // A missing type becomes "", which matches neither branch below, so the method
                // returns silently.
                type = type != null ? type : "";

                if (Intrinsics.areEqual(type, "6")) {
                    // Both ids are needed for the server query; they come from the same URI as
                    // type.
                    String orderId = resultData.getQueryParameter("order_id");
                    String transactionId = resultData.getQueryParameter("transaction_id");
                    // TextUtils.isEmpty treats null and "" alike, so a missing or blank id returns
                    // without posting to any stream, and verify observers never leave their
                    // previous state.
                    if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(transactionId)) {
                        return;
                    }

                    // The outcome arrives in the verify stream, not the pay-result stream.
                    this.queryPayssion(orderId, transactionId);
                } else if (Intrinsics.areEqual(type, "5")) {
                    // TextUtils.equals is null-safe, so a missing result parameter takes the error
                    // path instead of throwing.
                    if (TextUtils.equals(result, "success")) {
                        String gold = resultData.getQueryParameter("gold");
                        // Missing values get defaults: gold "0", currency "", price "0", fbPrice
                        // "0". Example: type=5&result=success&gold=100&isFirst=1 yields
                        // PayResultResponse(100, true, "", "0", "0", "5").
                        gold = gold != null ? gold : "0";
                        // Only the exact string "1" counts as first purchase; "true" or a missing
                        // parameter gives false.
                        boolean isFirst = TextUtils.equals(resultData.getQueryParameter("isFirst"), "1");
                        String currency = resultData.getQueryParameter("currency");
                        currency = currency != null ? currency : "";
                        String price = resultData.getQueryParameter("price");
                        price = price != null ? price : "0";
                        String fbPrice = resultData.getQueryParameter("fbPrice");
                        fbPrice = fbPrice != null ? fbPrice : "0";
                        // gold must be a plain decimal integer; Integer.parseInt throws
                        // NumberFormatException for values such as "12.5" or "abc", and nothing is
                        // posted then. type passed here is always "5".
                        PayResultResponse response = new PayResultResponse(Integer.parseInt(gold), isFirst, currency, price, fbPrice, type);
                        postSuccess(getPayResultLiveData(), response);
                    } else {
                        // type is always "5" in this branch, so the tracked event name is
                        // "pay_error_5".
                        Analytics.getInstance().track(String.format("pay_error_%s", type));
                        // msg, possibly null, is wrapped in an ApiException with code 1218 and
                        // converted by ApiErrors.handleException before being posted as the
                        // pay-result error.
                        postError(getPayResultLiveData(), ApiErrors.handleException(new ApiException(1218, msg)));
                    }
                }
            }
        }

    }

    /**
     * Static helper called from the doOnSubscribe lambdas; it takes a raw MutableLiveData so one
     * method serves all three streams.
     */
    public static final void forwardLiveData(WalletViewModel viewModel, MutableLiveData data) {
        viewModel.postLoading(data);
    }

    /**
     * Kotlin lazy defaults to synchronized initialization, so each view model gets exactly one
     * LiveData per stream even if getters race across threads; the factory runs once per delegate.
     */
    public final Lazy giftLiveData$delegate = LazyKt.lazy(GiftLiveDataFactory.INSTANCE);
    public final Lazy verifyLiveData$delegate = LazyKt.lazy(VerifyLiveDataFactory.INSTANCE);
    public final Lazy payResultLiveData$delegate = LazyKt.lazy(PayResultLiveDataFactory.INSTANCE);

    /**
     * Zero-argument Kotlin function object (arity 0 passed to Lambda) used as the lazy
     * initializer; each invoke returns a new, empty MutableLiveData.
     */
    public static final class GiftLiveDataFactory extends Lambda<MutableLiveData<Resource2<GiftSystemResponse>>> implements Function0<MutableLiveData<Resource2<GiftSystemResponse>>> {
        /**
         * The factory holds no state, so one shared instance serves every view model; the distinct
         * LiveData comes from invoke, not from this object.
         */
        public static final WalletViewModel.GiftLiveDataFactory INSTANCE = new WalletViewModel.GiftLiveDataFactory();

        public GiftLiveDataFactory() {
            super(0);
        }

        @Override
        public final MutableLiveData<Resource2<GiftSystemResponse>> invoke() {
            return new MutableLiveData<>();
        }
    }

    /**
     * Same shape as GiftLiveDataFactory, producing the pay-result LiveData.
     */
    public static final class PayResultLiveDataFactory extends Lambda<MutableLiveData<Resource2<PayResultResponse>>> implements Function0<MutableLiveData<Resource2<PayResultResponse>>> {
        public static final WalletViewModel.PayResultLiveDataFactory INSTANCE = new WalletViewModel.PayResultLiveDataFactory();

        public PayResultLiveDataFactory() {
            super(0);
        }

        @Override
        public final MutableLiveData<Resource2<PayResultResponse>> invoke() {
            return new MutableLiveData<>();
        }
    }

    /**
     * Same shape as GiftLiveDataFactory, producing the verify LiveData.
     */
    public static final class VerifyLiveDataFactory extends Lambda<MutableLiveData<Resource2<VerifyResponse>>> implements Function0<MutableLiveData<Resource2<VerifyResponse>>> {
        public static final WalletViewModel.VerifyLiveDataFactory INSTANCE = new WalletViewModel.VerifyLiveDataFactory();

        public VerifyLiveDataFactory() {
            super(0);
        }

        @Override
        public final MutableLiveData<Resource2<VerifyResponse>> invoke() {
            return new MutableLiveData<>();
        }
    }
}
