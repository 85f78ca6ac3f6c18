/*
 * Creates a new, empty MutableLiveData for Resource2<NoneResponse>. UserHomePageViewModel hands
 * the shared INSTANCE to LazyKt.lazy, so its blockLiveData holder is built on the first
 * getBlockLiveData call.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class BlockLiveDataFactory
        extends Lambda<MutableLiveData<Resource2<NoneResponse>>>
        implements Function0<MutableLiveData<Resource2<NoneResponse>>> {
    public static final BlockLiveDataFactory INSTANCE;

    public BlockLiveDataFactory() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData<>();
    }

    static {
        BlockLiveDataFactory instance = new BlockLiveDataFactory();
        INSTANCE = instance;
    }
}
