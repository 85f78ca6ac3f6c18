/*
 * Converts nullable boxed values to primitives, mapping null to 0 or false and rejecting any other
 * type with ClassCastException. It also boxes primitives to Object through autoboxing.
 */
package unnamed;

public final class Conversions {
    public static int toInt(Object value) {
        if (value == null) {
            return 0;
        } else if (value instanceof Number) {
            // Any Number narrows through intValue, so 3.9 gives 3.
            return ((Number) value).intValue();
        } else {
            throw new ClassCastException(value.getClass().getName() + " can not be converted to int");
        }
    }

    public static boolean toBoolean(Object value) {
        if (value == null) {
            return false;
        } else if (value instanceof Boolean) {
            return (Boolean) value;
        } else {
            throw new ClassCastException(value.getClass().getName() + " can not be converted to boolean");
        }
    }

    /**
     * Autoboxing here calls Integer.valueOf, and the box methods below work the same way for their
     * types.
     */
    public static Object boxInt(int x) {
        return x;
    }

    public static Object boxLong(long j) {
        return j;
    }

    public static Object boxFloat(float f) {
        return f;
    }

    public static Object boxBoolean(boolean z) {
        return z;
    }

    public static Object boxDouble(double d) {
        return d;
    }
}
