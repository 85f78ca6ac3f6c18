/*
 * Drives a customer care chat screen: paged chat history behind a login check, text and video
 * messages, translation, S3 uploads, and Play Billing purchase verification and consumption. Every
 * request posts loading on subscribe and then success or error to its own lazily created
 * MutableLiveData through BaseViewModel's post methods, and its Disposable goes to addDisposable.
 * The constructor registers as the BillingRepository's BillingListener, so each reported
 * consumption leads to verifyPurchase. The S3 transfer listeners call back through the static
 * forwarders to post upload states and send the uploaded file as a chat message, and onCleared
 * deletes every tracked transfer.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer;

import androidx.annotation.CallSuper;
import androidx.lifecycle.MutableLiveData;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.model.GPPurchase;
import com.vallavan.hktk.videochat.model.PayResult;
import com.vallavan.hktk.videochat.model.SendTextBean;
import com.vallavan.hktk.videochat.model.UploadVideoResponse;
import com.vallavan.hktk.videochat.model.response.ChatHistoryResponse;
import com.vallavan.hktk.videochat.model.response.SendMsgResponse;
import com.vallavan.hktk.videochat.model.response.TranslateTextBean;
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse;
import com.vallavan.hktk.videochat.model.response.VerifyResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AugmentedSkuDetails;
import unnamed.ApiRepository;
import unnamed.AspectClosure;
import unnamed.BaseViewModel;
import unnamed.BillingListener;
import unnamed.BillingRepository;
import unnamed.LoginRequired;
import org.aspectj.runtime.internal.Conversions;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorConsumer;
import unnamed.Analytics;
import kotlin.jvm.internal.Intrinsics;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.JsonUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.AppLogger;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import unnamed.Resource2;
import unnamed.Transformers;
import unnamed.S3Uploader;
import kotlin.Unit;

public final class CustomerCareViewModel extends BaseViewModel
    implements BillingListener {
    /**
     * Static description of getChatHistoryList, built once by initJoinPoints in the static
     * initializer. getChatHistoryList needs it to build each join point.
     */
    public static JoinPoint.StaticPart chatHistoryStaticPart;
    /**
     * Last page requested by getChatHistoryListBody. It is 0 until the first load, set to 1 by a
     * refresh, and restored to its prior value when a request fails.
     */
    public int pageNumber;
    /**
     * Every S3 transfer started by the upload methods, kept so onCleared can delete each transfer
     * and detach its listener.
     */
    public final List<TransferObserver> transferObservers = new ArrayList<>();
    /**
     * Each LiveData holder is created on the first call to its getter by its factory singleton,
     * and the getters below cast the Lazy value.
     */
    public final Lazy chatHistoryLiveData = LazyKt.lazy(ChatHistoryLiveDataFactory.INSTANCE);
    public final Lazy sendTextLiveData = LazyKt.lazy(SendTextLiveDataFactory.INSTANCE);
    public final Lazy uploadVideoLiveData = LazyKt.lazy(UploadVideoLiveDataFactory.INSTANCE);
    public final Lazy translateTextLiveData = LazyKt.lazy(TranslateTextLiveDataFactory.INSTANCE);
    /**
     * Resolves the BillingRepository through the App instance on first read, which happens in the
     * constructor.
     */
    public final Lazy chatDatabase = LazyKt.lazy(ChatDatabaseFactory.INSTANCE);
    public final Lazy payResultLiveData = LazyKt.lazy(PayResultLiveDataFactory.INSTANCE);
    public final Lazy billingResultLiveData = LazyKt.lazy(BillingResultLiveDataFactory.INSTANCE);

    static {
        initJoinPoints();
    }

    /**
     * Success handler for the chat history request; the response is posted as is to the chat
     * history LiveData.
     */
    public static final void onChatHistoryLoaded(CustomerCareViewModel customerCareViewModel, ChatHistoryResponse chatHistoryResponse) {
        Intrinsics.checkNotNullParameter(customerCareViewModel, "this$0");
        MutableLiveData data = customerCareViewModel.getChatHistoryLiveData();
        Intrinsics.checkNotNullExpressionValue(chatHistoryResponse, "it");
        customerCareViewModel.postSuccess(data, chatHistoryResponse);
    }

    /**
     * Adapter that lets an RxJava doOnSubscribe callback run a Kotlin Function1 with the
     * Disposable; the similar invoke methods below do the same for the other requests.
     */
    public static final void invokeChatHistoryOnSubscribe(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * Copies the server-assigned mid onto the caller's bean and posts that bean, not the
     * SendMsgResponse, so observers receive the message they sent along with its new id.
     */
    public static final void onTextMsgSent(SendTextBean sendTextBean, CustomerCareViewModel customerCareViewModel, SendMsgResponse sendMsgResponse) {
        Intrinsics.checkNotNullParameter(sendTextBean, "$data");
        Intrinsics.checkNotNullParameter(customerCareViewModel, "this$0");
        sendTextBean.mid = sendMsgResponse.mid;
        customerCareViewModel.postSuccess(customerCareViewModel.getSendTextLiveData(), sendTextBean);
    }

    public static final void invokeSendTextOnSubscribe(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * Posts the translation response unchanged to the translate LiveData.
     */
    public static final void onTextTranslated(CustomerCareViewModel customerCareViewModel, TranslateTextResponse translateTextResponse) {
        Intrinsics.checkNotNullParameter(customerCareViewModel, "this$0");
        MutableLiveData data = customerCareViewModel.getTranslateTextLiveData();
        Intrinsics.checkNotNullExpressionValue(translateTextResponse, "it");
        customerCareViewModel.postSuccess(data, translateTextResponse);
    }

    public static final void invokeTranslateOnSubscribe(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    public static final void invokeVerifyOnSubscribe(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * Runs after the server accepts a purchase: it logs the event, asks the repository to consume
     * the purchase, and then posts a PayResult built from the response.
     */
    public static final void onPurchaseVerified(CustomerCareViewModel customerCareViewModel, Purchase purchase, VerifyResponse response) {
        Intrinsics.checkNotNullParameter(customerCareViewModel, "this$0");
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
        Analytics.getInstance().logEvent("gp_purchase_verify_success");
        customerCareViewModel.consumePurchase(purchase);
        MutableLiveData data = customerCareViewModel.getPayResultLiveData();
        // Only first_charge 1 counts as a first charge; 0 or any other value gives false. The last
        // two PayResult arguments are always 0 here.
        boolean firstCharge = response.first_charge == 1;
        String currency = response.currency;
        Intrinsics.checkNotNullExpressionValue(currency, "it.currency");
        String price = response.price;
        Intrinsics.checkNotNullExpressionValue(price, "it.price");
        String fbPrice = response.fbPrice;
        Intrinsics.checkNotNullExpressionValue(fbPrice, "it.fbPrice");
        int gold = response.gold;
        customerCareViewModel.postSuccess(data, new PayResult(firstCharge, currency, price, fbPrice, gold, 0, 0));
    }

    /**
     * Static forwarders used by the upload listener classes to reach this view model's
     * BaseViewModel post methods and sendVideoMsg.
     */
    public static final void postLiveValue(CustomerCareViewModel customerCareViewModel, MutableLiveData data, Object value) {
        customerCareViewModel.postSuccess(data, value);
    }

    /**
     * The subscribe handlers also call this to mark a request as loading.
     */
    public static final void postLoadingState(CustomerCareViewModel customerCareViewModel, MutableLiveData data) {
        customerCareViewModel.postLoading(data);
    }

    /**
     * Used by the listeners' onError. It posts the UploadVideoResponse together with the error
     * instead of a bare error.
     */
    public static final void postUploadFailureWithValue(CustomerCareViewModel customerCareViewModel, MutableLiveData data, Object value,
            ResponseThrowable throwable) {
        customerCareViewModel.postSuccessWithError(data, value, throwable);
    }

    /**
     * Bare error post, used for the FAILED and CANCELED transfer states.
     */
    public static final void postUploadThrowable(CustomerCareViewModel customerCareViewModel, MutableLiveData data,
            ResponseThrowable throwable) {
        customerCareViewModel.postError(data, throwable);
    }

    /**
     * Lets UploadTransferListener send a finished upload as a video message.
     */
    public static final void sendVideoMsgFromUpload(CustomerCareViewModel customerCareViewModel, String msgBody, long timestamp, String aid) {
        customerCareViewModel.sendVideoMsg(msgBody, timestamp, aid);
    }

    /**
     * Builds the AspectJ static join point that describes getChatHistoryList(boolean isRefresh);
     * it runs once from the static initializer.
     */
    public static void initJoinPoints() {
        Factory factory;
        chatHistoryStaticPart = (factory = new Factory("CustomerCareViewModel.kt", CustomerCareViewModel.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("11", "getChatHistoryList",
                "com.vallavan.hktk.videochat.mvvm.msg.customer.CustomerCareViewModel", "boolean", "isRefresh", "", "void"),
                87);
    }

    /* Woven body of getChatHistoryList, run through the login check aspect. */
    public static final void getChatHistoryListBody(CustomerCareViewModel customerCareViewModel, boolean isRefresh, JoinPoint joinPoint) {
        // A refresh always requests page 1; otherwise the next page is requested, e.g. pageNumber
        // 3 requests page 4.
        int page = 1;
        if (!isRefresh) {
            page = 1 + customerCareViewModel.pageNumber;
        }
        // pageNumber is stored before the request is sent and is rolled back if the request
        // fails.
        int previousPage = customerCareViewModel.pageNumber;
        customerCareViewModel.pageNumber = page;
        Observable observable = ApiRepository.INSTANCE.getChatHistory(page, "", 10);
        Function1 onSubscribe = new ChatHistoryRefreshHandler(customerCareViewModel);
        // Loading is posted on subscribe and the refresh transformer is applied. On error,
        // doOnError restores previousPage before the ErrorConsumer posts the error, so a failed
        // load of page 4 leaves pageNumber at 3 and the next call asks for page 4 again.
        Disposable disposableSubscribe = observable.doOnSubscribe(o -> invokeChatHistoryOnSubscribe(onSubscribe, o))
                .compose(Transformers.INSTANCE.refresh(isRefresh))
                .doOnError(e -> customerCareViewModel.pageNumber = previousPage)
                .subscribe(response -> onChatHistoryLoaded(customerCareViewModel, (ChatHistoryResponse) response),
                        new ErrorConsumer(customerCareViewModel.getChatHistoryLiveData()));
        Intrinsics.checkNotNullExpressionValue(disposableSubscribe, "@CheckLogin\n    fun getC\u2026        )\n        )\n    }");
        customerCareViewModel.addDisposable(disposableSubscribe);
    }

    /**
     * Each getter forces its Lazy field, creating the LiveData on the first call and returning the
     * same instance afterwards.
     */
    public final MutableLiveData<Resource2<TranslateTextResponse>> getTranslateTextLiveData() {
        return (MutableLiveData) translateTextLiveData.getValue();
    }

    public final MutableLiveData<Resource2<SendTextBean>> getSendTextLiveData() {
        return (MutableLiveData) sendTextLiveData.getValue();
    }

    public final MutableLiveData<Resource2<UploadVideoResponse>> getUploadVideoLiveData() {
        return (MutableLiveData) uploadVideoLiveData.getValue();
    }

    /**
     * Returns the BillingRepository resolved through the App instance on first call.
     */
    public final BillingRepository getChatDatabase() {
        return (BillingRepository) chatDatabase.getValue();
    }

    public final MutableLiveData<Resource2<ChatHistoryResponse>> getChatHistoryLiveData() {
        return (MutableLiveData)chatHistoryLiveData.getValue();
    }

    public final MutableLiveData<Resource2<PayResult>> getPayResultLiveData() {
        return (MutableLiveData)payResultLiveData.getValue();
    }

    public final MutableLiveData<Resource2<BillingResult>> getBillingResultLiveData() {
        return (MutableLiveData)billingResultLiveData.getValue();
    }

    /**
     * Reading getChatDatabase here creates the repository during construction. The listener is
     * added before startConnection, so this view model is registered before the connection starts.
     */
    public CustomerCareViewModel() {
        getChatDatabase().addBillingListener(this);
        getChatDatabase().startConnection("YOUR_BASE64_ENCODED_PUBLIC_KEY");
    }

    /**
     * The body does not run here. The argument and a join point are packed into an AspectClosure,
     * which is handed to LoginCheckAspect.checkLogin; getChatHistoryListBody is reached through
     * that closure.
     */
    @LoginRequired
    public final void getChatHistoryList(boolean isRefresh) {
        try {
            JoinPoint joinPoint = Factory.makeJP(chatHistoryStaticPart, this, this,
                    Conversions.booleanObject(isRefresh));
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(isRefresh), joinPoint};
            aspect.checkLogin(new AspectClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Logs the bean as JSON, posts loading on subscribe, and on success hands off to
     * onTextMsgSent. The ErrorConsumer receives the bean as well as the LiveData for its error
     * posts.
     */
    public final void sendTextMsg(SendTextBean data) {
        Intrinsics.checkNotNullParameter(data, "data");
        AppLogger.log("SendMsg-POST", JsonUtils.toJson(data));
        Observable observable = ApiRepository.INSTANCE.sendTextMessage(data);
        // Local class, so onSubscribed can reach the enclosing view model through
        // CustomerCareViewModel.this.
        final class SendTextSubscribeHandler extends Lambda implements Function1 {
            public SendTextSubscribeHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onSubscribed((Disposable) o);
                return Unit.INSTANCE;
            }

            public final void onSubscribed(Disposable disposable) {
                CustomerCareViewModel viewModel = CustomerCareViewModel.this;
                CustomerCareViewModel.postLoadingState(viewModel, viewModel.getSendTextLiveData());
            }
        }
        Function1 onSubscribe = new SendTextSubscribeHandler();
        CustomerCareViewModel viewModel = this;
        Disposable disposableSubscribe = observable.doOnSubscribe(o -> invokeSendTextOnSubscribe(onSubscribe, o))
                .subscribe(response -> onTextMsgSent(data, viewModel, (SendMsgResponse) response), new ErrorConsumer(getSendTextLiveData(), data));
        Intrinsics.checkNotNullExpressionValue(disposableSubscribe, "fun sendTextMsg(data: Se\u2026a, data))\n        )\n    }");
        addDisposable(disposableSubscribe);
    }

    /**
     * On failure, the ErrorConsumer is given a TranslateTextResponse built from the request's
     * msgId, which ties the error to the message being translated.
     */
    public final void translateText(TranslateTextBean translateTextBean) {
        Intrinsics.checkNotNullParameter(translateTextBean, "translateTextBean");
        Observable observable = ApiRepository.INSTANCE.translateText(translateTextBean);
        final class TranslateSubscribeHandler extends Lambda implements Function1 {
            public TranslateSubscribeHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onSubscribed((Disposable) o);
                return Unit.INSTANCE;
            }

            public final void onSubscribed(Disposable disposable) {
                CustomerCareViewModel viewModel = CustomerCareViewModel.this;
                CustomerCareViewModel.postLoadingState(viewModel, viewModel.getTranslateTextLiveData());
            }
        }
        Function1 onSubscribe = new TranslateSubscribeHandler();
        CustomerCareViewModel viewModel = this;
        Disposable disposableSubscribe = observable.doOnSubscribe(o -> invokeTranslateOnSubscribe(onSubscribe, o))
                .subscribe(response -> onTextTranslated(viewModel, (TranslateTextResponse) response),
                new ErrorConsumer(getTranslateTextLiveData(), new TranslateTextResponse(translateTextBean.msgId)));
        Intrinsics.checkNotNullExpressionValue(disposableSubscribe, "fun translateText(transl\u2026.msgId)))\n        )\n    }");
        addDisposable(disposableSubscribe);
    }

    /**
     * Wraps an uploaded video's body in a SendTextBean typed as VIDEO content and sends it through
     * sendTextMsg, so it gets that method's loading, success and error posts.
     */
    public final void sendVideoMsg(String msgBody, long timestamp, String aid) {
        SendTextBean data = new SendTextBean();
        data.msgBody = msgBody;
        data.msgType = MessageType.MessageContentType.VIDEO.getMsgContentType();
        data.aid = aid;
        data.timestamp = timestamp;
        this.sendTextMsg(data);
    }

    /**
     * Starts an S3 upload with S3Uploader.uploadFile. A non-null observer is tracked for onCleared
     * and given an UploadCompletionListener, which sends the result through sendTextMsg; a null
     * observer leaves nothing tracked and nothing posted.
     */
    public final void uploadVideoFile(File mTempFile, long time, String mOtherUid) {
        Intrinsics.checkNotNullParameter(mTempFile, "mTempFile");
        Intrinsics.checkNotNullParameter(mOtherUid, "mOtherUid");
        TransferObserver uploadVideo = S3Uploader.uploadFile(mTempFile);
        if (uploadVideo != null) {
            if ((Object) uploadVideo instanceof String) {
                if (!((String) (Object) uploadVideo).isEmpty()) {
                    this.transferObservers.add(uploadVideo);
                    uploadVideo.setTransferListener(new UploadCompletionListener(uploadVideo, uploadVideo, this, time, mOtherUid));
                }
            } else if ((Object) uploadVideo instanceof Collection) {
                if (!((Collection) (Object) uploadVideo).isEmpty()) {
                    this.transferObservers.add(uploadVideo);
                    uploadVideo.setTransferListener(new UploadCompletionListener(uploadVideo, uploadVideo, this, time, mOtherUid));
                }
            } else if ((Object) uploadVideo instanceof Map) {
                if (!((Map) (Object) uploadVideo).isEmpty()) {
                    this.transferObservers.add(uploadVideo);
                    uploadVideo.setTransferListener(new UploadCompletionListener(uploadVideo, uploadVideo, this, time, mOtherUid));
                }
            } else {
                this.transferObservers.add(uploadVideo);
                uploadVideo.setTransferListener(new UploadCompletionListener(uploadVideo, uploadVideo, this, time, mOtherUid));
            }
        }
    }

    /**
     * Same flow as uploadVideoFile, but through S3Uploader.uploadVideo and UploadTransferListener,
     * which also reports progress, failure and cancellation and sends the result as a video
     * message.
     */
    public final void uploadFileByPath(String file, long time, String aid) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(aid, "aid");
        TransferObserver uploadVideo = S3Uploader.uploadVideo(new File(file));
        if (uploadVideo != null) {
            if ((Object) uploadVideo instanceof String) {
                if (!((String) (Object) uploadVideo).isEmpty()) {
                    this.transferObservers.add(uploadVideo);
                    uploadVideo.setTransferListener(new UploadTransferListener(uploadVideo, uploadVideo, this, time, aid));
                }
            } else if ((Object) uploadVideo instanceof Collection) {
                if (!((Collection) (Object) uploadVideo).isEmpty()) {
                    this.transferObservers.add(uploadVideo);
                    uploadVideo.setTransferListener(new UploadTransferListener(uploadVideo, uploadVideo, this, time, aid));
                }
            } else if ((Object) uploadVideo instanceof Map) {
                if (!((Map) (Object) uploadVideo).isEmpty()) {
                    this.transferObservers.add(uploadVideo);
                    uploadVideo.setTransferListener(new UploadTransferListener(uploadVideo, uploadVideo, this, time, aid));
                }
            } else {
                this.transferObservers.add(uploadVideo);
                uploadVideo.setTransferListener(new UploadTransferListener(uploadVideo, uploadVideo, this, time, aid));
            }
        }
    }

    /**
     * Verifies a purchase with the server. The Purchase is converted by toGPPurchase, loading is
     * posted to the pay result LiveData on subscribe, success goes to onPurchaseVerified, and
     * failure goes to the ErrorConsumer below.
     */
    public final void verifyPurchase(Purchase purchase) {
        Analytics.getInstance().logEvent("gp_purchase_verify");
        Observable observable = ApiRepository.INSTANCE.verifySubscription(toGPPurchase(purchase));
        final class VerifySubscribeHandler extends Lambda implements Function1 {
            public VerifySubscribeHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onSubscribed((Disposable) o);
                return Unit.INSTANCE;
            }

            public final void onSubscribed(Disposable disposable) {
                CustomerCareViewModel viewModel = CustomerCareViewModel.this;
                CustomerCareViewModel.postLoadingState(viewModel, viewModel.getPayResultLiveData());
            }
        }
        Function1 onSubscribe = new VerifySubscribeHandler();
        Observable subscribing = observable.doOnSubscribe(o -> invokeVerifyOnSubscribe(onSubscribe, o));
        CustomerCareViewModel viewModel = this;
        Consumer onVerified = (Consumer<VerifyResponse>) response -> onPurchaseVerified(viewModel, purchase, response);
        MutableLiveData data = getPayResultLiveData();
        // An anonymous ErrorConsumer subclass, so the failure can be logged and the purchase
        // consumed before the error is posted.
        final Disposable disposableSubscribe = subscribing.subscribe(onVerified, new ErrorConsumer<PayResult>(data) {
            @Override
            public void postError(ResponseThrowable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                Analytics.getInstance().logEvent("gp_purchase_verify_failed");
                // Error codes 90 and 1400 still consume the purchase; for every code, the error is
                // then posted by the base ErrorConsumer.
                if (throwable.getCode() == 90) {
                    CustomerCareViewModel.this.consumePurchase(purchase);
                } else if (throwable.getCode() == 1400) {
                    CustomerCareViewModel.this.consumePurchase(purchase);
                }
                super.postError(throwable);
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposableSubscribe, "private fun purchaseVeri\u2026       })\n        )\n    }");
        addDisposable(disposableSubscribe);
    }

    /**
     * After the interface's default handling, each billing result is posted as a success value,
     * whatever its response code.
     */
    @Override
    public void onBillingResult(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        BillingListener.DefaultImpls.onBillingResult(this, billingResult);
        postSuccess(getBillingResultLiveData(), billingResult);
    }

    /**
     * This override and the next three only delegate to the BillingListener default bodies.
     */
    @Override
    @CallSuper
    public void onServiceDisconnected() {
        BillingListener.DefaultImpls.onServiceDisconnected(this);
    }

    @Override
    @CallSuper
    public void onPurchaseUpdated(Purchase purchase) {
        BillingListener.DefaultImpls.onPurchaseUpdated(this, purchase);
    }

    @Override
    public void onBillingFailure(BillingResult billingResult) {
        BillingListener.DefaultImpls.onBillingFailure(this, billingResult);
    }

    @Override
    public void onBillingStateChanged(BillingResult billingResult) {
        BillingListener.DefaultImpls.onBillingStateChanged(this, billingResult);
    }

    /**
     * Every consumption reported by the repository is logged and then sent to the server through
     * verifyPurchase.
     */
    @Override
    public void onPurchaseConsumed(Purchase purchase) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        BillingListener.DefaultImpls.onPurchaseConsumed(this, purchase);
        Analytics.getInstance().logEvent("gp_consume_success");
        this.verifyPurchase(purchase);
    }

    /**
     * Logs the query and delegates it to the repository.
     */
    public final void queryPurchases() {
        Analytics.getInstance().logEvent("main_query_purchase");
        getChatDatabase().queryPurchases();
    }

    /**
     * Returns null when the repository's SKU map has no entry for the id.
     */
    public final AugmentedSkuDetails getSkuDetails(String sku) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        if (getChatDatabase().getSkuDetailsMap().containsKey(sku)) {
            return (AugmentedSkuDetails) getChatDatabase().getSkuDetailsMap().get(sku);
        }
        return null;
    }

    /**
     * Builds the server payload from the first SKU. A purchase with no SKUs gets an empty string
     * in its place and no price or currency.
     */
    public final GPPurchase toGPPurchase(Purchase purchase) {
        if (purchase.getSkus().size() > 0) {
            GPPurchase gpPurchase = new GPPurchase((String) purchase.getSkus().get(0), purchase.getPackageName(), purchase.getPurchaseTime(), purchase.getPurchaseToken());
            Object str = purchase.getSkus().get(0);
            Intrinsics.checkNotNullExpressionValue(str, "purchase.skus[0]");
            AugmentedSkuDetails skuDetails = getSkuDetails((String) str);
            // Currency and price are filled in only when SKU details are found. The price is the
            // amount divided by 1,000,000, e.g. 4990000 becomes "4.99".
            if (skuDetails != null) {
                if ((Object) skuDetails instanceof String) {
                    if (!((String) (Object) skuDetails).isEmpty()) {
                        gpPurchase.currency = skuDetails.getCurrency();
                        gpPurchase.price = String.valueOf(((double) skuDetails.getPriceAmount()) / 1000000.0d);
                    }
                } else if ((Object) skuDetails instanceof Collection) {
                    if (!((Collection) (Object) skuDetails).isEmpty()) {
                        gpPurchase.currency = skuDetails.getCurrency();
                        gpPurchase.price = String.valueOf(((double) skuDetails.getPriceAmount()) / 1000000.0d);
                    }
                } else if (!((Object) skuDetails instanceof Map)) {
                    gpPurchase.currency = skuDetails.getCurrency();
                    gpPurchase.price = String.valueOf(((double) skuDetails.getPriceAmount()) / 1000000.0d);
                } else if (!((Map) (Object) skuDetails).isEmpty()) {
                    gpPurchase.currency = skuDetails.getCurrency();
                    gpPurchase.price = String.valueOf(((double) skuDetails.getPriceAmount()) / 1000000.0d);
                }
            }
            return gpPurchase;
        }
        return new GPPurchase("", purchase.getPackageName(), purchase.getPurchaseTime(), purchase.getPurchaseToken());
    }

    /**
     * Delegates to the repository. It is called after a successful verification and for
     * verification error codes 90 and 1400.
     */
    public final void consumePurchase(Purchase purchase) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        getChatDatabase().consumePurchase(purchase);
    }

    /**
     * For each tracked transfer, deletes it by id and then calls cleanTransferListener on its
     * observer.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        Iterator iterator = this.transferObservers.iterator();
        while (iterator.hasNext()) {
            TransferObserver transferObserver = (TransferObserver) iterator.next();
            S3Uploader.deleteTransfer(transferObserver.getId());
            transferObserver.cleanTransferListener();
        }
    }

    /**
     * Throws any Throwable without declaring it by casting to the type variable, which erasure
     * turns into a cast to Throwable. It never returns; the RuntimeException return type only lets
     * callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
