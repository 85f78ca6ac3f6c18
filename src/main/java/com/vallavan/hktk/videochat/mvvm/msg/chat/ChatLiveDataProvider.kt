/*
 * Each invoke returns a fresh, empty MutableLiveData for Resource2-wrapped gift download results,
 * and nothing is cached between calls.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import unnamed.GiftDownloadResult
import unnamed.Resource2

object ChatLiveDataProvider : () -> MutableLiveData<Resource2<GiftDownloadResult>> {
    override fun invoke(): MutableLiveData<Resource2<GiftDownloadResult>> = MutableLiveData()
}
