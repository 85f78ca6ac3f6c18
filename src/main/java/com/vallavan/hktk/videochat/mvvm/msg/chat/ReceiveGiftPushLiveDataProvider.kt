package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.model.ReceiveGiftPushModel
import unnamed.Resource

/**
 * Each call builds a new, empty LiveData, which holds no value until something posts one.
 */
object ReceiveGiftPushLiveDataProvider : () -> MutableLiveData<Resource<ReceiveGiftPushModel>> {
    override fun invoke(): MutableLiveData<Resource<ReceiveGiftPushModel>> = MutableLiveData()
}
