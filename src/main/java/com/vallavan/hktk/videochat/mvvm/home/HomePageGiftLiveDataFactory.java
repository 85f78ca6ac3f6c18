/*
 * Creates a new, empty MutableLiveData for Resource2<HomePageGiftResponse>. The view model's
 * homePageGiftLiveData calls the shared INSTANCE once, lazily, and fetchGiftList then posts
 * loading, the gift response or an error into that holder.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.HomePageGiftResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class HomePageGiftLiveDataFactory
        extends Lambda<MutableLiveData<Resource2<HomePageGiftResponse>>>
        implements Function0<MutableLiveData<Resource2<HomePageGiftResponse>>> {
    public static final HomePageGiftLiveDataFactory INSTANCE;

    public HomePageGiftLiveDataFactory() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<HomePageGiftResponse>> invoke() {
        return new MutableLiveData<>();
    }

    static {
        HomePageGiftLiveDataFactory instance = new HomePageGiftLiveDataFactory();
        INSTANCE = instance;
    }
}
