/*
 * Supplies a new, empty MutableLiveData for send-message results; RankViewModel's lazy delegate
 * calls invoke once, when getSendMsgLiveData is first read.
 */
package com.vallavan.hktk.videochat.mvvm.rank;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.SendMsgResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;

public final class SendMsgLiveDataFactory extends Lambda<MutableLiveData<Resource2<SendMsgResponse>>>
        implements Function0<MutableLiveData<Resource2<SendMsgResponse>>> {
    /**
     * Holds no state, so all view models can share this one instance.
     */
    public static final SendMsgLiveDataFactory INSTANCE = new SendMsgLiveDataFactory();

    public SendMsgLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<SendMsgResponse>> invoke() {
        return new MutableLiveData<>();
    }
}
