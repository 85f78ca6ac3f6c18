/*
 * Holds a single compile-time layout resource id constant.
 */
package unnamed;

public final class ResourceIds8 {
    public static final int layoutId = 2131231898;
}
