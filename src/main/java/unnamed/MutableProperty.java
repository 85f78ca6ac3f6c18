package unnamed;

/**
 * Adds a setter, which can also be invoked as a one-argument function.
 */
public interface MutableProperty<V> extends ReadOnlyProperty<V>, Annotated {

    Setter<V> getSetter();

    public interface Setter<V> extends Accessor<V>, Function1<V, Unit> {

    }
}
