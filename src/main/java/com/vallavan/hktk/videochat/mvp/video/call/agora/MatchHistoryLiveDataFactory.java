package com.vallavan.hktk.videochat.mvp.video.call.agora;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.MatchHistoryResponse;

import unnamed.LambdaBase;
import unnamed.ListResponse;
import unnamed.Resource2;
import unnamed.ZeroArgFunction;

/**
 * Builds the empty LiveData behind matchHistoryLiveData. It holds no value until something posts
 * to it.
 */
public final class MatchHistoryLiveDataFactory extends LambdaBase<MutableLiveData<Resource2<ListResponse<MatchHistoryResponse>>>> implements ZeroArgFunction<MutableLiveData<Resource2<ListResponse<MatchHistoryResponse>>>> {
    public static final MatchHistoryLiveDataFactory INSTANCE = new MatchHistoryLiveDataFactory();

    public MatchHistoryLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ListResponse<MatchHistoryResponse>>> invoke() {
        return new MutableLiveData<>();
    }
}
