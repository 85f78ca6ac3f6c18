/*
 * Routes an exception raised in a coroutine to the CoroutineExceptionHandler in its context, or to
 * the kotlinx default uncaught handling when the context has none. If the handler itself throws,
 * combineExceptions merges that failure with the original exception and passes the result to the
 * default handling.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.ExceptionsKt;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;

public final class CoroutineExceptions {
    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        try {
            CoroutineExceptionHandler coroutineExceptionHandler = context.get(CoroutineExceptionHandler.Key);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(context, exception);
                return;
            }
        } catch (Throwable t) {
            // The handler's own failure is reported together with the original exception, so
            // neither is lost.
            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, combineExceptions(exception, t));
            return;
        }
        // No handler in the context: fall back to the default handling.
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
    }

    public static final Throwable combineExceptions(Throwable originalException, Throwable thrownException) {
        // When the handler rethrew the same throwable, it is returned unwrapped, so it does not
        // appear as both cause and suppressed.
        if (originalException == thrownException) {
            return originalException;
        }
        // The handler's failure becomes the cause and the original exception is attached as
        // suppressed.
        RuntimeException exception = new RuntimeException("Exception while trying to handle coroutine exception", thrownException);
        ExceptionsKt.addSuppressed(exception, originalException);
        return exception;
    }
}
