/*
 * Creates a new, empty MutableLiveData for Resource2<NoneResponse>. The view model's
 * followLiveData calls the shared INSTANCE once, lazily, and FollowCallback and followBody then
 * post loading, success or error into it.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class FollowLiveDataFactory
        extends Lambda<MutableLiveData<Resource2<NoneResponse>>>
        implements Function0<MutableLiveData<Resource2<NoneResponse>>> {
    public static final FollowLiveDataFactory INSTANCE;

    public FollowLiveDataFactory() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData<>();
    }

    static {
        FollowLiveDataFactory instance = new FollowLiveDataFactory();
        INSTANCE = instance;
    }
}
