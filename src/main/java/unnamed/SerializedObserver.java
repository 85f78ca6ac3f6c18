/*
 * Wraps an Observer so that onNext, onError and onComplete calls from several threads reach the
 * downstream one at a time and in order. A thread that finds another already emitting stores its
 * signal in the queue as a NotificationLite value and returns. The emitting thread then replays
 * the queue in drainLoop until it is empty. The volatile terminated flag lets late calls return
 * without locking, and delayError decides whether a queued error waits behind earlier items.
 * onSubscribe must come first, because dispose, isDisposed and the null branch of onNext use
 * upstream.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

public final class SerializedObserver<T> implements Observer<T>, Disposable {

    public final Observer<? super T> downstream;

    public final boolean delayError;

    public Disposable upstream;

    /**
     * True while one thread owns delivery to downstream; it is read and written under this
     * object's lock.
     */
    public boolean emitting;

    /**
     * Signals that arrived during emission; null when nothing is pending.
     */
    public AppendOnlyLinkedArrayList<Object> queue;

    public volatile boolean terminated;

    public SerializedObserver(Observer<? super T> actual) {
        this(actual, false);
    }

    public SerializedObserver(Observer<? super T> actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // validate rejects a null or a second Disposable, disposing the extra one, so upstream is
        // set only once.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (terminated) {
            return;
        }
        // A null item is turned into an error: the source is cancelled and the downstream gets a
        // NullPointerException instead.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (terminated) {
                return;
            }
            if (emitting) {
                // Another thread is delivering, so the item is queued for that thread to drain;
                // the list grows in segments of 4.
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        // Called outside the lock so that downstream code never runs while the lock is held.
        downstream.onNext(t);

        // Replays anything that other threads queued while this onNext was running.
        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        if (terminated) {
            // A terminal error cannot be sent downstream twice, so later errors go to the global
            // RxJava error handler.
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (terminated) {
                reportError = true;
            } else if (emitting) {
                terminated = true;
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }

                Object err = NotificationLite.error(t);
                // With delayError the error waits behind queued items. Otherwise it takes the
                // first slot, so the next drain delivers it before anything else and stops there.
                if (delayError) {
                    q.add(err);
                } else {
                    q.setFirst(err);
                }
                return;
            } else {
                reportError = false;
                terminated = true;
                // Setting emitting as well stops any concurrent caller from delivering after this
                // error.
                emitting = true;
            }
        }
        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            terminated = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void dispose() {
        // Cancels only the source; the downstream receives no signal from this call.
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    public void drainLoop() {
        for (;;) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // accept returns true once it has delivered a terminal signal. The loop then exits
            // with emitting still true, so nothing more is delivered.
            if (q.accept(downstream)) {
                return;
            }
        }
    }
}
