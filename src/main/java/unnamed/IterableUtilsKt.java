package unnamed;

import java.util.Collection;

public class IterableUtilsKt extends IterableUtils {
    /**
     * Returns defaultValue for iterables that are not Collections, without iterating them.
     */
    public static final <T> int sizeOrDefault(Iterable<? extends T> iterable, int defaultValue) {
        NullChecks.requireParameterNotNull(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultValue;
    }
}
