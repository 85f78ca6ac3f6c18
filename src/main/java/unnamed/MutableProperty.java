/*
 * A writable Kotlin property type whose setter is both an accessor and a one-argument function
 * returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty.Accessor;
import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KProperty;

public interface MutableProperty<V> extends KProperty<V>, KAnnotatedElement {

    Setter<V> getSetter();

    public interface Setter<V> extends Accessor<V>, Function1<V, Unit> {

    }
}
