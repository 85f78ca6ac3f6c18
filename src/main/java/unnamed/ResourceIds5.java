/*
 * Ten int resource ids, each starting 0x7f08; as compile-time constants their values are copied
 * into the code that reads them, so changing one requires recompiling those callers.
 */
package unnamed;

public final class ResourceIds5 {
    public static final int drawableIdPrimary = 0x7f080561;
    public static final int drawableIdSecondary = 0x7f080559;
    public static final int drawableIdTertiary = 0x7f08055e;
    public static final int iconIdPrimary = 0x7f080556;
    public static final int iconIdSecondary = 0x7f080552;
    public static final int iconIdTertiary = 0x7f08055b;
    public static final int imageIdPrimary = 0x7f08013b;
    public static final int imageIdSecondary = 0x7f08056e;
    public static final int imageIdTertiary = 0x7f0803fd;
    public static final int layoutIdPrimary = 0x7f08055a;
}
