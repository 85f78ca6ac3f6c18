/*
 * Gives an Iterable's size without walking it, or the given default when it is not a Collection. A
 * null receiver throws at once.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.Collection;

public class IterableUtilsKt extends CollectionsKt {
    public static final <T> int sizeOrDefault(Iterable<? extends T> iterable, int defaultValue) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        // A Set of 3 gives 3; a plain Iterable gives defaultValue even when it is empty.
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultValue;
    }
}
