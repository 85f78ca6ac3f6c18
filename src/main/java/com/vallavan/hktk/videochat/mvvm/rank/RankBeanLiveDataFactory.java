/*
 * Supplies a new, empty MutableLiveData for a single rank entry; RankViewModel passes the shared
 * INSTANCE to a Kotlin lazy delegate, so invoke runs once per view model, on first access.
 */
package com.vallavan.hktk.videochat.mvvm.rank;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.RankResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class RankBeanLiveDataFactory extends Lambda<MutableLiveData<Resource2<RankResponse.RankBean>>>
        implements Function0<MutableLiveData<Resource2<RankResponse.RankBean>>> {
    /**
     * One instance is enough because invoke keeps no state between calls.
     */
    public static final RankBeanLiveDataFactory INSTANCE = new RankBeanLiveDataFactory();

    public RankBeanLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<RankResponse.RankBean>> invoke() {
        return new MutableLiveData<>();
    }
}
