/*
 * Creates a new, empty MutableLiveData for Resource2<PrivateBannerResponse>. The view model's
 * privateBannerLiveData calls the shared INSTANCE once, lazily, and fetchPrivateBanner then posts
 * loading, the banner response or an error into that holder.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.PrivateBannerResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class PrivateBannerLiveDataFactory
        extends Lambda<MutableLiveData<Resource2<PrivateBannerResponse>>>
        implements Function0<MutableLiveData<Resource2<PrivateBannerResponse>>> {
    public static final PrivateBannerLiveDataFactory INSTANCE;

    public PrivateBannerLiveDataFactory() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<PrivateBannerResponse>> invoke() {
        return new MutableLiveData<>();
    }

    static {
        PrivateBannerLiveDataFactory instance = new PrivateBannerLiveDataFactory();
        INSTANCE = instance;
    }
}
