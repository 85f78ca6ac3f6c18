/*
 * Small static helpers around null: equality that treats two nulls as equal, null-to-empty for
 * strings, and a castNonNull that does nothing.
 */
package unnamed;

import java.util.Objects;

/**
 * Null-safe helpers for values and strings.
 */
public final class NullSafeStrings2 {

    /** A shared empty byte array. */
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private NullSafeStrings2() {
    }

    /** Whether both are null or equal. */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** The string, or "" for null. */
    public static String nullToEmpty(String string) {
        return string == null ? "" : string;
    }

    /** The value unchanged, typed as non-null for callers that know it is set. */
    public static <T> T castNonNull(T value) {
        // No check is made at run time: a null passed in comes back as null.
        return value;
    }
}
