/*
 * Supplies a new, empty MutableLiveData of Resource2<UploadPrivateVideoResponse> as a no-argument
 * Kotlin function; MeViewModel's lazy delegate calls the shared INSTANCE at most once per view
 * model, on the first getUploadPrivateVideoLiveData call.
 */
package com.vallavan.hktk.videochat.mvvm.me;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.UploadPrivateVideoResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

/* compiled from: MeViewModel.kt */
public final class UploadPrivateVideoLiveDataFactory extends Lambda<MutableLiveData<Resource2<UploadPrivateVideoResponse>>> implements Function0<MutableLiveData<Resource2<UploadPrivateVideoResponse>>> {
    public static final UploadPrivateVideoLiveDataFactory INSTANCE = new UploadPrivateVideoLiveDataFactory();

    public UploadPrivateVideoLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<UploadPrivateVideoResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
