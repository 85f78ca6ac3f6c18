/*
 * Gathers every item from a source into one collection per subscriber and emits that collection as
 * a single item when the source completes. subscribeActual asks the supplier for a fresh
 * collection, then subscribes the inner observer to the source. The observer appends each item,
 * and on completion hands the filled collection downstream followed by onComplete. An error
 * discards the partial collection and forwards the error instead.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.ObservableSource;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.Functions;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class CollectionObservable<T, U extends Collection<? super T>> extends ValueHolder2<T, U>
{
    public final Callable<U> collectionSupplier;
    public CollectionObservable(final ObservableSource<T> source, final int bufferSize) {
        super(source);
        // The ArrayList factory gives each subscription a new list presized to bufferSize, and the
        // raw cast lets it stand in for the generic supplier type.
        this.collectionSupplier = (Callable) Functions.createArrayList(bufferSize);
    }
    public CollectionObservable(final ObservableSource<T> source, final Callable<U> collectionSupplier) {
        super(source);
        this.collectionSupplier = collectionSupplier;
    }
    @Override
    public void subscribeActual(final Observer<? super U> observer) {
        U collection;
        try {
            // Calling the supplier per subscription keeps subscribers from sharing one collection;
            // a null result becomes a NullPointerException and is handled like any thrown failure.
            collection = ObjectHelper.requireNonNull(this.collectionSupplier.call(), "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        }
        catch (Throwable t) {
            // Fatal errors are rethrown here; others reach the observer through an empty
            // disposable plus onError, and the source is never subscribed.
            Exceptions.throwIfFatal(t);
            EmptyDisposable.error(t, observer);
            return;
        }
        this.source.subscribe(new CollectionObserver<T, U>(observer, collection));
    }
    
    public static final class CollectionObserver<T, U extends Collection<? super T>> implements Observer<T>, Disposable
    {
        public final Observer<? super U> downstream;
        public U buffer;
        public Disposable upstream;
        
        public CollectionObserver(final Observer<? super U> downstream, final U buffer) {
            this.downstream = downstream;
            this.buffer = buffer;
        }
        
        @Override
        public void dispose() {
            this.upstream.dispose();
        }
        
        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }
        
        @Override
        public void onSubscribe(final Disposable d) {
            // validate rejects a second onSubscribe, so upstream is set once and downstream
            // receives this observer as its disposable.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }
        
        @Override
        public void onNext(final T t) {
            this.buffer.add(t);
        }
        
        @Override
        public void onError(final Throwable t) {
            this.buffer = null;
            this.downstream.onError(t);
        }
        
        @Override
        public void onComplete() {
            // Clearing the field before emitting lets the collection be released; a source with no
            // items still emits an empty collection.
            final U b = this.buffer;
            this.buffer = null;
            this.downstream.onNext(b);
            this.downstream.onComplete();
        }
    }
}
