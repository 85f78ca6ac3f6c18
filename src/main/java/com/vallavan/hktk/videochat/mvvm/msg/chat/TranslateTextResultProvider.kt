/*
 * Each invoke returns its own empty MutableLiveData for a Resource2-wrapped TranslateTextResponse
 * result, so nothing is shared between calls.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse
import unnamed.Resource2

object TranslateTextResultProvider : () -> MutableLiveData<Resource2<TranslateTextResponse>> {
    override fun invoke(): MutableLiveData<Resource2<TranslateTextResponse>> = MutableLiveData()
}
