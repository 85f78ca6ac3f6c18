package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.model.response.ChatHistoryResponse
import unnamed.Resource

/**
 * Builds a new, empty LiveData for chat history each time it is called.
 */
object ChatHistoryLiveDataProvider : () -> MutableLiveData<Resource<ChatHistoryResponse>> {
    override fun invoke(): MutableLiveData<Resource<ChatHistoryResponse>> = MutableLiveData()
}
