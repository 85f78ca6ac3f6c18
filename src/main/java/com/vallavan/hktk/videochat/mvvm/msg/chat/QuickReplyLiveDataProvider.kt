package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.model.QuickReplyResponse
import unnamed.ListResponse
import unnamed.Resource

/**
 * Each call creates an empty LiveData for a resource wrapping a list response.
 */
object QuickReplyLiveDataProvider : () -> MutableLiveData<Resource<ListResponse<QuickReplyResponse>>> {
    override fun invoke(): MutableLiveData<Resource<ListResponse<QuickReplyResponse>>> = MutableLiveData()
}
