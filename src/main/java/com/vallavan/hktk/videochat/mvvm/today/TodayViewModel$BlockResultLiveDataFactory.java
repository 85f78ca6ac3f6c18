package com.vallavan.hktk.videochat.mvvm.today;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.BlockResultResponse;

import unnamed.LambdaBase;
import unnamed.Resource2;
import unnamed.ZeroArgFunction;

/**
 * Supplies the empty LiveData for blockResultLiveData$delegate; it holds no value until block
 * posts, and INSTANCE is shared.
 */
public final class TodayViewModel$BlockResultLiveDataFactory
        extends LambdaBase<MutableLiveData<Resource2<BlockResultResponse>>>
        implements ZeroArgFunction<MutableLiveData<Resource2<BlockResultResponse>>> {
    public static final TodayViewModel$BlockResultLiveDataFactory INSTANCE = new TodayViewModel$BlockResultLiveDataFactory();

    public TodayViewModel$BlockResultLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<BlockResultResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
