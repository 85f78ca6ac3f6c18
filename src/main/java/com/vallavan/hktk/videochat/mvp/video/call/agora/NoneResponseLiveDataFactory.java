/*
 * Creates an empty MutableLiveData for NoneResponse results, and AgoraVideoChatViewModel uses the
 * shared INSTANCE as the initializer of a LazyKt.lazy field.
 */
package com.vallavan.hktk.videochat.mvp.video.call.agora;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class NoneResponseLiveDataFactory extends Lambda<MutableLiveData<Resource2<NoneResponse>>> implements Function0<MutableLiveData<Resource2<NoneResponse>>> {
    public static final NoneResponseLiveDataFactory INSTANCE = new NoneResponseLiveDataFactory();

    public NoneResponseLiveDataFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        // The holder starts with no value and is created anew on each call.
        return new MutableLiveData<>();
    }
}
