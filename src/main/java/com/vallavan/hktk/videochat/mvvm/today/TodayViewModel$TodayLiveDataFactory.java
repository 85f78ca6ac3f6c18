/*
 * Supplies the LiveData that carries pages of TodayResponse lists for TodayViewModel; the lazy
 * delegate calls invoke on the shared INSTANCE once, on the first read of getTodayLiveData.
 */
package com.vallavan.hktk.videochat.mvvm.today;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.TodayResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.ListResponse;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class TodayViewModel$TodayLiveDataFactory
        extends Lambda<MutableLiveData<Resource2<ListResponse<TodayResponse>>>>
        implements Function0<MutableLiveData<Resource2<ListResponse<TodayResponse>>>> {
    public static final TodayViewModel$TodayLiveDataFactory INSTANCE = new TodayViewModel$TodayLiveDataFactory();

    public TodayViewModel$TodayLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ListResponse<TodayResponse>>> invoke() {
        // Empty at first; fetchList posts loading to it before any page result arrives.
        return new MutableLiveData<>();
    }
}
