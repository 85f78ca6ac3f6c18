/*
 * Subscribe-time callback for sendHi: when the send request is subscribed, it calls postLoading on
 * the view model's send-message holder and ignores the Disposable it receives.
 */
package com.vallavan.hktk.videochat.mvvm.rank;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SendHiRefreshAction extends Lambda implements Function1 {
    /**
     * Keeps the view model that started the send, so loading reaches that model's holder.
     */
    public final RankViewModel model;

    public SendHiRefreshAction(RankViewModel model) {
        super(1);
        this.model = model;
    }

    @Override
    public Object invoke(Object o) {
        handleSubscribe((Disposable) o);
        return Unit.INSTANCE;
    }

    public final void handleSubscribe(Disposable disposable) {
        RankViewModel.resetLiveData(model, model.getSendMsgLiveData());
    }
}
