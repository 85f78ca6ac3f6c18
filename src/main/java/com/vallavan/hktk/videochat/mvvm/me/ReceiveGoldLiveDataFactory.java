/*
 * Supplies a new, empty MutableLiveData of Resource2<ReceiveGoldResponse> as a no-argument Kotlin
 * function; MeViewModel's lazy delegate calls the shared INSTANCE at most once per view model, on
 * the first getReceiveGoldLiveData call.
 */
package com.vallavan.hktk.videochat.mvvm.me;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.ReceiveGoldResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

/* compiled from: MeViewModel.kt */
public final class ReceiveGoldLiveDataFactory extends Lambda<MutableLiveData<Resource2<ReceiveGoldResponse>>> implements Function0<MutableLiveData<Resource2<ReceiveGoldResponse>>> {
    public static final ReceiveGoldLiveDataFactory INSTANCE = new ReceiveGoldLiveDataFactory();

    public ReceiveGoldLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ReceiveGoldResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
