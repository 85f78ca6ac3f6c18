/*
 * Each invoke hands out a new, empty MutableLiveData for Resource2-wrapped SendTextBean results,
 * never a shared one.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.model.SendTextBean
import unnamed.Resource2

object SendTextLiveDataProvider : () -> MutableLiveData<Resource2<SendTextBean>> {
    override fun invoke(): MutableLiveData<Resource2<SendTextBean>> = MutableLiveData()
}
