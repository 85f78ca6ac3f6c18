/*
 * Builds an immutable one-element set through Collections.singleton.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.Set;

public class Sets {
    public static final <T> Set<T> singleton2(T t) {
        Set<T> singletonSet = Collections.singleton(t);
        // Collections.singleton never returns null, so this check cannot fail. The element itself
        // may be null.
        Intrinsics.checkNotNullExpressionValue(singletonSet, "singleton(element)");
        return singletonSet;
    }
}
