package com.vallavan.hktk.videochat.mvvm.me;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.CustomIdResponse;

import unnamed.LambdaBase;
import unnamed.Resource2;
import unnamed.Supplier;

/* compiled from: MeViewModel.kt */
public final class CustomIdLiveDataFactory extends LambdaBase<MutableLiveData<Resource2<CustomIdResponse>>> implements Supplier<MutableLiveData<Resource2<CustomIdResponse>>> {
    /**
     * A single shared supplier for customIdLiveData. Each invoke returns a new MutableLiveData
     * holding no value yet.
     */
    public static final CustomIdLiveDataFactory INSTANCE = new CustomIdLiveDataFactory();

    public CustomIdLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<CustomIdResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
