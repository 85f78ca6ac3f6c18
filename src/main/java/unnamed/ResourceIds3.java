/*
 * Groups 47 int constants. As static final compile-time constants, javac copies their values into
 * each class that reads them, so changing a value here needs those callers rebuilt too.
 */
package unnamed;

/**
 * The class is final and declares no instance members, so it only serves as a holder for the
 * constants.
 */
public final class ResourceIds3 {

    /**
     * The fields are not in numeric order. Each value is distinct, so no two names share an id,
     * and the values lie between 2131362246 and 2131362294.
     */
    public static final int resId01 = 2131362289;
    public static final int resId02 = 2131362264;
    public static final int resId03 = 2131362265;
    public static final int resId04 = 2131362279;
    public static final int resId05 = 2131362254;
    public static final int resId06 = 2131362257;
    public static final int resId07 = 2131362263;
    public static final int resId08 = 2131362261;
    public static final int resId09 = 2131362290;
    public static final int resId10 = 2131362291;
    public static final int resId11 = 2131362273;
    public static final int resId12 = 2131362271;
    public static final int resId13 = 2131362278;
    public static final int resId14 = 2131362294;
    public static final int resId15 = 2131362250;
    public static final int resId16 = 2131362253;
    public static final int resId17 = 2131362284;
    public static final int resId18 = 2131362280;
    public static final int resId19 = 2131362276;
    public static final int resId20 = 2131362249;
    public static final int resId21 = 2131362274;
    public static final int resId22 = 2131362259;
    public static final int resId23 = 2131362248;
    public static final int resId24 = 2131362281;
    public static final int resId25 = 2131362258;
    public static final int resId26 = 2131362266;
    public static final int resId27 = 2131362270;
    public static final int resId28 = 2131362252;
    public static final int resId29 = 2131362283;
    public static final int resId30 = 2131362269;
    public static final int resId31 = 2131362256;
    public static final int resId32 = 2131362251;
    public static final int resId33 = 2131362267;
    public static final int resId34 = 2131362277;
    public static final int resId35 = 2131362275;
    public static final int resId36 = 2131362282;
    public static final int resId37 = 2131362287;
    public static final int resId38 = 2131362268;
    public static final int resId39 = 2131362292;
    public static final int resId40 = 2131362272;
    public static final int resId41 = 2131362260;
    public static final int resId42 = 2131362262;
    public static final int resId43 = 2131362286;
    /**
     * resId44 holds the smallest value in the set.
     */
    public static final int resId44 = 2131362246;
    public static final int resId45 = 2131362255;
    public static final int resId46 = 2131362288;
    /**
     * resId47 is the last field, but its value is the second smallest. Names follow declaration
     * order, not value.
     */
    public static final int resId47 = 2131362247;
}
