/*
 * Provides the Function0 singleton that LazyKt.lazy runs once per CustomerCareViewModel to create
 * its chat history MutableLiveData, so each view model gets its own holder on first read.
 */
package com.vallavan.hktk.videochat.mvvm.msg.customer;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.ChatHistoryResponse;

import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.jvm.functions.Function0;

public final class ChatHistoryLiveDataFactory extends Lambda<MutableLiveData<Resource2<ChatHistoryResponse>>>
        implements Function0<MutableLiveData<Resource2<ChatHistoryResponse>>> {
    public static final ChatHistoryLiveDataFactory INSTANCE = new ChatHistoryLiveDataFactory();

    public ChatHistoryLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Resource2<ChatHistoryResponse>> invoke() {
        // The holder starts empty, and the loading state posted on subscribe is its first value.
        return new MutableLiveData<>();
    }
}
