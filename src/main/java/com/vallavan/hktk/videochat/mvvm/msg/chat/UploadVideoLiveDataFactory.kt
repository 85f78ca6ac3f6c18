/*
 * Gives a new, empty MutableLiveData for upload-video results on each call, so it can be passed
 * wherever a factory function is expected.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.model.UploadVideoResponse
import unnamed.Resource2

object UploadVideoLiveDataFactory : () -> MutableLiveData<Resource2<UploadVideoResponse>> {
  override fun invoke(): MutableLiveData<Resource2<UploadVideoResponse>> {
    return MutableLiveData()
  }
}
