/*
 * Thin wrappers over Observable.timer and Observable.interval that fix the time unit or the thread
 * for common cases. Each returns a cold Observable whose timer starts on subscription and stops
 * when the subscription is disposed.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * Rx timers. Only delay switches to the main thread; the others emit on the computation
 * scheduler and leave threading to the caller.
 */
public final class RxTimer {

    private RxTimer() {
    }

    /**
     * Emits 0 once after the given milliseconds, on the main thread.
     */
    public static Observable<Long> delay(long millis) {
        // observeOn moves only the emission to the main thread; the wait itself runs on the
        // computation scheduler, so subscribers may touch views.
        return Observable.timer(millis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits 0 once after the given delay.
     */
    public static Observable<Long> timer(long delay, TimeUnit unit) {
        return Observable.timer(delay, unit);
    }

    /**
     * Emits 0, 1, 2... every period seconds, the first after initialDelay seconds.
     */
    public static Observable<Long> interval(long initialDelay, long period) {
        // Example: interval(0, 1) emits 0 at once, then 1 a second later, and keeps counting until
        // disposed.
        return Observable.interval(initialDelay, period, TimeUnit.SECONDS);
    }

    /**
     * Emits 0, 1, 2... every period, the first after one period.
     */
    public static Observable<Long> interval(long period, TimeUnit unit) {
        return Observable.interval(period, unit);
    }
}
