package unnamed;

public final class EmitterHolder {
    public static final TriFunction<FlowEmitter<Object>, Object, CoroutineContinuation<? super UnitValue>, Object> emitter;

    static {
        // Function reference to FlowEmitter.emit
        final class EmitReference extends FunctionReferenceBase implements TriFunction {
            public EmitReference() {
                super(3, FlowEmitter.class, "emit",
                        "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
            }

            @Override
            public Object invoke(Object collector, Object value, Object continuation) {
                // Casts the untyped arguments, then delegates to the typed invoke below.
                return invoke((FlowEmitter) collector, value, (CoroutineContinuation) continuation);
            }

            public final Object invoke(FlowEmitter<Object> collector, Object value,
                    CoroutineContinuation<? super UnitValue> continuation) {
                InlineMarkers.mark(0);
                Object result = collector.emit(value, continuation);
                InlineMarkers.mark(2);
                InlineMarkers.mark(1);
                return result;
            }
        }
        // Arity 3 here matches the 3 passed to the superclass constructor: collector, value and
        // continuation.
        emitter = (TriFunction) FunctionTypes.checkArity(new EmitReference(), 3);
    }

    public static final TriFunction getEmitter() {
        return emitter;
    }
}
