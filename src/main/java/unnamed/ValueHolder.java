package unnamed;

import java.io.Serializable;

/**
 * A generic type that contains a value.
 */
public final class ValueHolder<T> implements Serializable {
    /**
     * The value
     */
    public T value;

    @Override
    public String toString() {
        // A null value gives the text "null" rather than throwing.
        return String.valueOf(value);
    }
}
