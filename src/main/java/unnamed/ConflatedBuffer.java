/*
 * Holds at most one element: an offer when a value is already stored overwrites it, and a poll
 * takes it and puts emptyMarker back. When the buffer is empty, offerLocked first tries to hand
 * the element straight to a waiting receiver and stores it only if no receiver takes it. Enqueue,
 * offer and poll all run under the one ReentrantLock, while the chosen receiver is resumed after
 * the lock is released. isBufferFull always returns false, so an offer never waits for space.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ConflatedBuffer<E> extends AbstractBuffer<E> {
    public static final ConflatedBuffer.Companion Companion;
    public static final NamedSymbol emptyMarker;
    public final ReentrantLock lock;
    /**
     * A separate marker object, not null, marks emptiness, so a stored null element still counts
     * as a value.
     */
    public Object value;

    static {
        Companion = new ConflatedBuffer.Companion(null);
        emptyMarker = new NamedSymbol("EMPTY");
    }

    public ConflatedBuffer() {
        this.lock = new ReentrantLock();
        this.value = emptyMarker;
    }

    @Override
    public boolean enqueueLocked(Receiver<? super E> receiver) {
        Lock lock = this.lock;
        lock.lock();
        try {
            // Runs the enqueue under the same lock as offer and poll, so it cannot interleave with
            // their reads and writes of value.
            return super.enqueueLocked(receiver);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Object offerLocked(E element) {
        Lock lock = this.lock;
        lock.lock();
        ReceiverNode<E> receiver;
        try {
            ClosedNode<?> closed = this.getClosed();
            if (closed != null) {
                return closed;
            }
            // With a value already stored, the new element replaces it and no receiver is looked
            // at.
            if (this.value != emptyMarker) {
                this.value = element;
                return QueueSignals.OFFER_SUCCESS;
            }
            NamedSymbol token;
            // Hand the element to the first waiting receiver that accepts it
            do {
                receiver = this.nextNode();
                if (receiver == null) {
                    this.value = element;
                    return QueueSignals.OFFER_SUCCESS;
                }
                if (receiver instanceof ClosedNode) {
                    return receiver;
                }
                token = receiver.tryResume(element, null);
            } while (token == null);
            if (Assertions.isEnabled() && token != Tokens.RESUME_TOKEN) {
                throw new AssertionError();
            }
        } finally {
            lock.unlock();
        }
        // Completing the resume outside the lock keeps the receiver's continuation from running
        // while the buffer is locked.
        receiver.completeResume(element);
        return receiver.getResult();
    }

    @Override
    public Object pollLocked() {
        Lock lock = this.lock;
        lock.lock();
        Object value;
        try {
            value = this.value;
            // When empty, poll returns the closed node if the buffer is closed, otherwise
            // POLL_FAILED.
            if (value == emptyMarker) {
                Object result = this.getClosed();
                return result == null ? QueueSignals.POLL_FAILED : result;
            }
            // Resetting to the marker lets each stored value be polled only once.
            this.value = emptyMarker;
        } finally {
            lock.unlock();
        }
        return value;
    }

    @Override
    public final boolean isValueEmpty() {
        return this.value == emptyMarker;
    }

    @Override
    public final boolean isBufferFull() {
        return false;
    }

    @Override
    public String describeBuffer() {
        return "(value=" + this.value + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
