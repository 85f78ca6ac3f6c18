/*
 * Handles the follow request's subscription. doOnSubscribe passes the Disposable to invoke, which
 * casts it and returns Unit. onSubscribed then posts loading to the model's follow-result LiveData
 * through the static postLiveData helper.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class VideoPlayViewModel$FollowSubscriber extends Lambda implements Function1 {
    public final VideoPlayViewModel model;

    public VideoPlayViewModel$FollowSubscriber(VideoPlayViewModel videoPlayViewModel) {
        super(1);
        this.model = videoPlayViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        onSubscribed((Disposable) obj);
        return Unit.INSTANCE;
    }

    public final void onSubscribed(Disposable disposable) {
        // The disposable is not used; only the loading post matters here.
        VideoPlayViewModel.postLiveData(this.model, this.model.getFollowResult());
    }
}
