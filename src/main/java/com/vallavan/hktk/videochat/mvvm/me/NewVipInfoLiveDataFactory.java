package com.vallavan.hktk.videochat.mvvm.me;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.NewVipInfoResponse;

import unnamed.LambdaBase;
import unnamed.Resource2;
import unnamed.Supplier;

/* compiled from: MeViewModel.kt */
public final class NewVipInfoLiveDataFactory extends LambdaBase<MutableLiveData<Resource2<NewVipInfoResponse>>> implements Supplier<MutableLiveData<Resource2<NewVipInfoResponse>>> {
    /**
     * A single shared supplier for newVipInfoLiveData. Each invoke returns a new MutableLiveData
     * holding no value yet.
     */
    public static final NewVipInfoLiveDataFactory INSTANCE = new NewVipInfoLiveDataFactory();

    public NewVipInfoLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NewVipInfoResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
