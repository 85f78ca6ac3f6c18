/*
 * Supplies a new, empty MutableLiveData of Resource2<NoneResponse> as a no-argument Kotlin
 * function; MeViewModel's lazy delegate calls the shared INSTANCE at most once per view model, on
 * the first getNoneResponseLiveData call.
 */
package com.vallavan.hktk.videochat.mvvm.me;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

/* compiled from: MeViewModel.kt */
public final class NoneResponseLiveDataFactory extends Lambda<MutableLiveData<Resource2<NoneResponse>>> implements Function0<MutableLiveData<Resource2<NoneResponse>>> {
    public static final NoneResponseLiveDataFactory INSTANCE = new NoneResponseLiveDataFactory();

    public NoneResponseLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
