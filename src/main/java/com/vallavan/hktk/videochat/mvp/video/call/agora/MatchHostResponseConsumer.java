/*
 * Receives each MatchHostResponse emitted by the host-match request and posts it as a success into
 * the view model's matchHostLiveData through AgoraVideoChatViewModel.postToLiveData.
 */
package com.vallavan.hktk.videochat.mvp.video.call.agora;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.MatchHostResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MatchHostResponseConsumer extends Lambda<Unit> implements Function1<MatchHostResponse, Unit> {
    public final AgoraVideoChatViewModel viewModel;

    public MatchHostResponseConsumer(AgoraVideoChatViewModel agoraVideoChatViewModel) {
        super(1);
        this.viewModel = agoraVideoChatViewModel;
    }

    @Override
    public Unit invoke(MatchHostResponse it) {
        onResponse(it);
        return Unit.INSTANCE;
    }

    public final void onResponse(MatchHostResponse it) {
        AgoraVideoChatViewModel agoraVideoChatViewModel = this.viewModel;
        MutableLiveData mutableLiveData = agoraVideoChatViewModel.getMatchHostLiveData();
        // A null response throws here instead of being posted; inside RxJava's subscribe, that
        // exception is passed to the error consumer, so ResponseErrorObserver reports it in the
        // same holder.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        AgoraVideoChatViewModel.postToLiveData(agoraVideoChatViewModel, mutableLiveData, it);
    }
}
