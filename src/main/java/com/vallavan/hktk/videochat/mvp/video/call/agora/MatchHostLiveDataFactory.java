package com.vallavan.hktk.videochat.mvp.video.call.agora;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.MatchHostResponse;

import unnamed.LambdaBase;
import unnamed.Resource2;
import unnamed.ZeroArgFunction;

/**
 * Builds the LiveData for getMatchHost results. It is created once, on first access of
 * matchHostLiveData.
 */
public final class MatchHostLiveDataFactory extends LambdaBase<MutableLiveData<Resource2<MatchHostResponse>>> implements ZeroArgFunction<MutableLiveData<Resource2<MatchHostResponse>>> {
    public static final MatchHostLiveDataFactory INSTANCE = new MatchHostLiveDataFactory();

    public MatchHostLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<MatchHostResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
