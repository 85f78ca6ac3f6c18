/*
 * Supplies a new, empty MutableLiveData for match-count Resource2 values on each invoke, and
 * AgoraVideoChatViewModel hands the shared INSTANCE to LazyKt.lazy.
 */
package com.vallavan.hktk.videochat.mvp.video.call.agora;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.MatchCountResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class MatchCountLiveDataFactory extends Lambda<MutableLiveData<Resource2<MatchCountResponse>>> implements Function0<MutableLiveData<Resource2<MatchCountResponse>>> {
    public static final MatchCountLiveDataFactory INSTANCE = new MatchCountLiveDataFactory();

    public MatchCountLiveDataFactory() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<MatchCountResponse>> invoke() {
        // Observers see nothing until a value is posted.
        return new MutableLiveData<>();
    }
}
