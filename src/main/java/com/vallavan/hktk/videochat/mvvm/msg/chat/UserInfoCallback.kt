package com.vallavan.hktk.videochat.mvvm.msg.chat

import io.reactivex.disposables.Disposable
/**
 * Ignores the Disposable it receives, even null, and calls postLiveData on the view model's
 * userInfoData.
 */
class UserInfoCallback(private val chatViewModel: ChatViewModel) : (Disposable?) -> Unit {
  override fun invoke(disposable: Disposable?) {
    chatViewModel.postLiveData(chatViewModel.userInfoData)
  }
}
