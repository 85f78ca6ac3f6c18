/*
 * Queue base whose inherited AtomicInteger gives subclasses an atomic counter; offer is final and
 * always throws, so nothing enters through it.
 */
package unnamed;

import io.reactivex.internal.fuseable.SimpleQueue;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractSimpleQueue<T> extends AtomicInteger implements SimpleQueue<T> {

    private static final long serialVersionUID = -6671519529404341862L;

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
