/*
 * Holds groups of resource ids as public int arrays plus four int constants, with no methods.
 * Within every array the ids rise strictly, and several ids recur across groups; for example
 * 0x7f0403c5 sits in attrsGroupA, attrsGroupAC and attrsGroupAF. The int constants are inlined
 * into the code that reads them, while the arrays are built once at class initialization and
 * shared by reference.
 */
package unnamed;

/**
 * Being final, the class cannot be extended; it declares no constructor, so Java supplies a public
 * no-argument one even though every member is static.
 */
public final class StyleableIds2 {
    /**
     * attrsGroupA holds 29 ids, from 0x7f040057 up to 0x7f0404ff; final fixes only the reference,
     * so any code can overwrite an element and every reader then sees the new value.
     */
    public static final int[] attrsGroupA = {0x7f040057, 0x7f04005f, 0x7f040060, 0x7f040124,
            0x7f040125, 0x7f040126, 0x7f040127, 0x7f040128, 0x7f040129, 0x7f04015d, 0x7f040175,
            0x7f040176, 0x7f040198, 0x7f0401f7, 0x7f0401fe, 0x7f040227, 0x7f040228, 0x7f04022b,
            0x7f04023b, 0x7f04025a, 0x7f0402f4, 0x7f040369, 0x7f0403c5, 0x7f0403cd, 0x7f0403ce,
            0x7f04048c, 0x7f04048f, 0x7f0404f5, 0x7f0404ff};
    /**
     * Code compiled against typeA keeps the value 3 until it is recompiled, even if this line
     * changes; the same holds for typeB, typeC and typeD.
     */
    public static final int typeA = 3;
    /**
     * attrsGroupB's single id 0x010100b3 also opens attrsGroupT; the two arrays are separate
     * objects, so writing into one leaves the other untouched.
     */
    public static final int[] attrsGroupB = {0x010100b3};
    public static final int typeB = 1;
    public static final int[] attrsGroupC = {0x0101013f};
    public static final int typeC = 0;
    /**
     * Five of these 6 ids also appear in attrsGroupA; only 0x7f0400ea does not. Because each list
     * is kept sorted, inserting an id shifts the index of every later entry.
     */
    public static final int[] attrsGroupD = {0x7f040057, 0x7f04005f, 0x7f0400ea, 0x7f0401f7,
            0x7f04048f, 0x7f0404ff};
    public static final int typeD = 2;
    public static final int[] attrsGroupE = {0x7f0401b0, 0x7f040249};
    /**
     * Its first id, 0x010100f2, recurs as the middle entry of attrsGroupAI.
     */
    public static final int[] attrsGroupF = {0x010100f2, 0x7f04009b, 0x7f04009c, 0x7f0402e8,
            0x7f0402e9, 0x7f040365, 0x7f040452, 0x7f04045f};
    public static final int[] attrsGroupG = {0x01010119, 0x7f040473, 0x7f0404f3, 0x7f0404f4};
    public static final int[] attrsGroupH = {0x01010142, 0x7f0404ed, 0x7f0404ee, 0x7f0404ef};
    public static final int[] attrsGroupI = {0x01010034, 0x0101016d, 0x0101016e, 0x0101016f,
            0x01010170, 0x01010392, 0x01010393};
    /**
     * attrsGroupJ has 22 ids; it shares 0x01010034 with attrsGroupI, and its ids 0x7f0401df,
     * 0x7f0401e8, 0x7f0404c1 and 0x7f0404dd are also the last four of attrsGroupAE.
     */
    public static final int[] attrsGroupJ = {0x01010034, 0x7f040050, 0x7f040051, 0x7f040052,
            0x7f040053, 0x7f040054, 0x7f040187, 0x7f040188, 0x7f040189, 0x7f04018a, 0x7f04018c,
            0x7f04018d, 0x7f04018e, 0x7f04018f, 0x7f04019e, 0x7f0401c9, 0x7f0401df, 0x7f0401e8,
            0x7f040280, 0x7f0402d9, 0x7f0404c1, 0x7f0404dd};
    /**
     * The largest group; after its first two ids it runs through ascending 0x7f04 ids but skips
     * values such as 0x7f040017, which appears in attrsGroupW instead. Its second id, 0x010100ae,
     * also opens attrsGroupX.
     */
    public static final int[] attrsGroupK = {0x01010057, 0x010100ae, 0x7f04000a, 0x7f04000b,
            0x7f04000c, 0x7f04000d, 0x7f04000e, 0x7f04000f, 0x7f040010, 0x7f040011, 0x7f040012,
            0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040018, 0x7f040019, 0x7f04001a,
            0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020, 0x7f040021,
            0x7f040022, 0x7f040023, 0x7f040024, 0x7f040025, 0x7f040026, 0x7f040027, 0x7f040028,
            0x7f040029, 0x7f04002a, 0x7f04002e, 0x7f040032, 0x7f040033, 0x7f040034, 0x7f040035,
            0x7f04004f, 0x7f04007d, 0x7f040094, 0x7f040095, 0x7f040096, 0x7f040097, 0x7f040098,
            0x7f04009e, 0x7f04009f, 0x7f0400b4, 0x7f0400be, 0x7f0400f3, 0x7f0400f4, 0x7f0400f5,
            0x7f0400f6, 0x7f0400f7, 0x7f0400f8, 0x7f0400f9, 0x7f040100, 0x7f040101, 0x7f040108,
            0x7f040133, 0x7f040170, 0x7f040171, 0x7f040172, 0x7f040177, 0x7f040179, 0x7f040191,
            0x7f040192, 0x7f040195, 0x7f040196, 0x7f040197, 0x7f040227, 0x7f040236, 0x7f0402e4,
            0x7f0402e5, 0x7f0402e6, 0x7f0402e7, 0x7f0402ea, 0x7f0402eb, 0x7f0402ec, 0x7f0402ed,
            0x7f0402ee, 0x7f0402ef, 0x7f0402f0, 0x7f0402f1, 0x7f0402f2, 0x7f040386, 0x7f040387,
            0x7f040388, 0x7f0403c4, 0x7f0403c6, 0x7f0403e3, 0x7f0403e7, 0x7f0403e8, 0x7f0403e9,
            0x7f040421, 0x7f040422, 0x7f040425, 0x7f040426, 0x7f04046f, 0x7f040470, 0x7f040497,
            0x7f0404cc, 0x7f0404ce, 0x7f0404cf, 0x7f0404d0, 0x7f0404d2, 0x7f0404d3, 0x7f0404d4,
            0x7f0404d5, 0x7f0404d8, 0x7f0404d9, 0x7f040506, 0x7f040507, 0x7f040508, 0x7f040509,
            0x7f04053b, 0x7f04055c, 0x7f04055d, 0x7f04055e, 0x7f04055f, 0x7f040560, 0x7f040561,
            0x7f040562, 0x7f040563, 0x7f040564, 0x7f040565};
    public static final int[] attrsGroupL = {0x7f04008f, 0x7f040090, 0x7f040091, 0x7f040092};
    public static final int[] attrsGroupM = {0x7f040037};
    public static final int[] attrsGroupN = {0x010101a5, 0x0101031f, 0x01010647, 0x7f040038,
            0x7f040271};
    public static final int[] attrsGroupO = {0x01010107, 0x7f040099, 0x7f0400a0, 0x7f0400a1};
    public static final int[] attrsGroupP = {0x7f040046, 0x7f04004a, 0x7f040069, 0x7f0400f2,
            0x7f04018b, 0x7f0401ef, 0x7f04046e, 0x7f0404e1};
    /**
     * Seven consecutive ids, 0x7f0401e0 through 0x7f0401e6; attrsGroupR holds the neighbouring
     * 0x7f0401de and 0x7f0401e7.
     */
    public static final int[] attrsGroupQ = {0x7f0401e0, 0x7f0401e1, 0x7f0401e2, 0x7f0401e3,
            0x7f0401e4, 0x7f0401e5, 0x7f0401e6};
    /**
     * 0x7f0401e8 here is also present in attrsGroupJ and attrsGroupAE.
     */
    public static final int[] attrsGroupR = {0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
            0x01010570, 0x7f0401de, 0x7f0401e7, 0x7f0401e8, 0x7f0401e9, 0x7f040521};
    /**
     * attrsGroupS and attrsGroupAF both begin with 0x010100af.
     */
    public static final int[] attrsGroupS = {0x010100af, 0x010100c4, 0x01010126, 0x01010127,
            0x01010128, 0x7f040176, 0x7f040178, 0x7f040335, 0x7f04044d};
    public static final int[] attrsGroupT = {0x010100b3, 0x010100f4, 0x010100f5, 0x01010181};
    public static final int[] attrsGroupU = {0x010102ac, 0x010102ad};
    /**
     * Five of these six ids recur in attrsGroupW; only 0x010101e0 is absent there.
     */
    public static final int[] attrsGroupV = {0x0101000e, 0x010100d0, 0x01010194, 0x010101de,
            0x010101df, 0x010101e0};
    public static final int[] attrsGroupW = {0x01010002, 0x0101000e, 0x010100d0, 0x01010106,
            0x01010194, 0x010101de, 0x010101df, 0x010101e1, 0x010101e2, 0x010101e3, 0x010101e4,
            0x010101e5, 0x0101026f, 0x7f040017, 0x7f04002b, 0x7f04002d, 0x7f040039, 0x7f040123,
            0x7f040231, 0x7f040232, 0x7f040372, 0x7f04044b, 0x7f04050b};
    public static final int[] attrsGroupX = {0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e,
            0x0101012f, 0x01010130, 0x01010131, 0x7f0403ca, 0x7f04048a};
    /**
     * 0x01010176 is shared with attrsGroupAC, where it is the second entry.
     */
    public static final int[] attrsGroupY = {0x01010176, 0x010102c9, 0x7f04037c};
    public static final int[] attrsGroupZ = {0x7f04047d};
    public static final int[] attrsGroupAA = {0x7f04037e, 0x7f040384};
    /**
     * attrsGroupAB has 17 ids; its first, 0x010100da, is also the second entry of attrsGroupAG.
     */
    public static final int[] attrsGroupAB = {0x010100da, 0x0101011f, 0x01010220, 0x01010264,
            0x7f0400e3, 0x7f04011b, 0x7f040168, 0x7f0401f2, 0x7f040233, 0x7f040281, 0x7f0403de,
            0x7f0403df, 0x7f04041f, 0x7f040420, 0x7f04048b, 0x7f040493, 0x7f04053e};
    public static final int[] attrsGroupAC = {0x010100b2, 0x01010176, 0x0101017b, 0x01010262,
            0x7f0403c5};
    /**
     * attrsGroupAD has 14 ids; 0x01010142 is shared with attrsGroupH.
     */
    public static final int[] attrsGroupAD = {0x01010124, 0x01010125, 0x01010142, 0x7f040451,
            0x7f040471, 0x7f040495, 0x7f040496, 0x7f040498, 0x7f0404e7, 0x7f0404e8, 0x7f0404e9,
            0x7f040510, 0x7f040517, 0x7f040518};
    public static final int[] attrsGroupAE = {0x01010095, 0x01010096, 0x01010097, 0x01010098,
            0x0101009a, 0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac,
            0x01010585, 0x7f0401df, 0x7f0401e8, 0x7f0404c1, 0x7f0404dd};
    /**
     * attrsGroupAF has 30 ids and contains the run 0x7f040124 through 0x7f040129, which also
     * appears in attrsGroupA.
     */
    public static final int[] attrsGroupAF = {0x010100af, 0x01010140, 0x7f04009a, 0x7f0400ec,
            0x7f0400ed, 0x7f040124, 0x7f040125, 0x7f040126, 0x7f040127, 0x7f040128, 0x7f040129,
            0x7f0402f4, 0x7f0402f5, 0x7f040317, 0x7f040339, 0x7f040366, 0x7f040367, 0x7f0403c5,
            0x7f04048c, 0x7f04048d, 0x7f04048e, 0x7f0404f5, 0x7f0404f7, 0x7f0404f8, 0x7f0404f9,
            0x7f0404fa, 0x7f0404fb, 0x7f0404fc, 0x7f0404fd, 0x7f0404fe};
    public static final int[] attrsGroupAG = {0x01010000, 0x010100da, 0x7f040380, 0x7f040383,
            0x7f0404df};
    public static final int[] attrsGroupAH = {0x010100d4, 0x7f040061, 0x7f040062};
    /**
     * Its first id, 0x010100d0, also appears in attrsGroupV and attrsGroupW.
     */
    public static final int[] attrsGroupAI = {0x010100d0, 0x010100f2, 0x010100f3};
}
