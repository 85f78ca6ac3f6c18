/*
 * Creates a new, empty MutableLiveData for Resource2<UploadVideoResponse>. The view model's
 * uploadVideoLiveData calls it once, lazily, and that holder then carries the upload stages,
 * percentages and errors from uploadLocalVideo, UploadProgressListener and uploadVideo.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.UploadVideoResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class UploadVideoLiveDataFactory
        extends Lambda<MutableLiveData<Resource2<UploadVideoResponse>>>
        implements Function0<MutableLiveData<Resource2<UploadVideoResponse>>> {
    public static final UploadVideoLiveDataFactory INSTANCE;

    public UploadVideoLiveDataFactory() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<UploadVideoResponse>> invoke() {
        return new MutableLiveData<>();
    }

    static {
        UploadVideoLiveDataFactory instance = new UploadVideoLiveDataFactory();
        INSTANCE = instance;
    }
}
