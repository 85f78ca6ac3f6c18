package com.vallavan.hktk.videochat.mvvm.today;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import unnamed.LambdaBase;
import unnamed.Resource2;
import unnamed.ZeroArgFunction;

/**
 * Supplies the empty LiveData for publishLiveData$delegate; INSTANCE holds no state, so all
 * ViewModels share it.
 */
public final class TodayViewModel$PublishLiveDataFactory extends LambdaBase<MutableLiveData<Resource2<NoneResponse>>>
        implements ZeroArgFunction<MutableLiveData<Resource2<NoneResponse>>> {
    public static final TodayViewModel$PublishLiveDataFactory INSTANCE = new TodayViewModel$PublishLiveDataFactory();

    public TodayViewModel$PublishLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
