/*
 * Declares a coroutine continuation: a context plus a callback that receives a result.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> {
	CoroutineContext getContext();

	void resumeWith(Object result);
}
