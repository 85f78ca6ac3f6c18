/*
 * Abstract RxJava observer that keeps its upstream Disposable in one atomic slot. onSubscribe
 * fills the slot once and then calls the onStart hook, dispose swaps in the shared DISPOSED
 * marker, and isDisposed checks for that marker by identity.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableObserverBase<T> implements Observer<T>, Disposable {
   public final AtomicReference<Disposable> disposableRef = new AtomicReference();

   public void onStart() {
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      // setOnce rejects a second subscription and disposes the new Disposable, so onStart runs at
      // most once.
      if (EndConsumerHelper.setOnce(this.disposableRef, disposable, this.getClass())) {
         this.onStart();
      }

   }

   @Override
   public final void dispose() {
      DisposableHelper.dispose(this.disposableRef);
   }

   @Override
   public final boolean isDisposed() {
      boolean disposed;
      if (this.disposableRef.get() == DisposableHelper.DISPOSED) {
         disposed = true;
      } else {
         disposed = false;
      }

      return disposed;
   }
}
