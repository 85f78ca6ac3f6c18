/*
 * Supplies a new, empty MutableLiveData for the ranking list; RankViewModel's lazy delegate calls
 * invoke once, on the first getRankListLiveData call.
 */
package com.vallavan.hktk.videochat.mvvm.rank;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.RankResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class RankListLiveDataFactory extends Lambda<MutableLiveData<Resource2<RankResponse>>>
        implements Function0<MutableLiveData<Resource2<RankResponse>>> {
    /**
     * Stateless, so every view model can share this single instance.
     */
    public static final RankListLiveDataFactory INSTANCE = new RankListLiveDataFactory();

    public RankListLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<RankResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
