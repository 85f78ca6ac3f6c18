/*
 * Creates a new, empty MutableLiveData for Resource2<VideoStroviesResponse>. The view model's
 * videoStroviesLiveData calls the shared INSTANCE once, lazily, and fetchVideoStrovies then posts
 * loading, each requested page or an error into it.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.VideoStroviesResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class VideoStroviesLiveDataFactory
        extends Lambda<MutableLiveData<Resource2<VideoStroviesResponse>>>
        implements Function0<MutableLiveData<Resource2<VideoStroviesResponse>>> {
    public static final VideoStroviesLiveDataFactory INSTANCE;

    public VideoStroviesLiveDataFactory() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<VideoStroviesResponse>> invoke() {
        return new MutableLiveData<>();
    }

    static {
        VideoStroviesLiveDataFactory instance = new VideoStroviesLiveDataFactory();
        INSTANCE = instance;
    }
}
