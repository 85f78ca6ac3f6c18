/*
 * Do-nothing Kotlin Function1 passed to registerCallback in FloatingWindowHelper. invoke casts its
 * argument to ViewCallbacks and leaves every handler unset.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpBuilderAction extends Lambda implements Function1 {

    public NoOpBuilderAction() {
        super(1);
    }

    // Registers no callbacks.
    public final void configureCallbacks(ViewCallbackConfig.ViewCallbacks callbacks) {
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a ViewCallbacks throws ClassCastException.
        configureCallbacks((ViewCallbackConfig.ViewCallbacks) o);
        return Unit.INSTANCE;
    }

    public static final NoOpBuilderAction INSTANCE = new NoOpBuilderAction();
}
