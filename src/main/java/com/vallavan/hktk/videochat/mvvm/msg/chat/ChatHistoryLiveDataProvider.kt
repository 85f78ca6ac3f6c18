/*
 * Each invoke builds a new, empty MutableLiveData for chat history results, so no two callers
 * share one holder.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.model.response.ChatHistoryResponse
import unnamed.Resource2

object ChatHistoryLiveDataProvider : () -> MutableLiveData<Resource2<ChatHistoryResponse>> {
    override fun invoke(): MutableLiveData<Resource2<ChatHistoryResponse>> = MutableLiveData()
}
