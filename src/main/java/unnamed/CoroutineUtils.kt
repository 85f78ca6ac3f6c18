/*
 * Starts a suspend block directly on the calling thread, with no dispatcher hop. The first
 * function reports every outcome, synchronous or suspended, to a completion continuation. The
 * second runs a block in a ScopeCoroutine and returns its value at once, throws its exception, or
 * returns COROUTINE_SUSPENDED when the result has to wait. The suppressions are needed to reach
 * internal kotlinx.coroutines APIs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * 在当前线程直接启动协程，不经过调度器
 */
internal fun <R, T> (suspend R.() -> T).startInCurrentThread(receiver: R, completion: Continuation<T>) {
    // Debug probes may wrap completion, so the result is reported through actualCompletion.
    val actualCompletion = probeCoroutineCreated(completion)
    val result: Any?
    try {
        val context = completion.context
        // Thread context elements of the coroutine are installed for the synchronous part and
        // restored even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            result = startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (throwable: Throwable) {
        // A synchronous throw is delivered to the completion instead of escaping to the caller.
        actualCompletion.resumeWithException(throwable)
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        actualCompletion.resume(result as T)
    }
}

/**
 * 在当前线程直接执行 block；挂起时返回 COROUTINE_SUSPENDED，否则返回结果或抛出异常
 */
internal fun <T, R> ScopeCoroutine<T>.startInCurrentThreadOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    initParentJob()
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (throwable: Throwable) {
        CompletedExceptionally(throwable)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    // COMPLETING_WAITING_CHILDREN means child jobs are still running, so the caller suspends and
    // is resumed through uCont once they finish.
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        throw recoverStackTrace(state.cause, uCont)
    }
    return state.unboxState()
}
