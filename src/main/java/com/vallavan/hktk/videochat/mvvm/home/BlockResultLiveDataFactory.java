/*
 * Creates a new, empty MutableLiveData for Resource2<BlockResultResponse>. The view model's
 * blockResultLiveData calls it once, lazily, and that holder then gets the loading state, the
 * BlockResultResponse built from the block action, or errors.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.BlockResultResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class BlockResultLiveDataFactory
        extends Lambda<MutableLiveData<Resource2<BlockResultResponse>>>
        implements Function0<MutableLiveData<Resource2<BlockResultResponse>>> {
    public static final BlockResultLiveDataFactory INSTANCE;

    public BlockResultLiveDataFactory() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<BlockResultResponse>> invoke() {
        return new MutableLiveData<>();
    }

    static {
        BlockResultLiveDataFactory instance = new BlockResultLiveDataFactory();
        INSTANCE = instance;
    }
}
