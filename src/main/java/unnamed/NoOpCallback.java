package unnamed;

/**
 * Shared callback that ignores its argument. fetchData$default uses it as the default success.
 */
public final class NoOpCallback extends LambdaBase implements Function1 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        accept(obj);
        return Unit.INSTANCE;
    }

    public final void accept(Object obj) {
    }
}
