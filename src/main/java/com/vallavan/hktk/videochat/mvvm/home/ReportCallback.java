/*
 * Runs when the unfollow request is subscribed. unFollowBody passes it to doOnSubscribe, and it
 * hands the model's unfollow LiveData, not the report one, to postUploadLiveData, which calls
 * postLoading on that holder before the response arrives.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ReportCallback extends Lambda implements Function1 {
    @Override
    public Object invoke(Object p1) {
        handleResponse((Disposable) p1);
        return Unit.INSTANCE;
    }

    public final void handleResponse(Disposable it) {
        UserHomePageViewModel.postUploadLiveData(model, model.getUnFollowLiveData());
    }

    public ReportCallback(UserHomePageViewModel model) {
        super(1);
        this.model = model;
    }

    public final UserHomePageViewModel model;
}
