/*
 * Provides the Function0 singleton that lazily creates CustomerCareViewModel's translation
 * LiveData, which holds the loading, TranslateTextResponse or error states from translateText.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.TranslateTextResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class TranslateTextLiveDataFactory extends Lambda<MutableLiveData<Resource2<TranslateTextResponse>>>
        implements Function0<MutableLiveData<Resource2<TranslateTextResponse>>> {
    public static final TranslateTextLiveDataFactory INSTANCE = new TranslateTextLiveDataFactory();

    public TranslateTextLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<TranslateTextResponse>> invoke() {
        // The holder is returned empty, and translateText posts a loading state on subscribe
        // before any response.
        return new MutableLiveData<>();
    }
}
