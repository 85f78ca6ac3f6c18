/*
 * Serves as the doOnSubscribe callback of the host-match request: when the request is subscribed,
 * it marks the view model's matchHostLiveData as loading through
 * AgoraVideoChatViewModel.refreshLiveData.
 */
package com.vallavan.hktk.videochat.mvp.video.call.agora;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MatchHostRefreshAction extends Lambda<Unit> implements Function1<Disposable, Unit> {
    public final AgoraVideoChatViewModel viewModel;

    public MatchHostRefreshAction(AgoraVideoChatViewModel agoraVideoChatViewModel) {
        // Arity 1 matches Function1.
        super(1);
        this.viewModel = agoraVideoChatViewModel;
    }

    @Override
    public Unit invoke(Disposable disposable) {
        // The Disposable is ignored; only the moment of subscription matters.
        onSubscribe(disposable);
        return Unit.INSTANCE;
    }

    public final void onSubscribe(Disposable disposable) {
        AgoraVideoChatViewModel agoraVideoChatViewModel = this.viewModel;
        AgoraVideoChatViewModel.refreshLiveData(agoraVideoChatViewModel, agoraVideoChatViewModel.getMatchHostLiveData());
    }
}
