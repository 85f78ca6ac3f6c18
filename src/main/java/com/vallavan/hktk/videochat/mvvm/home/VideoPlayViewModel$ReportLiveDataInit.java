/*
 * Supplies the initializer for the view model's report-result LiveData. The shared INSTANCE is
 * passed to LazyKt.lazy, so invoke runs once, on the first getReportResult call, and creates an
 * empty MutableLiveData.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class VideoPlayViewModel$ReportLiveDataInit extends Lambda<MutableLiveData<Resource2<NoneResponse>>>
        implements Function0<MutableLiveData<Resource2<NoneResponse>>> {
    public static final VideoPlayViewModel$ReportLiveDataInit INSTANCE = new
            VideoPlayViewModel$ReportLiveDataInit();

    public VideoPlayViewModel$ReportLiveDataInit() {
        // Arity zero, matching Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
