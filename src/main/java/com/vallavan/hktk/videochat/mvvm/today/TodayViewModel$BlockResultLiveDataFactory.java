/*
 * Supplies the block-result LiveData for TodayViewModel: the shared INSTANCE is handed to a lazy
 * delegate, which calls invoke once, on first read of getBlockResultLiveData, to build an empty
 * MutableLiveData.
 */
package com.vallavan.hktk.videochat.mvvm.today;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.BlockResultResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class TodayViewModel$BlockResultLiveDataFactory
        extends Lambda<MutableLiveData<Resource2<BlockResultResponse>>>
        implements Function0<MutableLiveData<Resource2<BlockResultResponse>>> {
    public static final TodayViewModel$BlockResultLiveDataFactory INSTANCE = new TodayViewModel$BlockResultLiveDataFactory();

    public TodayViewModel$BlockResultLiveDataFactory() {
        // Arity 0 marks this as a function of no arguments, matching Function0.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<BlockResultResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
