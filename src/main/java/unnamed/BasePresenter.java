/*
 * Keeps the view a presenter drives and every RxJava subscription it has started, gathered in one
 * CompositeDisposable that lives as long as the presenter, so a single call ends them all.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: holds the view it drives and the subscriptions it started, which
 * checkCallAndStart disposes when the presenter is done.
 */
public abstract class BasePresenter<V> {
    private V view;
    /**
     * Emptied with clear(), not dispose(), so it stays usable: subscriptions added after
     * checkCallAndStart are tracked and can be cleared again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return this.view;
    }

    /** Hands the presenter to another view (for a call, the call screen or its floating window). */
    public void attachView(V view) {
        bindView(view);
    }

    /**
     * attachView only delegates here, so a subclass that overrides bindView changes both ways of
     * handing over the view.
     */
    public void bindView(V view) {
        this.view = view;
    }

    public void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    /** Disposes the subscription and forgets it. */
    public void removeDisposable(Disposable disposable) {
        this.disposables.remove(disposable);
    }

    /** The presenter is done: every subscription it started is disposed. */
    public void checkCallAndStart() {
        this.disposables.clear();
    }
}
