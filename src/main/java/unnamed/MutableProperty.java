package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty.Accessor;
import kotlin.reflect.KAnnotatedElement;
import kotlin.properties.ReadOnlyProperty;

/**
 * Adds a setter, which can also be invoked as a one-argument function.
 */
public interface MutableProperty<V> extends ReadOnlyProperty<V>, KAnnotatedElement {

    Setter<V> getSetter();

    public interface Setter<V> extends Accessor<V>, Function1<V, Unit> {

    }
}
