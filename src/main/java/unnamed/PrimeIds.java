/*
 * Holds two raw integer resource ids as compile-time int constants.
 */
package unnamed;

public final class PrimeIds {
   public static final int primaryResId = 2131363316;
   public static final int secondaryResId = 2131363317;
}
