package com.vallavan.hktk.videochat.mvp.video.call.agora;

import unnamed.Disposable;
import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Subscribe callback for getMatchHost. It marks matchHostLiveData as loading as soon as the
 * request is subscribed.
 */
public final class MatchHostRefreshAction extends LambdaBase implements Function1<Disposable, Unit> {
    public final AgoraVideoChatViewModel viewModel;

    public MatchHostRefreshAction(AgoraVideoChatViewModel agoraVideoChatViewModel) {
        super(1);
        this.viewModel = agoraVideoChatViewModel;
    }

    @Override
    public Unit invoke(Disposable disposable) {
        onSubscribe(disposable);
        return Unit.INSTANCE;
    }

    public final void onSubscribe(Disposable disposable) {
        AgoraVideoChatViewModel agoraVideoChatViewModel = this.viewModel;
        AgoraVideoChatViewModel.refreshLiveData(agoraVideoChatViewModel, agoraVideoChatViewModel.getMatchHostLiveData());
    }
}
