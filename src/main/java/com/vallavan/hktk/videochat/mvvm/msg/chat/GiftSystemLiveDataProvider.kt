/*
 * Each invoke creates a new, empty MutableLiveData for Resource2-wrapped gift system responses, so
 * each caller owns its own instance.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.model.response.GiftSystemResponse
import unnamed.Resource2

object GiftSystemLiveDataProvider : () -> MutableLiveData<Resource2<GiftSystemResponse>> {
    override fun invoke(): MutableLiveData<Resource2<GiftSystemResponse>> = MutableLiveData()
}
