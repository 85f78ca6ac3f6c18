/*
 * Acts as a callback that takes a Disposable. Invoke delegates to refresh, which hands the view
 * model's chatHistoryData to postLiveData.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import io.reactivex.disposables.Disposable
class ChatRefreshAction(private val model: ChatViewModel) : (Disposable) -> Unit {
 
    override fun invoke(disposable: Disposable) {
        refresh(disposable)
    }

    fun refresh(disposable: Disposable) {
        model.apply {
            postLiveData(chatHistoryData)
        }
    }
}
