/*
 * Every invoke produces a separate, empty MutableLiveData for Resource2-wrapped
 * ReceiveGiftPushModel values, so no instance is reused.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.model.ReceiveGiftPushModel
import unnamed.Resource2

object ReceiveGiftPushLiveDataProvider : () -> MutableLiveData<Resource2<ReceiveGiftPushModel>> {
    override fun invoke(): MutableLiveData<Resource2<ReceiveGiftPushModel>> = MutableLiveData()
}
