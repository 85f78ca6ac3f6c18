/*
 * Each invoke creates a new, empty MutableLiveData carrying a Resource2-wrapped ListResponse of
 * QuickReplyResponse items, so callers never share one instance.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.model.QuickReplyResponse
import unnamed.ListResponse
import unnamed.Resource2

object QuickReplyLiveDataProvider : () -> MutableLiveData<Resource2<ListResponse<QuickReplyResponse>>> {
    override fun invoke(): MutableLiveData<Resource2<ListResponse<QuickReplyResponse>>> = MutableLiveData()
}
