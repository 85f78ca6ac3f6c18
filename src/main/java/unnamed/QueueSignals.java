/*
 * Holds distinct sentinel objects that queue operations return instead of an element, to report
 * success, failure or an invoked close handler.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

/**
 * Marker objects for queue operation results.
 */
public final class QueueSignals {

    public static final Object OFFER_SUCCESS = new Symbol("OFFER_SUCCESS");
    public static final Object OFFER_FAILED = new Symbol("OFFER_FAILED");
    public static final Object POLL_FAILED = new Symbol("POLL_FAILED");
    public static final Object ENQUEUE_FAILED = new Symbol("ENQUEUE_FAILED");
    public static final Object ON_CLOSE_HANDLER_INVOKED = new Symbol("ON_CLOSE_HANDLER_INVOKED");

}
