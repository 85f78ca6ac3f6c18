/*
 * Backs a notification screen with three request flows: paged system notifications, receiving a
 * reward, and translating text. Each flow publishes Resource2 states to its own lazily created
 * MutableLiveData. Each load method gets an Observable from ApiRepository, posts a loading state
 * on subscribe through a Function1 wrapper, and posts either a success or, through
 * ResponseErrorObserver, an error to the same LiveData. Each method then registers the Disposable
 * with addDisposable. pageIndex is the only mutable state and carries over between calls to
 * loadSystemNotifications.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.LazyKt;
import kotlin.Lazy;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.ReceivedRewardResponse;
import com.vallavan.hktk.videochat.model.response.SystemNotificationData;
import com.vallavan.hktk.videochat.model.response.TranslateTextBean;
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse;

public final class NotificationViewModel extends BaseViewModel {
    /**
     * Each LiveData is created by its singleton factory on the first getter call, and later calls
     * return that same instance.
     */
    public final Lazy systemNotificationLiveData$delegate = LazyKt.lazy(SystemNotificationLiveDataFactory.INSTANCE);
    public final Lazy receivedRewardLiveData$delegate = LazyKt.lazy(ReceivedRewardLiveDataFactory.INSTANCE);
    public final Lazy translateTextLiveData$delegate = LazyKt.lazy(TranslateTextLiveDataFactory.INSTANCE);
    /**
     * Holds the page last requested, counting from 1. It is 0 before the first load.
     */
    public int pageIndex;

    public final MutableLiveData<Resource2<ListResponse<SystemNotificationData>>> getSystemNotificationLiveData() {
        return (MutableLiveData) systemNotificationLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<ReceivedRewardResponse>> getReceivedRewardLiveData() {
        return (MutableLiveData) receivedRewardLiveData$delegate.getValue();
    }

    public final MutableLiveData<Resource2<TranslateTextResponse>> getTranslateTextLiveData() {
        return (MutableLiveData) translateTextLiveData$delegate.getValue();
    }

    /**
     * If bit 0 of i is set, z was omitted and defaults to true. For example, i = 1 gives a refresh
     * that loads page 1.
     */
    public static  void loadSystemNotifications$default(NotificationViewModel notificationViewModel, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        notificationViewModel.loadSystemNotifications(z);
    }

    /**
     * 获取系统消息
     *
     * @param isRefresh 是否刷新
     */
    public final void loadSystemNotifications(boolean isRefresh) {
        // A refresh resets to page 1, and any other call asks for the next page. For example,
        // after page 2, a non-refresh call requests page 3.
        pageIndex = isRefresh ? 1 : pageIndex + 1;
        Observable observable = ApiRepository.INSTANCE.getSystemNotifications(pageIndex);

        final class NotificationViewModel_loadSystemNotifications_LambdaImpl0 extends Lambda implements Function1 {
            public NotificationViewModel_loadSystemNotifications_LambdaImpl0() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Disposable) o);
                return Unit.INSTANCE;
            }

            public void invoke(Disposable disposable) {
                // Posts the loading state at subscription, before any response arrives.
                NotificationViewModel.postLiveData(NotificationViewModel.this, NotificationViewModel.this.getSystemNotificationLiveData());
            }
        }

        Function1 to = new NotificationViewModel_loadSystemNotifications_LambdaImpl0();
        // A success is cast to ListResponse and posted. Errors go to ResponseErrorObserver on the
        // same LiveData, and the refresh transformer is applied after the loading hook.
        Disposable disposable = observable
                .doOnSubscribe(o -> invokeSystemNotificationAction(to, o))
                .compose(Transformers.INSTANCE.refresh(isRefresh))
                .subscribe(
                        it ->
                                postSuccess(getSystemNotificationLiveData(), (ListResponse) it),
                        new ResponseErrorObserver(getSystemNotificationLiveData())
                );
        // Registered with addDisposable so the base view model tracks this subscription.
        addDisposable(disposable);
    }

    /**
     * 接收奖励
     */
    public final void loadReceivedReward(String mid) {
        Observable<ReceivedRewardResponse> observable = ApiRepository.INSTANCE.getReceivedReward(mid);

        final class NotificationViewModel_loadReceivedReward_LambdaImpl0 extends Lambda implements Function1 {
            public NotificationViewModel_loadReceivedReward_LambdaImpl0() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Disposable) o);
                return Unit.INSTANCE;
            }

            public void invoke(Disposable disposable) {
                NotificationViewModel.postLiveData(NotificationViewModel.this, NotificationViewModel.this.getReceivedRewardLiveData());
            }
        }

        Function1 to = new NotificationViewModel_loadReceivedReward_LambdaImpl0();
        Disposable disposable = observable
                .doOnSubscribe(o -> invokeReceivedRewardAction(to, o))
                .subscribe(it -> {
                            // Stamps the response with the requested mid before posting, so
                            // observers can tell which reward it answers.
                            it.setMid(mid);
                            postSuccess(getReceivedRewardLiveData(), it);
                        },
                        new ResponseErrorObserver(getReceivedRewardLiveData())

                );
        addDisposable(disposable);
    }

    /**
     * 翻译
     */
    public final void translateText4(TranslateTextBean translateTextBean) {
        // The Observable is untyped here, so the success handler casts each item to
        // TranslateTextResponse.
        Observable observable = ApiRepository.INSTANCE.translateText(translateTextBean);

        final class NotificationViewModel_translateText_LambdaImpl0 extends Lambda implements Function1 {
            public NotificationViewModel_translateText_LambdaImpl0() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Disposable) o);
                return Unit.INSTANCE;
            }

            public void invoke(Disposable disposable) {
                NotificationViewModel.postLiveData(NotificationViewModel.this, NotificationViewModel.this.getTranslateTextLiveData());
            }
        }

        Function1 to = new NotificationViewModel_translateText_LambdaImpl0();
        Disposable disposable = observable
                .doOnSubscribe(o -> invokeTranslateAction(to, o))
                .subscribe(
                        it ->
                                postSuccess(getTranslateTextLiveData(), (TranslateTextResponse) it),
                        new ResponseErrorObserver(getTranslateTextLiveData(), new TranslateTextResponse(translateTextBean.msgId))
                );
        addDisposable(disposable);
    }

    /**
     * Gives the local Lambda classes a static path to this view model's postLoading.
     */
    public static final void postLiveData(NotificationViewModel viewModel, MutableLiveData mutableLiveData) {
        viewModel.postLoading(mutableLiveData);
    }

    /**
     * Each invoke helper passes the Disposable to its lambda, which only posts the loading state.
     */
    public static final void invokeSystemNotificationAction(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    public static final void invokeReceivedRewardAction(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    public static final void invokeTranslateAction(Function1 function1, Object obj) {
        function1.invoke(obj);
    }


}
