package com.vallavan.hktk.videochat.mvvm.rank;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.RankResponse;

import unnamed.Function0;
import unnamed.Lambda;
import unnamed.Resource;

/**
 * This supplies the lazy rankListLiveData field. Each invoke returns a new MutableLiveData that
 * holds no value until the first post.
 */
public final class RankListLiveDataFactory extends Lambda<MutableLiveData<Resource<RankResponse>>>
        implements Function0<MutableLiveData<Resource<RankResponse>>> {
    public static final RankListLiveDataFactory INSTANCE = new RankListLiveDataFactory();

    public RankListLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource<RankResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
