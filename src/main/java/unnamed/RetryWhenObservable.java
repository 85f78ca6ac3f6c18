/*
 * Resubscribes to an upstream source each time a handler-built notifier emits, and feeds the
 * handler a signal every time the source completes. subscribeActual gives the handler a subject
 * and subscribes the returned source to WhenSourceObserver, then drains once for the first
 * subscription. Source items go straight downstream, and a source error ends the chain. A source
 * completion emits 0 into the subject, and the next notifier item makes drain subscribe again. A
 * notifier error or completion disposes the current source subscription and terminates downstream.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.ObservableSource;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.util.HalfSerializer;
import io.reactivex.subjects.Subject;
import io.reactivex.internal.operators.observable.AbstractObservableWithUpstream;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class RetryWhenObservable<T> extends AbstractObservableWithUpstream<T,T> {
    public final Function<? super Observable<Object>, ? extends ObservableSource<?>> handler;

    public RetryWhenObservable(ObservableSource<T> source,
                        Function<? super Observable<Object>, ? extends ObservableSource<?>> handler) {
        super(source);
        this.handler = handler;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {

        // The handler receives this subject as the Observable of completion signals.
        Subject<Object> signaller = SubjectProvider.getInstance().create();

        ObservableSource<?> other;

        try {
            other = ObjectHelper.requireNonNull(handler.apply(signaller), "The handler returned a null ObservableSource");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // If the handler throws or returns null, the observer gets an empty disposable and
            // then the error, and nothing is subscribed.
            EmptyDisposable.error(e, s);
            return;
        }

        RetryWhenMainObserver<T> parent = new RetryWhenMainObserver<T>(s, signaller, source);
        // Downstream gets its Disposable before the notifier or the source is subscribed, so it
        // can dispose before any item arrives.
        s.onSubscribe(parent);

        // The notifier is subscribed before the first drain, so a source that completes
        // synchronously inside drain already has a listener chain behind the subject.
        other.subscribe(parent.whenObserver);

        parent.drain();
    }

    public static final class RetryWhenMainObserver<T> extends AtomicInteger implements Observer<T>, Disposable {

        private static final long serialVersionUID = 802743776666017014L;

        public final Observer<? super T> downstream;

        public final Subject<Object> signaller;

        public final ObservableSource<T> source;

        /**
         * Counts drain requests separately from the AtomicInteger this class extends, which
         * HalfSerializer uses to keep terminal events from overlapping onNext.
         */
        public final AtomicInteger wip;

        public final AtomicThrowable resources;

        public final WhenSourceObserver whenObserver;

        public final AtomicReference<Disposable> upstream;

        /**
         * True while a source subscription is running, and drain subscribes only when it is false.
         */
        public volatile boolean active;

        public RetryWhenMainObserver(Observer<? super T> actual, Subject<Object> signaller,
                              ObservableSource<T> source) {
            this.downstream = actual;
            this.signaller = signaller;
            this.source = source;
            this.wip = new AtomicInteger();
            this.resources = new AtomicThrowable();
            this.whenObserver = new WhenSourceObserver();
            this.upstream = new AtomicReference<Disposable>();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce accepts a disposable only while the slot is empty, which onComplete restores
            // before each resubscription.
            DisposableHelper.setOnce(upstream, d);
        }

        @Override
        public void onNext(T t) {
            HalfSerializer.onNext(downstream, t, this, resources);
        }

        @Override
        public void onError(Throwable e) {
            // The notifier is disposed before the error goes downstream, so it cannot trigger
            // another resubscription.
            DisposableHelper.dispose(whenObserver);
            HalfSerializer.onError(downstream, e, this, resources);
        }

        @Override
        public void onComplete() {
            // set disposes the finished subscription and empties the slot, and clearing active
            // lets the next drain subscribe again.
            DisposableHelper.set(upstream, null);
            active = false;
            // Tell the handler the source finished so it can decide whether to resubscribe
            signaller.onNext(0);
        }

        public void innerNext() {
            drain();
        }

        public void innerError(Throwable ex) {
            DisposableHelper.dispose(upstream);
            HalfSerializer.onError(downstream, ex, this, resources);
        }

        public void innerComplete() {
            DisposableHelper.dispose(upstream);
            HalfSerializer.onComplete(downstream, this, resources);
        }

        @Override
        public boolean isDisposed() {
            // Once dispose, innerError or innerComplete marks upstream disposed, the mark stays
            // and every later drain exits at once.
            return DisposableHelper.isDisposed(upstream.get());
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(upstream);
            DisposableHelper.dispose(whenObserver);
        }

        // Subscribes to the source again unless a subscription is still active
        public void drain() {
            // Only the caller that moves wip from 0 runs the loop, and concurrent calls just add
            // to the count. For example, two notifier items arriving during the loop raise wip
            // from 1 to 3, and the loop repeats until decrementing reaches 0, with active
            // preventing a second subscribe.
            if (wip.getAndIncrement() == 0) {
                do {

                    if (isDisposed()) {
                        return;
                    }

                    if (!active) {
                        active = true;
                        source.subscribe(this);
                    }

                } while (wip.decrementAndGet() != 0);
            }
        }

        public final class WhenSourceObserver extends AtomicReference<Disposable> implements Observer<Object> {

            private static final long serialVersionUID = 3254781284376480842L;

            @Override
            public void onSubscribe(Disposable d) {
                // The notifier subscription is kept in this reference so dispose and onError can
                // cancel it.
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onNext(Object t) {
                // Each notifier item requests a resubscription, which has no effect while a source
                // subscription is still active.
                innerNext();
            }

            @Override
            public void onError(Throwable e) {
                innerError(e);
            }

            @Override
            public void onComplete() {
                innerComplete();
            }
        }
    }

}
