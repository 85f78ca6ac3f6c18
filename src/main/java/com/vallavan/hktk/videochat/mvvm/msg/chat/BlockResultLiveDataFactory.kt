/*
 * Stateless singleton zero-argument function that yields a fresh, empty live-data holder for block
 * results.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.model.BlockResultResponse
import kotlin.jvm.internal.Lambda as LambdaBase
import unnamed.Resource2
import kotlin.jvm.functions.Function0 as ZeroArgFunction
object BlockResultLiveDataFactory :
    LambdaBase<MutableLiveData<Resource2<BlockResultResponse>>>(0),
    ZeroArgFunction<MutableLiveData<Resource2<BlockResultResponse>>> {
    override fun invoke(): MutableLiveData<Resource2<BlockResultResponse>> {
        // Each call builds a new holder that no other caller shares, and its value stays null
        // until something sets it.
        return MutableLiveData<Resource2<BlockResultResponse>>()
    }
}
