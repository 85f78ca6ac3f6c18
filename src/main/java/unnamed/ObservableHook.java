package unnamed;

public abstract class ObservableHook<T> extends Observable<T> {

    public abstract void subscribeActual(Consumer<? super Disposable> observer);

    public Observable<T> hookedObservable() {
        // Wraps this source and passes the wrapper through ErrorReporter.hook.
        return ErrorReporter.hook(
                new ObservableWrapper<>(this));
    }
}
