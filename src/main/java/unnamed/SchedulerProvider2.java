/*
 * Reusable transformers that set the threads of a chain; composing applySchedulers runs the
 * upstream work off the main thread and brings its results back to it.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switches for Rx chains, applied with compose.
 */
public final class SchedulerProvider2 {

    private SchedulerProvider2() {
    }

    /**
     * Subscribes on the io scheduler and delivers results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn acts on the source wherever it sits in the chain, so network or disk work
        // upstream runs on io.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Delivers results on the main thread and leaves the subscribing thread as it is.
     */
    public static <T> ObservableTransformer<T, T> ui() {
        // Without subscribeOn, the source runs on whatever thread subscribes, so blocking work
        // there stays on that thread.
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }
}
