/*
 * Holds a class name set elsewhere and reports whether it starts with "Unity.", compared
 * case-sensitively; a null name gives false. The field is volatile, so reads see the latest write
 * from any thread.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UnityClassDetector {

    public static final UnityClassDetector INSTANCE = new UnityClassDetector();
    public static volatile String currentClassName = null;


    public static final String getCurrentClassName() {
        return currentClassName;
    }


    public static final boolean isUnityClass() {
        String className = currentClassName;
        return Intrinsics.areEqual(className != null ? StringsKt.startsWith(className, "Unity.", false) : null, true);
    }
}
