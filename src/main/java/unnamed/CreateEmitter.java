/*
 * Single-value emitter that either pushes a value straight to its Observer or, when fused, parks
 * it for the consumer to poll. One int state drives every method: 8 marks fusion, 16 marks a value
 * waiting, 32 means drained or cleared, 2 means terminated, 4 means disposed. Every emit path
 * first masks the state with 0x36 (2|4|16|32), so only states 0 and 8 still accept a signal.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.observers.BasicIntQueueDisposable;

public class CreateEmitter<T> extends BasicIntQueueDisposable<T> {
    public T value;
    public final Observer<? super T> observer;
    
    private static final long serialVersionUID = -5502432239815349361L;
    
    public CreateEmitter(Observer<? super T> observer) {
        this.observer = observer;
    }
    
    @Override
    public final void clear() {
        this.lazySet(32);
        this.value = null;
    }
    
    @Override
    public void dispose() {
        this.set(4);
        this.value = null;
    }

    public final void complete() {
        // Any terminal, disposed or pending state makes a second signal a no-op.
        if ((this.get() & 0x36) != 0) {
            return;
        }
        this.lazySet(2);
        this.observer.onComplete();
    }
    
    public final void emitNext(T data) {
        int v = this.get();
        if ((v & 0x36) != 0) {
            return;
        }
        Observer<? super T> o = this.observer;
        // In fused mode the value is stored and onNext(null) only tells the consumer to call
        // poll().
        if (v == 8) {
            this.value = data;
            this.lazySet(16);
            o.onNext(null);
        } else {
            this.lazySet(2);
            o.onNext(data);
        }
        // After the single value, completion follows at once unless onNext disposed the emitter
        // (state 4).
        if (this.get() != 4) {
            o.onComplete();
        }
    }

    public final void fail(Throwable e) {
        if ((this.get() & 0x36) != 0) {
            // An error arriving after termination goes to RxJavaPlugins instead of being lost.
            RxJavaPlugins.onError(e);
            return;
        }
        this.lazySet(2);
        this.observer.onError(e);
    }
    
    @Override
    public final boolean isDisposed() {
        return this.get() == 4;
    }
    
    @Override
    public final boolean isEmpty() {
        return this.get() != 16;
    }
    
    @Override
    public final T poll() throws Exception {
        // Only state 16 holds a value; taking it moves to 32, so a second poll returns null.
        if (this.get() == 16) {
            T value = this.value;
            this.value = null;
            this.lazySet(32);
            return value;
        }
        return null;
    }
    
    @Override
    public final int requestFusion(int requestedFusionMode) {
        // Only a request containing the ASYNC bit (2) is granted, and the reply is 2; otherwise
        // the reply is 0 and emission stays direct.
        if ((requestedFusionMode & 2) != 0) {
            this.lazySet(8);
            return 2;
        }
        return 0;
    }
}
