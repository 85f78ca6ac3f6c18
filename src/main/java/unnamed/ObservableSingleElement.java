/*
 * Emits only the element at a zero-based index of a source stream, then completes. subscribeActual
 * wraps each downstream observer in a SingleElementObserver that counts incoming items. If the
 * source completes first, the default value is emitted instead. If there is no default and
 * errorIfEmpty is set, NoSuchElementException is signalled. A done flag stops any later upstream
 * signal from reaching downstream.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.ObservableSource;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.NoSuchElementException;

public final class ObservableSingleElement<T> extends ValueHolder2<T, T> {
   public final T defaultValue;
   public final long index;
   public final boolean errorIfEmpty;

   public ObservableSingleElement(ObservableSource<T> source, long index, T defaultValue, boolean errorIfEmpty) {
      super(source);
      this.index = index;
      this.defaultValue = defaultValue;
      this.errorIfEmpty = errorIfEmpty;
   }

   @Override
   public void subscribeActual(Observer<? super T> observer) {
      this.source.subscribe(new ObservableSingleElement.SingleElementObserver<>(observer, this.index, this.defaultValue, this.errorIfEmpty));
   }

   public static final class SingleElementObserver<T> implements Observer<T>, Disposable {
      public final T defaultValue;
      public final boolean errorIfEmpty;
      /**
       * Number of items skipped so far; it only grows until it equals index.
       */
      public long count;
      public final Observer<? super T> downstream;
      public boolean done;
      public final long index;
      public Disposable upstream;

      public SingleElementObserver(Observer<? super T> observer, long index, T defaultValue, boolean errorIfEmpty) {
         this.downstream = observer;
         this.index = index;
         this.defaultValue = defaultValue;
         this.errorIfEmpty = errorIfEmpty;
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
      public void onComplete() {
         if (!this.done) {
            this.done = true;
            T value = this.defaultValue;
            // With no default and errorIfEmpty false, the stream simply completes without
            // emitting.
            if (value == null && this.errorIfEmpty) {
               this.downstream.onError(new NoSuchElementException());
            } else {
               if (value != null) {
                  this.downstream.onNext(value);
               }

               this.downstream.onComplete();
            }
         }
      }

      @Override
      public void onError(Throwable e) {
         if (this.done) {
            // Errors arriving after the stream has ended go to the global RxJava error handler
            // instead of downstream.
            RxJavaPlugins.onError(e);
         } else {
            this.done = true;
            this.downstream.onError(e);
         }
      }

      @Override
      public void onNext(T item) {
         if (!this.done) {
            long current = this.count;
            // Example: index 2 skips the items seen at count 0 and 1, then emits the third item.
            if (current == this.index) {
               this.done = true;
               // Upstream is disposed before emitting so the source stops producing; done makes
               // any signals still in flight be ignored.
               this.upstream.dispose();
               this.downstream.onNext(item);
               this.downstream.onComplete();
            } else {
               this.count = current + 1L;
            }
         }
      }

      @Override
      public void onSubscribe(Disposable disposable) {
         // validate refuses a second subscription once upstream is already set, so downstream is
         // told of subscription only once.
         if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
         }

      }
   }
}
