/*
 * Supplies a new, empty MutableLiveData of Resource2<CustomIdResponse> as a no-argument Kotlin
 * function; MeViewModel hands the shared INSTANCE to LazyKt.lazy, so it runs at most once per view
 * model, on the first getCustomIdLiveData call.
 */
package com.vallavan.hktk.videochat.mvvm.me;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.CustomIdResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

/* compiled from: MeViewModel.kt */
public final class CustomIdLiveDataFactory extends Lambda<MutableLiveData<Resource2<CustomIdResponse>>> implements Function0<MutableLiveData<Resource2<CustomIdResponse>>> {
    public static final CustomIdLiveDataFactory INSTANCE = new CustomIdLiveDataFactory();

    public CustomIdLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<CustomIdResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
