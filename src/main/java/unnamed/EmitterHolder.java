/*
 * Builds a three-argument function once, when the class loads, and exposes it through the static
 * emitter field and getEmitter. The inner reference class takes a collector, a value and a
 * continuation, casts the untyped arguments and passes them to FlowEmitter.emit. It then returns
 * whatever emit returns.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.InlineMarker;
import kotlin.jvm.functions.Function3;
import io.reactivex.functions.Function;

public final class EmitterHolder {
    public static final Function3<FlowEmitter<Object>, Object, kotlin.coroutines.Continuation<? super Unit>, Object> emitter;

    static {
        // Function reference to FlowEmitter.emit
        final class EmitReference extends FunctionReference implements Function3 {
            public EmitReference() {
                // Arity 3, the owner class, the name and the JVM signature describe
                // FlowEmitter.emit, which this reference stands for.
                super(3, FlowEmitter.class, "emit",
                        "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
            }

            @Override
            public Object invoke(Object collector, Object value, Object continuation) {
                // Untyped Function3 entry point, which casts its arguments and delegates to the
                // typed overload below.
                return invoke((FlowEmitter) collector, value, (kotlin.coroutines.Continuation) continuation);
            }

            public final Object invoke(FlowEmitter<Object> collector, Object value,
                    kotlin.coroutines.Continuation<? super Unit> continuation) {
                InlineMarker.mark(0);
                Object result = collector.emit(value, continuation);
                InlineMarker.mark(2);
                InlineMarker.mark(1);
                return result;
            }
        }
        emitter = (Function3) FunctionTypes.checkArity(new EmitReference(), 3);
    }

    public static final Function3 getEmitter() {
        return emitter;
    }
}
