/*
 * Builds the empty MutableLiveData behind getSmResponseEndLiveData; LazyKt.lazy runs invoke on
 * first access and caches the holder for the view model.
 */
package com.vallavan.hktk.videochat.mvp.video.call.agora;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.SMResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class SmResponseEndLiveDataFactory extends Lambda<MutableLiveData<Resource2<SMResponse>>> implements Function0<MutableLiveData<Resource2<SMResponse>>> {
    public static final SmResponseEndLiveDataFactory INSTANCE = new SmResponseEndLiveDataFactory();

    public SmResponseEndLiveDataFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<SMResponse>> invoke() {
        // The holder has no value until endVideoSm posts loading.
        return new MutableLiveData<>();
    }
}
