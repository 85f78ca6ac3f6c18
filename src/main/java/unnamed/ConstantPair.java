/*
 * Exposes Constants.FIRST and Constants.SECOND as two static ints.
 */
package unnamed;

public class ConstantPair {

    public static final int firstConstant = Constants.FIRST;

    public static final int secondConstant = Constants.SECOND;
}
