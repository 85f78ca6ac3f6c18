/*
 * Creates a new, empty MutableLiveData for Resource2<NoneResponse>. The view model's
 * reportLiveData calls the shared INSTANCE once, lazily. reportBody posts only success or error
 * into it, because that request has no doOnSubscribe step.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class ReportLiveDataFactory
        extends Lambda<MutableLiveData<Resource2<NoneResponse>>>
        implements Function0<MutableLiveData<Resource2<NoneResponse>>> {
    public static final ReportLiveDataFactory INSTANCE;

    public ReportLiveDataFactory() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<NoneResponse>> invoke() {
        return new MutableLiveData<>();
    }

    static {
        ReportLiveDataFactory instance = new ReportLiveDataFactory();
        INSTANCE = instance;
    }
}
