/*
 * Pairs a source object with a value; the string form shows only the value.
 */
package unnamed;

public final class CompletedResult {
    public final Object source;
    public final Object value;

    public CompletedResult(Object source, Object value) {
        this.source = source;
        this.value = value;
    }

    @Override
    public String toString() {
        return "CompletedIdempotentResult[" + value + "]";
    }
}
