/*
 * Supplies a new, empty MutableLiveData of Resource2<UploadVideoResponse> as a no-argument Kotlin
 * function; MeViewModel's lazy delegate calls the shared INSTANCE at most once per view model, on
 * the first getUploadVideoLiveData call.
 */
package com.vallavan.hktk.videochat.mvvm.me;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.UploadVideoResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

/* compiled from: MeViewModel.kt */
public final class UploadVideoLiveDataFactory extends Lambda<MutableLiveData<Resource2<UploadVideoResponse>>> implements Function0<MutableLiveData<Resource2<UploadVideoResponse>>> {
    public static final UploadVideoLiveDataFactory INSTANCE = new UploadVideoLiveDataFactory();

    public UploadVideoLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<UploadVideoResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
