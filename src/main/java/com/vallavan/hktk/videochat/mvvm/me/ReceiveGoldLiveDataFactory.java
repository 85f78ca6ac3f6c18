package com.vallavan.hktk.videochat.mvvm.me;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.ReceiveGoldResponse;

import unnamed.LambdaBase;
import unnamed.Resource2;
import unnamed.Supplier;

/* compiled from: MeViewModel.kt */
public final class ReceiveGoldLiveDataFactory extends LambdaBase<MutableLiveData<Resource2<ReceiveGoldResponse>>> implements Supplier<MutableLiveData<Resource2<ReceiveGoldResponse>>> {
    /**
     * A single shared supplier for receiveGoldLiveData. Each invoke returns a new MutableLiveData
     * holding no value yet.
     */
    public static final ReceiveGoldLiveDataFactory INSTANCE = new ReceiveGoldLiveDataFactory();

    public ReceiveGoldLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ReceiveGoldResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
