/*
 * Abstract Observable whose subclasses implement subscribeActual, taking a consumer of Disposable;
 * hookedObservable returns RxJavaPlugins.hook applied to an ObservableWrapper around this source.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class ObservableHook<T> extends Observable<T> {

    public abstract void subscribeActual(Consumer<? super Disposable> observer);

    public Observable<T> hookedObservable() {
        // Wraps this source and passes the wrapper through RxJavaPlugins.hook.
        return RxJavaPlugins.hook(
                new ObservableWrapper<>(this));
    }
}
