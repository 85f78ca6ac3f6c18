/*
 * Supplies the LiveData that TodayViewModel's publish flow posts to, covering both the file upload
 * and the status request; the lazy delegate invokes the shared INSTANCE once to build it.
 */
package com.vallavan.hktk.videochat.mvvm.today;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class TodayViewModel$PublishLiveDataFactory extends Lambda<MutableLiveData<Resource2<NoneResponse>>>
        implements Function0<MutableLiveData<Resource2<NoneResponse>>> {
    public static final TodayViewModel$PublishLiveDataFactory INSTANCE = new TodayViewModel$PublishLiveDataFactory();

    public TodayViewModel$PublishLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        // Starts with no value, so observers see nothing until the first loading post.
        return new MutableLiveData<>();
    }
}
