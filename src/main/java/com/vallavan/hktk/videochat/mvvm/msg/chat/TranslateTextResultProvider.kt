package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse
import unnamed.Resource

/**
 * Uses the same response type as TranslateTextListProvider, but builds a separate holder per call.
 */
object TranslateTextResultProvider : () -> MutableLiveData<Resource<TranslateTextResponse>> {
    override fun invoke(): MutableLiveData<Resource<TranslateTextResponse>> = MutableLiveData()
}
