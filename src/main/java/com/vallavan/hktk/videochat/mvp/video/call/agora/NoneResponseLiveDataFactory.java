package com.vallavan.hktk.videochat.mvp.video.call.agora;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import unnamed.LambdaBase;
import unnamed.Resource2;
import unnamed.ZeroArgFunction;

/**
 * Builds the empty LiveData behind noneResponseLiveData, created the first time that lazy field is
 * read.
 */
public final class NoneResponseLiveDataFactory extends LambdaBase<MutableLiveData<Resource2<NoneResponse>>> implements ZeroArgFunction<MutableLiveData<Resource2<NoneResponse>>> {
    public static final NoneResponseLiveDataFactory INSTANCE = new NoneResponseLiveDataFactory();

    public NoneResponseLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
