/*
 * Wraps a callback taking a Throwable as a node bound to a job. Both invoke and invokeHandler pass
 * the throwable on, and an atomic flag flipped from 0 to 1 lets the callback run at most once,
 * however many calls or threads arrive.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InvokeOnCancelling extends JobNode<Job> {
    public static final AtomicIntegerFieldUpdater invokedUpdater;
    /**
     * Stays 0 until the handler has run, then 1. It must remain a volatile int named _invoked,
     * because the static updater finds it by that name.
     */
    private volatile int _invoked;
    public final Function1<Throwable, Unit> handler;

    public InvokeOnCancelling(final Job job, final Function1<? super Throwable, Unit> handler) {
        super(job);
        this.handler = (Function1<Throwable, Unit>) handler;
        this._invoked = 0;
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast to Throwable, so any other type throws ClassCastException before
        // the handler is reached.
        invokeHandler((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public void invokeHandler(final Throwable t) {
        // The handler runs at most once.
        if (InvokeOnCancelling.invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(t);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("InvokeOnCancelling[");
        sb.append(DebugStrings.getClassSimpleName((Object)this));
        sb.append('@');
        sb.append(DebugStrings.getHexAddress(this));
        sb.append(']');
        return sb.toString();
    }

    static {
        invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancelling.class, "_invoked");
    }
}
