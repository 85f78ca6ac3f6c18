/*
 * Stateless singleton zero-argument function that yields a fresh, empty live-data holder for
 * NoneResponse results.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import androidx.lifecycle.MutableLiveData
import com.vallavan.hktk.videochat.http.model.NoneResponse
import kotlin.jvm.internal.Lambda as LambdaBase
import unnamed.Resource2
import kotlin.jvm.functions.Function0 as ZeroArgFunction
/**
 * The argument 0 passed to the lambda base class is its arity, which matches the Function0
 * interface.
 */
object NoneResponseLiveDataFactory :
    LambdaBase<MutableLiveData<Resource2<NoneResponse>>>(0),
    ZeroArgFunction<MutableLiveData<Resource2<NoneResponse>>> {
    override fun invoke(): MutableLiveData<Resource2<NoneResponse>> {
        return MutableLiveData<Resource2<NoneResponse>>()
    }
}
