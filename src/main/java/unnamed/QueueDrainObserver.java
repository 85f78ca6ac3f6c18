/*
 * Serializes emissions to one downstream Observer through the inherited wip counter. A caller that
 * moves wip from 0 to 1 may emit straight through accept, while any other caller queues its value
 * and bumps wip, and whoever finds wip at 0 runs QueueDrainHelper.drainMaxLoop. accept does
 * nothing here, so nothing reaches downstream unless a subclass overrides it.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.util.QueueDrain;
import io.reactivex.internal.util.QueueDrainHelper;

public abstract class QueueDrainObserver<T, U, V> extends io.reactivex.internal.observers.QueueDrainObserver implements Observer<T>, QueueDrain<U, V> {
    public Throwable error;
    public final SimpleQueue<U> queue;
    public volatile boolean done;
    public final Observer<? super V> downstream;
    public volatile boolean cancelled;

    public QueueDrainObserver(Observer<? super V> downstream, SimpleQueue<U> queue) {
        this.downstream = downstream;
        this.queue = queue;
    }

    // Emits directly only when nothing is queued yet, so values already waiting keep their order.
    public final void fastPathOrderedEmitMax(U value, boolean delayError, Disposable disposable) {
        Observer<? super V> downstream = this.downstream;

        SimpleQueue<U> queue = this.queue;

        // The plain get skips the compare-and-set when another thread already owns the drain.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            if (queue.isEmpty()) {
                accept(downstream, value);
                // Releases our claim; a nonzero result means another thread queued values
                // meanwhile, e.g. wip went from 1 to 2 and leave returns 1, so we fall through to
                // drain them.
                if (leave(-1) == 0) {
                    return;
                }
            } else {
                // Older values are still queued, so this one goes behind them and the drain, run
                // while we hold wip, emits all of them in order.
                queue.offer(value);
            }
        } else {
            queue.offer(value);
            // Only the caller that finds wip at 0 drains; others leave their value for the current
            // drainer.
            if (!enter()) {
                return;
            }
        }
        QueueDrainHelper.drainMaxLoop(queue, downstream, delayError, disposable, this);
    }

    // Emits directly when no drain is running; otherwise queues the value for the drain loop.
    public final void fastPathOrderedEmit(U value, boolean delayError, Disposable disposable) {
        Observer<? super V> downstream = this.downstream;
        SimpleQueue<U> queue = this.queue;

        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            if (queue.isEmpty()) {
                accept(downstream, value);
                if (leave(-1) == 0) {
                    return;
                }
            } else {
                queue.offer(value);
            }
        } else {
            queue.offer(value);
            if (!enter()) {
                return;
            }
        }
        QueueDrainHelper.drainMaxLoop(queue, downstream, delayError, disposable, this);
    }

    @Override
    public void accept(Observer<? super V> downstream, U value) {
    }

    @Override
    public final int leave(int delta) {
        // Returns the updated count; 0 means no work arrived during the caller's turn.
        return wip.addAndGet(delta);
    }

    @Override
    public final boolean isDone() {
        return done;
    }

    @Override
    public final Throwable getError() {
        return error;
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    public final boolean fastEnter() {
        return wip.get() == 0 && wip.compareAndSet(0, 1);
    }

    public final boolean enter() {
        return wip.getAndIncrement() == 0;
    }
}
