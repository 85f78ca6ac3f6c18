/*
 * Every invoke produces a separate, empty MutableLiveData for Resource2-wrapped
 * ReceivedRewardResponse values, and no instance is reused.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.model.ReceivedRewardResponse
import unnamed.Resource2

object ReceivedRewardLiveDataProvider : () -> MutableLiveData<Resource2<ReceivedRewardResponse>> {
    override fun invoke(): MutableLiveData<Resource2<ReceivedRewardResponse>> = MutableLiveData()
}
