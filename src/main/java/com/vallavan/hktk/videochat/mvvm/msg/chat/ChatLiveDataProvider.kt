package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import unnamed.ChatResponse
import unnamed.Resource

/**
 * Returns a new empty LiveData on each call; its value stays null until posted.
 */
object ChatLiveDataProvider : () -> MutableLiveData<Resource<ChatResponse>> {
    override fun invoke(): MutableLiveData<Resource<ChatResponse>> = MutableLiveData()
}
