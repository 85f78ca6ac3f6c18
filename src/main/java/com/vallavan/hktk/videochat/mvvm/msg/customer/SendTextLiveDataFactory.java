/*
 * Provides the Function0 singleton that lazily creates CustomerCareViewModel's send-text LiveData,
 * which carries the sent SendTextBean once the server assigns its mid.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.SendTextBean;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class SendTextLiveDataFactory extends Lambda<MutableLiveData<Resource2<SendTextBean>>>
        implements Function0<MutableLiveData<Resource2<SendTextBean>>> {
    public static final SendTextLiveDataFactory INSTANCE = new SendTextLiveDataFactory();

    public SendTextLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<SendTextBean>> invoke() {
        // Each call returns a distinct empty holder, and the lazy wrapper makes one call per view
        // model.
        return new MutableLiveData<>();
    }
}
