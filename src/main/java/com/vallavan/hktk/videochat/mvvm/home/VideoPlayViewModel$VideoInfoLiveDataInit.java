/*
 * Supplies the initializer for the view model's video-info LiveData, typed for Resource2 of
 * VideoResponse. The shared INSTANCE is passed to LazyKt.lazy, so invoke runs once, on the first
 * getVideoInfo call, and creates an empty MutableLiveData.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.VideoResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class VideoPlayViewModel$VideoInfoLiveDataInit extends Lambda<MutableLiveData<Resource2<VideoResponse>>>
        implements Function0<MutableLiveData<Resource2<VideoResponse>>> {
    public static final VideoPlayViewModel$VideoInfoLiveDataInit INSTANCE = new
            VideoPlayViewModel$VideoInfoLiveDataInit();

    public VideoPlayViewModel$VideoInfoLiveDataInit() {
        // Arity zero, matching Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<VideoResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
