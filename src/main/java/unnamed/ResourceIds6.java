/*
 * Holds one integer resource constant for use elsewhere in the program.
 */
package unnamed;

public final class ResourceIds6 {
    public static final int resourceId = 2131099833;
}
