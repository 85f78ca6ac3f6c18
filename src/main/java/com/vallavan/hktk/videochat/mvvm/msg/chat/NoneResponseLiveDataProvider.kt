/*
 * Each invoke yields a new, empty MutableLiveData for Resource2-wrapped NoneResponse results and
 * never returns a shared instance.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.http.model.NoneResponse
import unnamed.Resource2

object NoneResponseLiveDataProvider : () -> MutableLiveData<Resource2<NoneResponse>> {
    override fun invoke(): MutableLiveData<Resource2<NoneResponse>> = MutableLiveData()
}
