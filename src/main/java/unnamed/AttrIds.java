/*
 * Holds integer constants and fixed int arrays that other code reads by name, with no logic of its
 * own. The attrIndex constants are small values from 0 to 54, and the attrSet arrays are lists of
 * larger id values. Every array is in ascending order with no value repeated inside it, and
 * several arrays share some of the same values.
 */
package unnamed;

/**
 * Has only static final members, so each attrIndex value is a compile-time constant and each array
 * is built once when the class is initialized; final fixes the array reference, not its contents.
 */
public final class AttrIds {
    /**
     * In each attrIndex constant the number in the name equals the value, 0x1a being 26. The
     * constants are not declared in value order, and none of them has the value 22.
     */
    public static final int attrIndex26 = 0x0000001a;
    public static final int attrIndex40 = 0x00000028;
    public static final int attrIndex1  = 0x00000001;
    public static final int attrIndex2  = 0x00000002;
    public static final int attrIndex16 = 0x00000010;
    public static final int attrIndex46 = 0x0000002e;
    public static final int attrIndex53 = 0x00000035;
    public static final int attrIndex42 = 0x0000002a;
    public static final int attrIndex0  = 0x00000000;
    public static final int attrIndex3  = 0x00000003;
    public static final int attrIndex37 = 0x00000025;
    public static final int attrIndex27 = 0x0000001b;
    public static final int attrIndex41 = 0x00000029;
    public static final int attrIndex44 = 0x0000002c;
    public static final int attrIndex28 = 0x0000001c;
    public static final int attrIndex35 = 0x00000023;
    public static final int attrIndex10 = 0x0000000a;
    public static final int attrIndex8  = 0x00000008;
    public static final int attrIndex36 = 0x00000024;
    public static final int attrIndex48 = 0x00000030;
    public static final int attrIndex47 = 0x0000002f;
    public static final int attrIndex15 = 0x0000000f;
    public static final int attrIndex30 = 0x0000001e;
    public static final int attrIndex49 = 0x00000031;
    public static final int attrIndex21 = 0x00000015;
    public static final int attrIndex17 = 0x00000011;
    public static final int attrIndex13 = 0x0000000d;
    public static final int attrIndex11 = 0x0000000b;
    /**
     * Same value as attrIndex1; the _1 suffix only keeps the names distinct, so code that compares
     * these by value cannot tell the pair apart. attrIndex0_1, attrIndex3_1 and attrIndex2_1
     * repeat 0, 3 and 2 in the same way.
     */
    public static final int attrIndex1_1 = 0x00000001;
    public static final int attrIndex52 = 0x00000034;
    public static final int attrIndex18 = 0x00000012;
    public static final int attrIndex0_1 = 0x00000000;
    public static final int attrIndex39 = 0x00000027;
    public static final int attrIndex3_1 = 0x00000003;
    public static final int attrIndex7  = 0x00000007;
    public static final int attrIndex38 = 0x00000026;
    public static final int attrIndex20 = 0x00000014;
    public static final int attrIndex31 = 0x0000001f;
    public static final int attrIndex6  = 0x00000006;
    public static final int attrIndex45 = 0x0000002d;
    /**
     * 54 is the largest index here. Used as a position, it stays in range only for arrays with at
     * least 55 entries, which in this class means attrSet10 with 127 entries and attrSet13 with
     * exactly 55.
     */
    public static final int attrIndex54 = 0x00000036;
    public static final int attrIndex4  = 0x00000004;
    public static final int attrIndex14 = 0x0000000e;
    public static final int attrIndex12 = 0x0000000c;
    public static final int attrIndex19 = 0x00000013;
    public static final int attrIndex24 = 0x00000018;
    public static final int attrIndex5  = 0x00000005;
    public static final int attrIndex29 = 0x0000001d;
    public static final int attrIndex50 = 0x00000032;
    public static final int attrIndex9  = 0x00000009;
    public static final int attrIndex2_1 = 0x00000002;
    public static final int attrIndex43 = 0x0000002b;
    public static final int attrIndex32 = 0x00000020;
    public static final int attrIndex34 = 0x00000022;
    public static final int attrIndex51 = 0x00000033;
    public static final int attrIndex33 = 0x00000021;
    public static final int attrIndex23 = 0x00000017;
    public static final int attrIndex25 = 0x00000019;
    /**
     * 29 entries. Like every array here it ascends as signed ints, with hex entries first because
     * each is smaller than every decimal one. Inserting a value moves every later entry to a new
     * position, so any index constant meant for this array would then point at a different entry.
     */
    public static final int[] attrSet1  = new int[]{
        2130968663,
        2130968671,
        2130968672,
        2130968868,
        2130968869,
        2130968870,
        2130968871,
        2130968872,
        2130968873,
        2130968925,
        2130968949,
        2130968950,
        2130968984,
        2130969079,
        2130969086,
        2130969127,
        2130969128,
        2130969131,
        2130969147,
        2130969178,
        2130969332,
        2130969449,
        2130969541,
        2130969549,
        2130969550,
        2130969740,
        2130969743,
        2130969845,
        2130969855,
    };
    /**
     * Its single entry is also the first entry of attrSet17.
     */
    public static final int[] attrSet2  = new int[]{
        0x010100b3,
    };
    /**
     * Single entry; 0x0101013f appears in no other array here.
     */
    public static final int[] attrSet3  = new int[]{
        0x0101013f,
    };
    /**
     * Empty, with length 0: any element read from it throws ArrayIndexOutOfBoundsException, and a
     * loop over it does nothing.
     */
    public static final int[] attrSet4  = new int[]{ };
    /**
     * Six entries, five of them shared with attrSet1; only 2130968810 is not in that array.
     */
    public static final int[] attrSet5  = new int[]{
        2130968663,
        2130968671,
        2130968810,
        2130969079,
        2130969743,
        2130969855,
    };
    /**
     * Two decimal entries, neither found in any other array.
     */
    public static final int[] attrSet6  = new int[]{
        2130969008,
        2130969161,
    };
    /**
     * One hex entry followed by seven decimal ones; 0x010100f2 also appears in attrSet32.
     */
    public static final int[] attrSet7  = new int[]{
        0x010100f2,
        2130968731,
        2130968732,
        2130969320,
        2130969321,
        2130969445,
        2130969682,
        2130969695,
    };
    /**
     * One hex entry followed by three decimal ones, none of them repeated elsewhere in this class.
     */
    public static final int[] attrSet8  = new int[]{
        0x01010119,
        2130969715,
        2130969843,
        2130969844,
    };
    /**
     * 22 entries. Its last four, 2130969055 through 2130969821, are also the last four entries of
     * attrSet28.
     */
    public static final int[] attrSet9  = new int[]{
        0x01010034,
        2130968656,
        2130968657,
        2130968658,
        2130968659,
        2130968660,
        2130968967,
        2130968968,
        2130968969,
        2130968970,
        2130968972,
        2130968973,
        2130968974,
        2130968975,
        2130968990,
        2130969033,
        2130969055,
        2130969064,
        2130969216,
        2130969305,
        2130969793,
        2130969821,
    };
    /**
     * The largest array, with 127 entries: two hex values, then 125 decimal ones, mostly in
     * consecutive runs such as 2130968586 to 2130968598. 2130969127 is also in attrSet1.
     */
    public static final int[] attrSet10 = new int[]{
        0x01010057,
        0x010100ae,
        2130968586,
        2130968587,
        2130968588,
        2130968589,
        2130968590,
        2130968591,
        2130968592,
        2130968593,
        2130968594,
        2130968595,
        2130968596,
        2130968597,
        2130968598,
        2130968600,
        2130968601,
        2130968602,
        2130968603,
        2130968604,
        2130968605,
        2130968606,
        2130968607,
        2130968608,
        2130968609,
        2130968610,
        2130968611,
        2130968612,
        2130968613,
        2130968614,
        2130968615,
        2130968616,
        2130968617,
        2130968618,
        2130968622,
        2130968626,
        2130968627,
        2130968628,
        2130968629,
        2130968655,
        2130968701,
        2130968724,
        2130968725,
        2130968726,
        2130968727,
        2130968728,
        2130968734,
        2130968735,
        2130968756,
        2130968766,
        2130968819,
        2130968820,
        2130968821,
        2130968822,
        2130968823,
        2130968824,
        2130968825,
        2130968832,
        2130968833,
        2130968840,
        2130968883,
        2130968944,
        2130968945,
        2130968946,
        2130968951,
        2130968953,
        2130968977,
        2130968978,
        2130968981,
        2130968982,
        2130968983,
        2130969127,
        2130969142,
        2130969316,
        2130969317,
        2130969318,
        2130969319,
        2130969322,
        2130969323,
        2130969324,
        2130969325,
        2130969326,
        2130969327,
        2130969328,
        2130969329,
        2130969330,
        2130969478,
        2130969479,
        2130969480,
        2130969540,
        2130969542,
        2130969571,
        2130969575,
        2130969576,
        2130969577,
        2130969633,
        2130969634,
        2130969637,
        2130969638,
        2130969711,
        2130969712,
        2130969751,
        2130969804,
        2130969806,
        2130969807,
        2130969808,
        2130969810,
        2130969811,
        2130969812,
        2130969813,
        2130969816,
        2130969817,
        2130969862,
        2130969863,
        2130969864,
        2130969865,
        2130969915,
        2130969948,
        2130969949,
        2130969950,
        2130969951,
        2130969952,
        2130969953,
        2130969954,
        2130969955,
        2130969956,
        2130969957,
    };
    /**
     * Single entry, found in no other array.
     */
    public static final int[] attrSet11 = new int[]{
        2130968631,
    };
    /**
     * Four decimal entries, unique to this array.
     */
    public static final int[] attrSet12 = new int[]{
        2130968738,
        2130968741,
        2130968939,
        2130969073,
    };
    /**
     * The second largest array, with 55 entries, all decimal and mostly in consecutive runs such
     * as 2130969926 to 2130969935.
     */
    public static final int[] attrSet13 = new int[]{
        2130968739,
        2130968740,
        2130968914,
        2130968915,
        2130968916,
        2130968917,
        2130968933,
        2130969336,
        2130969375,
        2130969376,
        2130969377,
        2130969378,
        2130969410,
        2130969411,
        2130969412,
        2130969413,
        2130969420,
        2130969421,
        2130969422,
        2130969466,
        2130969467,
        2130969614,
        2130969615,
        2130969616,
        2130969617,
        2130969618,
        2130969636,
        2130969640,
        2130969641,
        2130969642,
        2130969926,
        2130969927,
        2130969928,
        2130969929,
        2130969930,
        2130969931,
        2130969932,
        2130969933,
        2130969934,
        2130969935,
        2130969962,
        2130969963,
        2130969964,
        2130969965,
        2130969966,
        2130969967,
        2130969968,
        2130969969,
        2130969970,
        2130969971,
        2130969972,
        2130969973,
        2130969974,
        2130969975,
        2130969976,
    };
    /**
     * One hex entry followed by three decimal ones.
     */
    public static final int[] attrSet14 = new int[]{
        0x01010107,
        2130968729,
        2130968736,
        2130968737,
    };
    /**
     * Eight decimal entries, none shared with another array.
     */
    public static final int[] attrSet15 = new int[]{
        2130968646,
        2130968650,
        2130968681,
        2130968818,
        2130968971,
        2130969071,
        2130969710,
        2130969825,
    };
    /**
     * Five hex entries followed by four decimal ones; 2130968950 also appears in attrSet1.
     */
    public static final int[] attrSet16 = new int[]{
        0x010100af,
        0x010100c4,
        0x01010126,
        0x01010127,
        0x01010128,
        2130968950,
        2130968952,
        2130969397,
        2130969677,
    };
    /**
     * Four hex entries only; the first is the sole entry of attrSet2.
     */
    public static final int[] attrSet17 = new int[]{
        0x010100b3,
        0x010100f4,
        0x010100f5,
        0x01010181,
    };
    /**
     * Two consecutive hex entries.
     */
    public static final int[] attrSet18 = new int[]{
        0x010102ac,
        0x010102ad,
    };
    /**
     * Six hex entries. Five of them, all but 0x010101e0, also appear in attrSet20.
     */
    public static final int[] attrSet19 = new int[]{
        0x0101000e,
        0x010100d0,
        0x01010194,
        0x010101de,
        0x010101df,
        0x010101e0,
    };
    /**
     * 23 entries: thirteen hex followed by ten decimal.
     */
    public static final int[] attrSet20 = new int[]{
        0x01010002,
        0x0101000e,
        0x010100d0,
        0x01010106,
        0x01010194,
        0x010101de,
        0x010101df,
        0x010101e1,
        0x010101e2,
        0x010101e3,
        0x010101e4,
        0x010101e5,
        0x0101026f,
        2130968599,
        2130968619,
        2130968621,
        2130968633,
        2130968867,
        2130969137,
        2130969138,
        2130969458,
        2130969675,
        2130969867,
    };
    /**
     * Seven hex entries followed by two decimal ones.
     */
    public static final int[] attrSet21 = new int[]{
        0x010100ae,
        0x0101012c,
        0x0101012d,
        0x0101012e,
        0x0101012f,
        0x01010130,
        0x01010131,
        2130969546,
        2130969738,
    };
    /**
     * 0x01010176 is shared with attrSet26.
     */
    public static final int[] attrSet22 = new int[]{
        0x01010176,
        0x010102c9,
        2130969468,
    };
    /**
     * Single decimal entry.
     */
    public static final int[] attrSet23 = new int[]{
        2130969725,
    };
    /**
     * Three hex entries followed by nine decimal ones.
     */
    public static final int[] attrSet24 = new int[]{
        0x010100c4,
        0x010100eb,
        0x010100f1,
        2130969028,
        2130969029,
        2130969030,
        2130969031,
        2130969032,
        2130969220,
        2130969603,
        2130969709,
        2130969716,
    };
    /**
     * 17 entries: four hex followed by thirteen decimal.
     */
    public static final int[] attrSet25 = new int[]{
        0x010100da,
        0x0101011f,
        0x01010220,
        0x01010264,
        2130968803,
        2130968859,
        2130968936,
        2130969074,
        2130969139,
        2130969217,
        2130969566,
        2130969567,
        2130969631,
        2130969632,
        2130969739,
        2130969747,
        2130969918,
    };
    /**
     * 2130969541 appears here, in attrSet1 and in attrSet29, the only decimal value found in three
     * arrays.
     */
    public static final int[] attrSet26 = new int[]{
        0x010100b2,
        0x01010176,
        0x0101017b,
        0x01010262,
        2130969541,
    };
    /**
     * Three hex entries followed by eleven decimal ones.
     */
    public static final int[] attrSet27 = new int[]{
        0x01010124,
        0x01010125,
        0x01010142,
        2130969681,
        2130969713,
        2130969749,
        2130969750,
        2130969752,
        2130969831,
        2130969832,
        2130969833,
        2130969872,
        2130969879,
        2130969880,
    };
    /**
     * Twelve hex entries followed by four decimal ones; the decimal ones are shared with attrSet9.
     */
    public static final int[] attrSet28 = new int[]{
        0x01010095,
        0x01010096,
        0x01010097,
        0x01010098,
        0x0101009a,
        0x0101009b,
        0x01010161,
        0x01010162,
        0x01010163,
        0x01010164,
        0x010103ac,
        0x01010585,
        2130969055,
        2130969064,
        2130969793,
        2130969821,
    };
    /**
     * 30 entries. It shares the run 2130968868 to 2130968873 and several later values with
     * attrSet1.
     */
    public static final int[] attrSet29 = new int[]{
        0x010100af,
        0x01010140,
        2130968730,
        2130968812,
        2130968813,
        2130968868,
        2130968869,
        2130968870,
        2130968871,
        2130968872,
        2130968873,
        2130969332,
        2130969333,
        2130969367,
        2130969401,
        2130969446,
        2130969447,
        2130969541,
        2130969740,
        2130969741,
        2130969742,
        2130969845,
        2130969847,
        2130969848,
        2130969849,
        2130969850,
        2130969851,
        2130969852,
        2130969853,
        2130969854,
    };
    /**
     * Begins with 0x01010000, the smallest value in any array here.
     */
    public static final int[] attrSet30 = new int[]{
        0x01010000,
        0x010100da,
        2130969472,
        2130969475,
        2130969823,
    };
    /**
     * One hex entry followed by two consecutive decimal ones.
     */
    public static final int[] attrSet31 = new int[]{
        0x010100d4,
        2130968673,
        2130968674,
    };
    /**
     * Three hex entries. 0x010100d0 also appears in attrSet19 and attrSet20, and 0x010100f2 in
     * attrSet7.
     */
    public static final int[] attrSet32 = new int[]{
        0x010100d0,
        0x010100f2,
        0x010100f3,
    };
}
