/*
 * Wraps a source so that each subscriber gets a TimedBufferedObserver. That observer stores
 * incoming items with the scheduler's timestamp, keeps only those newer than the time window and
 * at most count of them, and emits nothing until the source terminates. On onComplete or onError
 * it drains once, replaying the retained items and dropping any that have aged out by then,
 * followed by the terminal signal; unless delayError is set, an error is reported at once and the
 * items are discarded. The inherited AtomicBoolean and the volatile cancelled flag coordinate that
 * single drain with dispose.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TimedBufferedObservable<T> extends ValueHolder2<T, T> {
    public final long count;
    public final long time;
    public final TimeUnit unit;
    public final Scheduler scheduler;
    public final int bufferSize;
    public final boolean delayError;
    
    public TimedBufferedObservable(ObservableSource<T> source, long count, long time, TimeUnit unit, Scheduler scheduler, int bufferSize, boolean delayError) {
        super(source);
        this.count = count;
        this.time = time;
        this.unit = unit;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        // Each subscription builds its own observer, so the queue, error and flags are never
        // shared between subscribers.
        source.subscribe(new TimedBufferedObserver<T>(s, count, time, unit, scheduler, bufferSize, delayError));
    }
    
    /**
     * The inherited boolean is false until drain or dispose claims the queue; whichever wins the
     * compareAndSet is the one allowed to empty it.
     */
    public static final class TimedBufferedObserver<T> extends AtomicBoolean implements Observer<T>, Disposable {
        private static final long serialVersionUID = -5677354903406201275L;

        public final Observer<? super T> downstream;
        public final long count;
        public final long time;
        public final TimeUnit unit;
        public final Scheduler scheduler;
        /**
         * Holds pairs in slot order, a Long timestamp followed by its item, so size() is twice the
         * number of items and each removal polls two slots.
         */
        public final SpscLinkedArrayQueue<Object> queue;
        public final boolean delayError;
        
        public Disposable upstream;
        
        public volatile boolean cancelled;
        
        public Throwable error;

        public TimedBufferedObserver(Observer<? super T> downstream, 
                long count, long time, TimeUnit unit, Scheduler scheduler, int bufferSize, boolean delayError) {
            this.downstream = downstream;
            this.count = count;
            this.time = time;
            this.unit = unit;
            this.scheduler = scheduler;
            this.queue = new SpscLinkedArrayQueue<Object>(bufferSize);
            this.delayError = delayError;
        }
        
        @Override
        public void dispose() {
            // cancelled is set before upstream is disposed, so a drain loop that is already
            // running stops and clears the queue on its next pass. If drain has not started, the
            // compareAndSet here clears the queue and also keeps any later drain from running.
            if (!cancelled) {
                cancelled = true;
                upstream.dispose();
                
                if (compareAndSet(false, true)) {
                    queue.clear();
                }
            }
        }

        @Override
        public void onNext(T t) {
            SpscLinkedArrayQueue<Object> queue = this.queue;
            
            // Every item is stamped with the scheduler's clock in the observer's unit, the same
            // clock that drain compares against.
            long now = scheduler.now(unit);
            long t0 = time;
            long cnt = count;
            
            // Long.MAX_VALUE turns the count limit off, so only age trims the queue.
            boolean unbounded = cnt == Long.MAX_VALUE;
            
            // The queue holds (timestamp, value) pairs; drop pairs that are too old or exceed the count limit.
            queue.offer(now, t);
            while (!queue.isEmpty()) {
                long ts = (Long)queue.peek();
                // Trims from the oldest pair. With count 2 and time 5, stamps 10, 11 and 12 at now
                // 12 give size 6; 6 >> 1 is 3, which is greater than 2, so the pair stamped 10
                // goes. When an item arrives at now 16, 11 <= 16 - 5, so that pair also goes,
                // leaving 12 and 16.
                if (ts <= now - t0 || (!unbounded && (queue.size() >> 1) > cnt)) {
                    queue.poll();
                    queue.poll();
                } else {
                    break;
                }
            }
        }
        
        public void drain() {
            // Runs at most once: the first terminal signal wins, and a dispose that already set
            // the flag makes this return with nothing emitted.
            if (!compareAndSet(false, true)) {
                return;
            }
            
            Observer<? super T> a = downstream;
            SpscLinkedArrayQueue<Object> q = queue;
            boolean delay = delayError;
            
            for (;;) {
                
                if (cancelled) {
                    q.clear();
                    return;
                }
                
                // Without delayError, an error is reported before any buffered item and the items
                // are dropped. With delayError, the items come first and the error replaces
                // onComplete at the end.
                if (!delay) {
                    Throwable e = error;
                    if (e != null) {
                        q.clear();
                        a.onError(e);
                        return;
                    }
                }

                Object ts = q.poll();
                
                boolean empty = ts == null;
                
                // A null poll means every pair has been read, so the terminal signal follows the
                // last emitted item.
                if (empty) {
                    Throwable e = error;
                    if (e != null) {
                        a.onError(e);
                    } else {
                        a.onComplete();
                    }
                    return;
                }
                
                Object v = q.poll();
                
                // Skip values that have aged out of the time window.
                if ((Long)ts < scheduler.now(unit) - time) {
                    continue;
                }
                
                a.onNext((T)v);
            }
        }
        
        @Override
        public void onError(Throwable t) {
            error = t;
            drain();
        }
        
        @Override
        public void onComplete() {
            drain();
        }
        
        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts the first Disposable only. The downstream receives this observer,
            // so its dispose reaches the dispose method above.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }
        
        @Override
        public boolean isDisposed() {
            return cancelled;
        }
    }

}
