/*
 * Each invoke returns its own empty MutableLiveData for Resource2-wrapped TranslateTextResponse
 * lists, so nothing is shared between calls.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse
import unnamed.Resource2

object TranslateTextListProvider : () -> MutableLiveData<Resource2<TranslateTextResponse>> {
    override fun invoke(): MutableLiveData<Resource2<TranslateTextResponse>> = MutableLiveData()
}
