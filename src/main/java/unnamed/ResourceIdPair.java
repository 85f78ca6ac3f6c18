/*
 * Holds two int constants, set once when the class initializes.
 */
package unnamed;

public final class ResourceIdPair {
   public static final int resourceIdFirst;
   public static final int resourceIdSecond;

   static {
      resourceIdFirst = 2131755009;
      resourceIdSecond = 2131755010;
   }
}
