/*
 * Provides the Function0 singleton that lazily creates CustomerCareViewModel's upload LiveData,
 * into which both S3 transfer listeners post progress, completion and failure values.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.UploadVideoResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class UploadVideoLiveDataFactory extends Lambda<MutableLiveData<Resource2<UploadVideoResponse>>>
        implements Function0<MutableLiveData<Resource2<UploadVideoResponse>>> {
    public static final UploadVideoLiveDataFactory INSTANCE = new UploadVideoLiveDataFactory();

    public UploadVideoLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<UploadVideoResponse>> invoke() {
        // A new, empty holder, created the first time getUploadVideoLiveData is called.
        return new MutableLiveData<>();
    }
}
