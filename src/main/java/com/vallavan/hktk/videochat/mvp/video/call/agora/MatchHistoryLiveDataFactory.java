/*
 * Produces a fresh MutableLiveData for Resource2 values that wrap a ListResponse of
 * MatchHistoryResponse, and AgoraVideoChatViewModel feeds the shared INSTANCE to LazyKt.lazy.
 */
package com.vallavan.hktk.videochat.mvp.video.call.agora;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.MatchHistoryResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.ListResponse;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class MatchHistoryLiveDataFactory extends Lambda<MutableLiveData<Resource2<ListResponse<MatchHistoryResponse>>>> implements Function0<MutableLiveData<Resource2<ListResponse<MatchHistoryResponse>>>> {
    public static final MatchHistoryLiveDataFactory INSTANCE = new MatchHistoryLiveDataFactory();

    public MatchHistoryLiveDataFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ListResponse<MatchHistoryResponse>>> invoke() {
        // A new holder is returned on every call with no value set, so each call yields a separate
        // holder.
        return new MutableLiveData<>();
    }
}
