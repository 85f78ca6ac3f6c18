package unnamed;

import java.util.concurrent.Executor;

/**
 * Subscriptions are keyed by event class. Subscriber<? super T> lets a handler for a supertype
 * subscribe. Unsubscribe takes the same type and subscriber pair used to subscribe.
 */
public interface EventBus {

    /**
     * Subscribes to events of a given type
     *
     * @param eventType the type of events to subscribe
     * @param onEvent the subscriber
     * @param <T> the type of events
     */
    <T> void subscribe(Class<T> eventType, Subscriber<? super T> onEvent);
    /**
     * Subscription to the events of the given typed are made on the given executor
     *
     * @param eventType the type of events to subscribe
     * @param executor the executor
     * @param onEvent the subscriber
     * @param <T> the type of events
     */
    <T> void subscribeOn(Class<T> eventType, Executor executor,
                         Subscriber<? super T> onEvent);

    /**
     * Unsubscribes from events of the given type.
     *
     * @param eventType the type of the events to unsubscribe from
     * @param onEvent the subscriber to unsubscribe
     * @param <T> the type of the events
     */
    <T> void unsubscribe(Class<T> eventType, Subscriber<? super T> onEvent);
}
