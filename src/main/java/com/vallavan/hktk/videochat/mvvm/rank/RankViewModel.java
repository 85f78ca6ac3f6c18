/*
 * Backs the ranking screen: each public action starts an ApiRepository request and sends its
 * outcome to one of three LiveData holders, which are built lazily and then kept for the view
 * model's lifetime. getRankList posts the ranking response on success. sendHi and anonymous first
 * call postLoading on their holder when subscribed, then post the result. Each request's errors go
 * to an ErrorConsumer built on the same holder, and every subscription is passed to addDisposable.
 */
package com.vallavan.hktk.videochat.mvvm.rank;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.model.SendTextBean;
import com.vallavan.hktk.videochat.model.response.RankResponse;
import com.vallavan.hktk.videochat.model.response.SendMsgResponse;

import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import unnamed.LoginRequired;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorConsumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.Resource2;
import kotlin.Unit;
import io.reactivex.Observable;

public final class RankViewModel extends BaseViewModel {
    /**
     * Each Lazy calls its factory only on the first getValue, so the getters below always return
     * the same MutableLiveData and posts and observers meet on one instance.
     */
    public final Lazy rankListLiveData = LazyKt.lazy(RankListLiveDataFactory.INSTANCE);
    public final Lazy sendMsgLiveData = LazyKt.lazy(SendMsgLiveDataFactory.INSTANCE);
    public final Lazy rankBeanLiveData = LazyKt.lazy(RankBeanLiveDataFactory.INSTANCE);

    /**
     * Static entry points let the step classes and SendHiRefreshAction run postSuccess or
     * postLoading on a given view model.
     */
    public static final void accessPostSuccess(RankViewModel model, MutableLiveData data, Object value) {
        model.postSuccess(data, value);
    }

    public static final void resetLiveData(RankViewModel model, MutableLiveData data) {
        model.postLoading(data);
    }

    public final MutableLiveData<Resource2<RankResponse>> getRankListLiveData() {
        return (MutableLiveData) this.rankListLiveData.getValue();
    }

    public final MutableLiveData<Resource2<SendMsgResponse>> getSendMsgLiveData() {
        return (MutableLiveData) this.sendMsgLiveData.getValue();
    }

    public final MutableLiveData<Resource2<RankResponse.RankBean>> getRankBeanLiveData() {
        return (MutableLiveData) this.rankBeanLiveData.getValue();
    }

    /**
     * Fetches rankings for the given type and position string and posts the response, unchanged,
     * to the rank list holder.
     */
    public final void getRankList(int type, String pos) {
        Observable sub = ApiRepository.INSTANCE.getRankings(type, pos);
        final class RankListStep extends Lambda implements Function1 {
            public RankListStep() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handleResponse((RankResponse) o);
                return Unit.INSTANCE;
            }

            public final void handleResponse(RankResponse response) {
                RankViewModel model = RankViewModel.this;
                MutableLiveData<Resource2<RankResponse>> data = model.getRankListLiveData();
                RankViewModel.accessPostSuccess(model, data, response);
            }
        }
        Function1 rankListStep = new RankListStep();
        // The lambda passes each emitted item to RankListStep, which casts it to RankResponse.
        Disposable it = sub.subscribe(o -> rankListStep.invoke(o), new ErrorConsumer(getRankListLiveData()));
        addDisposable(it);
    }

    // Guarded by LoginCheckAspect.
    @LoginRequired(userDefine = 1)
    public final void sendHi(String aid, String hi) {
        SendTextBean bean = new SendTextBean();
        bean.aid = aid;
        bean.msgBody = hi;
        bean.handle_type = 1;
        bean.msgType = MessageType.MessageContentType.TEXT.getMsgContentType();
        // Whole seconds: 12,345,678 ms becomes 12,345, and integer division drops the remainder.
        bean.timestamp = System.currentTimeMillis() / 1000;
        Observable sub = ApiRepository.INSTANCE.sendTextMessage(bean);
        // Runs at subscribe time, so the send holder shows loading before any response arrives.
        Function1 resetBeanOnSubscribe = new SendHiRefreshAction(this);
        Disposable it = sub.doOnSubscribe(o -> resetBeanOnSubscribe.invoke(o))
                .subscribe(response -> postSuccess(getSendMsgLiveData(), (SendMsgResponse) response), new ErrorConsumer(getSendMsgLiveData()));
        addDisposable(it);
    }

    /**
     * Sends the bean's isAnonymous flag through receiveGift, ignores the NoneResponse body, and on
     * success posts back the same bean object that was passed in.
     */
    public final void anonymous(RankResponse.RankBean bean) {
        Observable sub = ApiRepository.INSTANCE.receiveGift(bean.isAnonymous);
        final class SetLoadingStep extends Lambda implements Function1 {
            public SetLoadingStep() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handleSubscribe((Disposable) o);
                return Unit.INSTANCE;
            }

            public final void handleSubscribe(Disposable disposable) {
                RankViewModel model = RankViewModel.this;
                RankViewModel.resetLiveData(model, model.getRankBeanLiveData());
            }
        }
        final class AnonymousStep extends Lambda implements Function1 {
            public AnonymousStep() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handleResponse((NoneResponse) o);
                return Unit.INSTANCE;
            }

            public final void handleResponse(NoneResponse response) {
                RankViewModel model = RankViewModel.this;
                RankViewModel.accessPostSuccess(model, model.getRankBeanLiveData(), bean);
            }
        }
        Function1 resetBeanOnSubscribe = new SetLoadingStep();
        Function1 anonymousStep = new AnonymousStep();
        // SetLoadingStep fires on subscribe, so the rank bean holder goes to loading first, then
        // gets AnonymousStep's success or the ErrorConsumer's error.
        Disposable it = sub.doOnSubscribe(o -> resetBeanOnSubscribe.invoke(o))
                .subscribe(o -> anonymousStep.invoke(o), new ErrorConsumer(getRankBeanLiveData()));
        addDisposable(it);
    }
}
