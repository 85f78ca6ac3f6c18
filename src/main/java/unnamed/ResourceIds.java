/*
 * Holds two groups of int constants with no logic: resId fields written in hex, and RESOURCE_
 * fields written in decimal.
 */
package unnamed;

public final class ResourceIds {
    /**
     * In each resId field, the name minus 544 equals the value's last hex digits, so 565 gives
     * 0x15. No field is named 556, 559 or 560, so 0x7f11000c, 0x7f11000f and 0x7f110010 are not
     * declared here.
     */
    public static final int resId565 = 0x7f110015;
    public static final int resId566 = 0x7f110016;
    public static final int resId552 = 0x7f110008;
    public static final int resId555 = 0x7f11000b;
    public static final int resId564 = 0x7f110014;
    public static final int resId562 = 0x7f110012;
    public static final int resId548 = 0x7f110004;
    public static final int resId551 = 0x7f110007;
    public static final int resId547 = 0x7f110003;
    public static final int resId558 = 0x7f11000e;
    public static final int resId546 = 0x7f110002;
    public static final int resId557 = 0x7f11000d;
    public static final int resId550 = 0x7f110006;
    public static final int resId554 = 0x7f11000a;
    public static final int resId549 = 0x7f110005;
    public static final int resId561 = 0x7f110011;
    public static final int resId563 = 0x7f110013;
    public static final int resId544 = 0x7f110000;
    public static final int resId553 = 0x7f110009;
    public static final int resId545 = 0x7f110001;

    // Plain values with nothing linking them to the generated R class: they stay right only while
    // the resource table assigns these same values.
    public static final int RESOURCE_01 = 2131887161;
    /**
     * The suffix numbers follow declaration order only and say nothing about the values. The
     * values are not sorted, and all nineteen differ from one another.
     */
    public static final int RESOURCE_02 = 2131887021;
    public static final int RESOURCE_03 = 2131887025;
    public static final int RESOURCE_04 = 2131887078;
    public static final int RESOURCE_05 = 2131887075;
    public static final int RESOURCE_06 = 2131886757;
    public static final int RESOURCE_07 = 2131886917;
    public static final int RESOURCE_08 = 2131886692;
    public static final int RESOURCE_09 = 2131887031;
    public static final int RESOURCE_10 = 2131886484;
    public static final int RESOURCE_11 = 2131887030;
    public static final int RESOURCE_12 = 2131886822;
    public static final int RESOURCE_13 = 2131887024;
    public static final int RESOURCE_14 = 2131886821;
    public static final int RESOURCE_15 = 2131887032;
    public static final int RESOURCE_16 = 2131887077;
    public static final int RESOURCE_17 = 2131886125;
    public static final int RESOURCE_18 = 2131887023;
    public static final int RESOURCE_19 = 2131886212;
}
