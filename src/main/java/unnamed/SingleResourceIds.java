/*
 * Holds one int constant, set once when the class initializes.
 */
package unnamed;

public final class SingleResourceIds {
    public static final int resourceId;

    static {
        resourceId = 2131558506;
    }
}
