/*
 * Builds the empty MutableLiveData behind getMatchHostLiveData; LazyKt.lazy calls invoke once per
 * view model, and that holder is then reused.
 */
package com.vallavan.hktk.videochat.mvp.video.call.agora;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.MatchHostResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class MatchHostLiveDataFactory extends Lambda<MutableLiveData<Resource2<MatchHostResponse>>> implements Function0<MutableLiveData<Resource2<MatchHostResponse>>> {
    public static final MatchHostLiveDataFactory INSTANCE = new MatchHostLiveDataFactory();

    public MatchHostLiveDataFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<MatchHostResponse>> invoke() {
        // The holder has no value set until postLoading or postSuccess writes to it.
        return new MutableLiveData<>();
    }
}
