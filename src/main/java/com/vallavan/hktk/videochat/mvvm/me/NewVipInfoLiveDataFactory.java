/*
 * Supplies a new, empty MutableLiveData of Resource2<NewVipInfoResponse> as a no-argument Kotlin
 * function; MeViewModel's lazy delegate calls the shared INSTANCE at most once per view model, on
 * the first getNewVipInfoLiveData call.
 */
package com.vallavan.hktk.videochat.mvvm.me;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.NewVipInfoResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

/* compiled from: MeViewModel.kt */
public final class NewVipInfoLiveDataFactory extends Lambda<MutableLiveData<Resource2<NewVipInfoResponse>>> implements Function0<MutableLiveData<Resource2<NewVipInfoResponse>>> {
    public static final NewVipInfoLiveDataFactory INSTANCE = new NewVipInfoLiveDataFactory();

    public NewVipInfoLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NewVipInfoResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
