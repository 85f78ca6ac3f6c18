package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse
import unnamed.Resource

/**
 * Creates a new empty LiveData on each call for translation list responses.
 */
object TranslateTextListProvider : () -> MutableLiveData<Resource<TranslateTextResponse>> {
    override fun invoke(): MutableLiveData<Resource<TranslateTextResponse>> = MutableLiveData()
}
