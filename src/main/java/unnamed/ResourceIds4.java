/*
 * Holds four drawable resource IDs as compile-time integer constants.
 */
package unnamed;

public final class ResourceIds4 {
   public static final int DRAWABLE_ID_A = 2131231975;
   public static final int DRAWABLE_ID_B = 2131231740;
   public static final int DRAWABLE_ID_C = 2131231151;
   public static final int DRAWABLE_ID_D = 2131231724;
}
