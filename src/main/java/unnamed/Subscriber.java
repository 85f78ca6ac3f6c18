/*
 * A single-method interface, so a lambda can serve as the handler.
 */
package unnamed;

/**
 * Handler of one event type for the EventBus interface.
 */
public interface Subscriber<T> {
    /**
     * Called once for each event of type T.
     */
    void onEvent(T event);
}
