/*
 * Builds the empty MutableLiveData behind getSmResponseLiveData; LazyKt.lazy runs invoke once and
 * the view model then reuses that holder.
 */
package com.vallavan.hktk.videochat.mvp.video.call.agora;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.SMResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class SmResponseLiveDataFactory extends Lambda<MutableLiveData<Resource2<SMResponse>>> implements Function0<MutableLiveData<Resource2<SMResponse>>> {
    public static final SmResponseLiveDataFactory INSTANCE = new SmResponseLiveDataFactory();

    public SmResponseLiveDataFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<SMResponse>> invoke() {
        // The holder has no value until startVideoSm posts loading.
        return new MutableLiveData<>();
    }
}
