/*
 * Holds fifteen int constants, each fixed once in a static initializer.
 */
package unnamed;

public final class ResourceIds10 {

	/**
	 * These fields are assigned in a static block rather than at declaration. That makes them
	 * non-constant under Java's rules, so callers read them at run time instead of inlining the
	 * literals.
	 */
	public static final int resourceIdOne;
	public static final int resourceIdTwo;
	public static final int resourceIdThree;
	public static final int resourceIdFour;
	public static final int resourceIdFive;
	public static final int resourceIdSix;
	public static final int resourceIdSeven;
	public static final int resourceIdEight;
	public static final int resourceIdNine;
	public static final int resourceIdTen;
	public static final int resourceIdEleven;
	public static final int resourceIdTwelve;
	public static final int resourceIdThirteen;
	public static final int resourceIdFourteen;
	public static final int resourceIdFifteen;

	static {
		resourceIdOne = 2131100058;
		resourceIdTwo = 2131100061;
		resourceIdThree = 2131099818;
		resourceIdFour = 2131100055;
		resourceIdFive = 2131099817;
		resourceIdSix = 2131100063;
		resourceIdSeven = 2131099816;
		resourceIdEight = 2131100062;
		resourceIdNine = 2131100054;
		resourceIdTen = 2131100060;
		resourceIdEleven = 2131100053;
		resourceIdTwelve = 2131100064;
		resourceIdThirteen = 2131099724;
		resourceIdFourteen = 2131100059;
		resourceIdFifteen = 2131099815;
	}
}
