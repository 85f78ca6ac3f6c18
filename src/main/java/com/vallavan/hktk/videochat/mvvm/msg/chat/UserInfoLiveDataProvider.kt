/*
 * Each invoke creates a fresh, empty MutableLiveData for Resource2-wrapped UserInfoResponse data,
 * so every caller gets a separate holder.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.model.response.UserInfoResponse
import unnamed.Resource2

object UserInfoLiveDataProvider : () -> MutableLiveData<Resource2<UserInfoResponse>> {
    override fun invoke(): MutableLiveData<Resource2<UserInfoResponse>> = MutableLiveData()
}
