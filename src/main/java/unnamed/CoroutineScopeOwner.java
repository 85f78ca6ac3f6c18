package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * An interface exposing a coroutine context.
 */
public interface CoroutineScopeOwner {
    /**
     * The single member; each implementation decides which context it exposes.
     */
    CoroutineContext getCoroutineContext();
}
