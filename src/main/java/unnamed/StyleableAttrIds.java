/*
 * Holds Android attribute-id tables, each an int[] in the shape of a styleable array. A caller
 * that passes one to obtainStyledAttributes reads value i from element i, so element order and
 * length are the whole contract. Most tables are numbered literals, and every one of those lists
 * its ids in ascending numeric order. The last nine fields reuse arrays from the app's R.styleable
 * class under other names. Nothing here reads or changes any table, so all use happens through
 * callers' index constants.
 */
package unnamed;

/**
 * The class is final and has only static fields. The implicit public constructor is still there,
 * but an instance would carry no state, so all access goes through the class itself.
 */
public final class StyleableAttrIds {
    /**
     * This has two elements, so a reader uses indexes 0 and 1 of the obtained values in this
     * order. Swapping the entries would swap what those indexes return, without any compile error.
     */
    public static final int[] styleableIds001 = { 0x7f030408, 0x7f030409 };

    /**
     * This is a zero-length array, so a lookup with it yields no values and every index, even 0,
     * is out of range. Each empty literal in this file builds its own object, so comparing two of
     * them with == gives false.
     */
    public static final int[] styleableIds002 = {  };

    /**
     * The same id is also element 0 of styleableIds060 and styleableIds098, so index 0 refers to
     * the same attribute in all three arrays.
     */
    public static final int[] styleableIds003 = { 0x010100b3 };

    /**
     * The id 0x0101013f sits at index 0 here, at index 9 in styleableIds056 and at index 3 in
     * styleableIds183. An index is only valid for the array it was worked out against.
     */
    public static final int[] styleableIds004 = { 0x0101013f };

    public static final int[] styleableIds005 = {  };

    public static final int[] styleableIds006 = { 0x7f030057, 0x7f03005f, 0x7f0300ea, 0x7f0301f7, 0x7f03048f, 0x7f0304ff };

    public static final int[] styleableIds007 = { 0x7f0301b0, 0x7f030249 };

    public static final int[] styleableIds008 = {  };

    public static final int[] styleableIds009 = { 0x7f0302f6, 0x7f0302f7 };

    /**
     * It holds the same six ids in the same order as styleableIds166, but the two literals build
     * separate arrays. An identity check between them is false, while Arrays.equals is true.
     */
    public static final int[] styleableIds010 = { 0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d };

    /**
     * The id 0x01010199 is at index 1 here but at index 0 in styleableIds012 and styleableIds167.
     * Code that shares one index constant across these arrays would read the wrong slot.
     */
    public static final int[] styleableIds011 = { 0x010100d0, 0x01010199 };

    public static final int[] styleableIds012 = { 0x01010199, 0x01010449, 0x0101044a, 0x0101044b };

    public static final int[] styleableIds013 = {  };

    public static final int[] styleableIds014 = { 0x7f03047e, 0x7f03047f, 0x7f030481, 0x7f030482 };

    public static final int[] styleableIds015 = { 0x7f0302d1, 0x7f0302d2 };

    public static final int[] styleableIds016 = {  };

    /**
     * Ids whose high byte is 0x01 are numerically smaller than those starting 0x7f, so in mixed
     * arrays like this one they come first. An id added to any table should go into its sorted
     * position, and then every later index shifts by one.
     */
    public static final int[] styleableIds017 = { 0x01010119, 0x7f030473, 0x7f0304f3, 0x7f0304f4 };

    public static final int[] styleableIds018 = { 0x01010142, 0x7f0304ed, 0x7f0304ee, 0x7f0304ef };

    public static final int[] styleableIds019 = {
        0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393
    };

    public static final int[] styleableIds020 = {  };

    public static final int[] styleableIds021 = {  };

    public static final int[] styleableIds022 = { 0x7f030402 };

    /**
     * These are six consecutive ids from 0x7f030000, so index equals id minus 0x7f030000; for
     * example, 0x7f030003 is at index 3. That shortcut only holds for runs with no gaps.
     */
    public static final int[] styleableIds023 = { 0x7f030000, 0x7f030001, 0x7f030002, 0x7f030003, 0x7f030004, 0x7f030005 };

    public static final int[] styleableIds024 = { 0x7f030058, 0x7f030064, 0x7f030066, 0x7f030229, 0x7f030318, 0x7f030371, 0x7f03053a };

    public static final int[] styleableIds025 = {  };

    public static final int[] styleableIds026 = {  };

    public static final int[] styleableIds027 = {  };

    public static final int[] styleableIds028 = {  };

    public static final int[] styleableIds029 = {  };

    public static final int[] styleableIds030 = { 0x7f03008f, 0x7f030090, 0x7f030091, 0x7f030092 };

    public static final int[] styleableIds031 = { 0x7f03003b, 0x7f030045, 0x7f030047, 0x7f030048, 0x7f030049, 0x7f03004b, 0x7f03008e };

    public static final int[] styleableIds032 = { 0x7f03033a, 0x7f03033b };

    public static final int[] styleableIds033 = { 0x7f030037 };

    public static final int[] styleableIds034 = { 0x7f0300a2, 0x7f0300a5, 0x7f03016b, 0x7f0301f1 };

    public static final int[] styleableIds035 = {  };

    public static final int[] styleableIds036 = { 0x7f0303e0, 0x7f030449 };

    public static final int[] styleableIds037 = {  };

    public static final int[] styleableIds038 = {  };

    public static final int[] styleableIds039 = { 0x01010108, 0x7f0300b1, 0x7f0300b2, 0x7f0300b3 };

    public static final int[] styleableIds040 = {  };

    public static final int[] styleableIds041 = {
        0x7f0300b7, 0x7f0300ca, 0x7f0300cb, 0x7f0300cc, 0x7f03042b, 0x7f030460, 0x7f030461
    };

    public static final int[] styleableIds042 = { 0x7f0300d8, 0x7f0300d9, 0x7f0300da, 0x7f0300db, 0x7f0300dc };

    public static final int[] styleableIds043 = { 0x7f030044, 0x7f03017a, 0x7f03017b, 0x7f030194, 0x7f0302f3 };

    public static final int[] styleableIds044 = {  };

    /**
     * These are eight consecutive ids, 0x7f030147 through 0x7f03014e, at indexes 0 through 7, so
     * the index is the id minus 0x7f030147.
     */
    public static final int[] styleableIds045 = {
        0x7f030147, 0x7f030148, 0x7f030149, 0x7f03014a, 0x7f03014b, 0x7f03014c, 0x7f03014d, 0x7f03014e
    };

    public static final int[] styleableIds046 = { 0x7f03023e, 0x7f030241, 0x7f030242 };

    public static final int[] styleableIds047 = { 0x7f0300df, 0x7f0300e2 };

    public static final int[] styleableIds048 = { 0x7f0300e0, 0x7f030310, 0x7f03042c };

    public static final int[] styleableIds049 = {  };

    public static final int[] styleableIds050 = { 0x7f030289, 0x7f03028a };

    public static final int[] styleableIds051 = { 0x010101a5, 0x0101031f, 0x01010647, 0x7f030038, 0x7f030271 };

    public static final int[] styleableIds052 = { 0x01010107, 0x7f030099, 0x7f0300a0, 0x7f0300a1 };

    public static final int[] styleableIds053 = { 0x7f030031, 0x7f03004e, 0x7f030173, 0x7f030250, 0x7f030486 };

    public static final int[] styleableIds054 = {
        0x7f030285, 0x7f0302c5, 0x7f0302c6, 0x7f0302c7, 0x7f0302c8, 0x7f0302c9, 0x7f0302d0
    };

    public static final int[] styleableIds055 = {  };

    /**
     * This is the largest table, with 91 elements at indexes 0 to 90; the last, 0x7f0302cb, is at
     * index 90. The run has gaps, so positions can't be computed from ids. 0x7f0301cb is at index
     * 21, and a plain offset would put 0x7f0301d9 at 35, but it is at 34 because 0x7f0301d8 is
     * absent.
     */
    public static final int[] styleableIds056 = {
        0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7, 0x010100d8, 0x010100d9, 0x010100dc, 0x0101011f, 0x01010120,
        0x0101013f, 0x01010140, 0x010103b3, 0x010103b4, 0x01010440, 0x7f03006c, 0x7f03006d, 0x7f03006e, 0x7f0300ae,
        0x7f03011c, 0x7f03011f, 0x7f030120, 0x7f0301cb, 0x7f0301cc, 0x7f0301cd, 0x7f0301ce, 0x7f0301cf, 0x7f0301d0,
        0x7f0301d1, 0x7f0301d2, 0x7f0301d3, 0x7f0301d4, 0x7f0301d5, 0x7f0301d6, 0x7f0301d7, 0x7f0301d9, 0x7f0301da,
        0x7f0301db, 0x7f0301dc, 0x7f0301dd, 0x7f030282, 0x7f03028e, 0x7f03028f, 0x7f030290, 0x7f030291, 0x7f030292,
        0x7f030293, 0x7f030294, 0x7f030295, 0x7f030296, 0x7f030297, 0x7f030298, 0x7f030299, 0x7f03029a, 0x7f03029b,
        0x7f03029c, 0x7f03029d, 0x7f03029e, 0x7f03029f, 0x7f0302a0, 0x7f0302a1, 0x7f0302a2, 0x7f0302a3, 0x7f0302a4,
        0x7f0302a5, 0x7f0302a6, 0x7f0302a7, 0x7f0302a8, 0x7f0302a9, 0x7f0302aa, 0x7f0302ab, 0x7f0302ac, 0x7f0302ad,
        0x7f0302ae, 0x7f0302af, 0x7f0302b0, 0x7f0302b1, 0x7f0302b2, 0x7f0302b3, 0x7f0302b4, 0x7f0302b5, 0x7f0302b6,
        0x7f0302b7, 0x7f0302b9, 0x7f0302ba, 0x7f0302bd, 0x7f0302be, 0x7f0302bf, 0x7f0302c0, 0x7f0302c1, 0x7f0302c2,
        0x7f0302cb
    };

    public static final int[] styleableIds057 = { 0x7f030122, 0x7f0303bb };

    public static final int[] styleableIds058 = {  };

    public static final int[] styleableIds059 = { 0x7f030270, 0x7f030483 };

    /**
     * The first element matches styleableIds009 and styleableIds098. The remaining six ids share
     * the 0x7f0302 prefix with entries of styleableIds056 but sit at different indexes there.
     */
    public static final int[] styleableIds060 = {
        0x010100b3, 0x7f030286, 0x7f030287, 0x7f030288, 0x7f0302b8, 0x7f0302c4, 0x7f0302ca
    };

    public static final int[] styleableIds061 = {  };

    public static final int[] styleableIds062 = { 0x7f0300eb, 0x7f030239, 0x7f030370, 0x7f03057a };

    public static final int[] styleableIds063 = {  };

    public static final int[] styleableIds064 = {  };

    public static final int[] styleableIds065 = {  };

    public static final int[] styleableIds066 = { 0x7f03019b, 0x7f03019c, 0x7f03019d };

    public static final int[] styleableIds067 = {
        0x7f0300ee, 0x7f030198, 0x7f0301ba, 0x7f0301fd, 0x7f03044e, 0x7f03045d
    };

    public static final int[] styleableIds068 = { 0x7f03006f, 0x7f030070 };

    public static final int[] styleableIds069 = {  };

    /**
     * Element 0 is the same id as element 0 of styleableIds068, which adds one more id after it.
     * Index 0 reads the same attribute through either array.
     */
    public static final int[] styleableIds070 = { 0x7f03006f };

    public static final int[] styleableIds071 = { 0x7f030263, 0x7f0302db };

    public static final int[] styleableIds072 = {
        0x7f0301e0, 0x7f0301e1, 0x7f0301e2, 0x7f0301e3, 0x7f0301e4, 0x7f0301e5, 0x7f0301e6
    };

    public static final int[] styleableIds073 = {  };

    public static final int[] styleableIds074 = { 0x01010109, 0x01010200, 0x7f0301ea };

    public static final int[] styleableIds075 = { 0x01010003, 0x010100d0, 0x010100d1 };

    /**
     * It drops 0x010100d0 from the list in styleableIds075, so 0x010100d1 moves from index 2 there
     * to index 1 here.
     */
    public static final int[] styleableIds076 = { 0x01010003, 0x010100d1 };

    public static final int[] styleableIds077 = { 0x7f0301ec, 0x7f0301ed, 0x7f0301ee };

    public static final int[] styleableIds078 = {  };

    public static final int[] styleableIds079 = { 0x010101a5, 0x01010514 };

    public static final int[] styleableIds080 = { 0x7f0301a5, 0x7f03047b };

    public static final int[] styleableIds081 = {
        0x7f030036, 0x7f03010b, 0x7f03010c, 0x7f030379, 0x7f03040a, 0x7f03040b, 0x7f030535
    };

    public static final int[] styleableIds082 = {  };

    public static final int[] styleableIds083 = { 0x7f03007a, 0x7f03026a, 0x7f0303cc };

    public static final int[] styleableIds084 = {  };

    public static final int[] styleableIds085 = { 0x7f03037f, 0x7f030381, 0x7f030382 };

    public static final int[] styleableIds086 = {  };

    public static final int[] styleableIds087 = {  };

    public static final int[] styleableIds088 = {  };

    public static final int[] styleableIds089 = {  };

    public static final int[] styleableIds090 = {  };

    public static final int[] styleableIds091 = {  };

    public static final int[] styleableIds092 = {  };

    public static final int[] styleableIds093 = {  };

    public static final int[] styleableIds094 = {  };

    public static final int[] styleableIds095 = { 0x7f0300d3, 0x7f030160, 0x7f030166 };

    public static final int[] styleableIds096 = { 0x7f0302e1, 0x7f0302e2, 0x7f0302e3 };

    public static final int[] styleableIds097 = {  };

    public static final int[] styleableIds098 = { 0x010100b3, 0x010100f4, 0x010100f5, 0x01010181 };

    public static final int[] styleableIds099 = { 0x7f03023a, 0x7f03023f };

    public static final int[] styleableIds100 = { 0x010102ac, 0x010102ad };

    public static final int[] styleableIds101 = { 0x7f0300d5, 0x7f030234, 0x7f030235 };

    public static final int[] styleableIds102 = { 0x7f03005a, 0x7f03005b, 0x7f03005c, 0x7f03005d };

    public static final int[] styleableIds103 = {
        0x7f0302f9, 0x7f0302fa, 0x7f0302fb, 0x7f0302fc, 0x7f0302fd
    };

    public static final int[] styleableIds104 = { 0x01010220 };

    public static final int[] styleableIds105 = {  };

    /**
     * It shares 0x7f03042b and 0x7f030461 with styleableIds041, where they sit at indexes 4 and 6.
     * Here they are at 1 and 2, and element 0 is 0x7f0300b6, not 0x7f0300b7.
     */
    public static final int[] styleableIds106 = { 0x7f0300b6, 0x7f03042b, 0x7f030461 };

    public static final int[] styleableIds107 = {  };

    public static final int[] styleableIds108 = {  };

    public static final int[] styleableIds109 = {  };

    public static final int[] styleableIds110 = { 0x7f0300a0, 0x7f030536 };

    /**
     * These are thirteen consecutive ids, 0x7f030358 through 0x7f030364. For example, 0x7f03035c
     * is at index 4, and the last is at index 12.
     */
    public static final int[] styleableIds111 = {
        0x7f030358, 0x7f030359, 0x7f03035a, 0x7f03035b, 0x7f03035c, 0x7f03035d, 0x7f03035e, 0x7f03035f,
        0x7f030360, 0x7f030361, 0x7f030362, 0x7f030363, 0x7f030364
    };

    /**
     * Its contents match styleableIds110 exactly, yet it is a separate object, so writing an
     * element of one leaves the other unchanged.
     */
    public static final int[] styleableIds112 = { 0x7f0300a0, 0x7f030536 };

    public static final int[] styleableIds113 = { 0x7f030430, 0x7f030433 };

    public static final int[] styleableIds114 = { 0x010104b6, 0x0101057f, 0x7f0302d9 };

    /**
     * It differs from styleableIds114 only in element 0. Indexes 1 and 2 read the same two ids
     * through either array, but index 0 does not.
     */
    public static final int[] styleableIds115 = { 0x01010034, 0x0101057f, 0x7f0302d9 };

    public static final int[] styleableIds116 = { 0x7f0300e1, 0x7f03026d };

    public static final int[] styleableIds117 = { 0x7f030368 };

    public static final int[] styleableIds118 = { 0x7f030336, 0x7f030337, 0x7f030338 };

    public static final int[] styleableIds119 = {
        0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0
    };

    public static final int[] styleableIds120 = {  };

    public static final int[] styleableIds121 = {  };

    public static final int[] styleableIds122 = {
        0x7f030346, 0x7f030347, 0x7f030348, 0x7f030349, 0x7f03034a, 0x7f03034b
    };

    public static final int[] styleableIds123 = {
        0x7f03003c, 0x7f030185, 0x7f030351, 0x7f030353, 0x7f030391, 0x7f03051a
    };

    public static final int[] styleableIds124 = { 0x7f030374, 0x7f030377 };

    public static final int[] styleableIds125 = {
        0x7f030042, 0x7f030151, 0x7f030282, 0x7f03034f, 0x7f030352, 0x7f03044f
    };

    public static final int[] styleableIds126 = { 0x7f030167, 0x7f030283 };

    public static final int[] styleableIds127 = { 0x7f0304be, 0x7f0304bf, 0x7f0304c0 };

    public static final int[] styleableIds128 = {  };

    public static final int[] styleableIds129 = { 0x7f0300dd, 0x7f0304bd };

    public static final int[] styleableIds130 = {  };

    public static final int[] styleableIds131 = { 0x7f030006, 0x7f030007 };

    public static final int[] styleableIds132 = { 0x7f03003e };

    public static final int[] styleableIds133 = { 0x7f030389, 0x7f03038a, 0x7f03038b };

    public static final int[] styleableIds134 = {
        0x7f03004c, 0x7f030385, 0x7f0303e1, 0x7f030472, 0x7f0304f1, 0x7f030579
    };

    public static final int[] styleableIds135 = { 0x7f030008, 0x7f030009 };

    public static final int[] styleableIds136 = {  };

    public static final int[] styleableIds137 = {  };

    public static final int[] styleableIds138 = { 0x01010176, 0x010102c9, 0x7f03037c };

    public static final int[] styleableIds139 = { 0x7f03047d };

    public static final int[] styleableIds140 = { 0x7f030238, 0x7f03040d };

    public static final int[] styleableIds141 = { 0x010100dc, 0x0101031f, 0x7f0302ad, 0x7f030352, 0x7f03053c };

    public static final int[] styleableIds142 = {  };

    public static final int[] styleableIds143 = { 0x7f030310 };

    public static final int[] styleableIds144 = { 0x7f03033f, 0x7f030539 };

    public static final int[] styleableIds145 = { 0x7f0303f0, 0x7f0303f1, 0x7f0303f2 };

    public static final int[] styleableIds146 = { 0x7f03037e, 0x7f030384 };

    public static final int[] styleableIds147 = {  };

    public static final int[] styleableIds148 = { 0x7f0303fe, 0x7f0303ff, 0x7f030400 };

    public static final int[] styleableIds149 = { 0x7f03024b };

    public static final int[] styleableIds150 = { 0x7f030174 };

    public static final int[] styleableIds151 = { 0x7f03024a };

    public static final int[] styleableIds152 = { 0x7f030076 };

    public static final int[] styleableIds153 = {  };

    /**
     * This has 34 elements: 0x7f0300de takes index 0, and the run 0x7f030206 through 0x7f030226
     * fills indexes 1 to 33. For that run, index equals id minus 0x7f030206 plus 1; for example,
     * 0x7f030210 gives 10 plus 1, which is 11.
     */
    public static final int[] styleableIds154 = {
        0x7f0300de, 0x7f030206, 0x7f030207, 0x7f030208, 0x7f030209, 0x7f03020a, 0x7f03020b, 0x7f03020c,
        0x7f03020d, 0x7f03020e, 0x7f03020f, 0x7f030210, 0x7f030211, 0x7f030212, 0x7f030213, 0x7f030214,
        0x7f030215, 0x7f030216, 0x7f030217, 0x7f030218, 0x7f030219, 0x7f03021a, 0x7f03021b, 0x7f03021c,
        0x7f03021d, 0x7f03021e, 0x7f03021f, 0x7f030220, 0x7f030221, 0x7f030222, 0x7f030223, 0x7f030224,
        0x7f030225, 0x7f030226
    };

    /**
     * There are ten elements with 0x7f03013b absent. Ids from 0x7f03013c onward therefore sit one
     * lower than a gapless run would put them: 0x7f03013c is at index 5, not 6.
     */
    public static final int[] styleableIds155 = {
        0x7f030136, 0x7f030137, 0x7f030138, 0x7f030139, 0x7f03013a, 0x7f03013c, 0x7f03013d, 0x7f03013e,
        0x7f03013f, 0x7f030140
    };

    public static final int[] styleableIds156 = {  };

    /**
     * These are twenty consecutive ids, so index equals id minus 0x7f030435. The last, 0x7f030448,
     * is at index 19.
     */
    public static final int[] styleableIds157 = {
        0x7f030435, 0x7f030436, 0x7f030437, 0x7f030438, 0x7f030439, 0x7f03043a, 0x7f03043b, 0x7f03043c,
        0x7f03043d, 0x7f03043e, 0x7f03043f, 0x7f030440, 0x7f030441, 0x7f030442, 0x7f030443, 0x7f030444,
        0x7f030445, 0x7f030446, 0x7f030447, 0x7f030448
    };

    public static final int[] styleableIds158 = { 0x7f03009d, 0x7f030104, 0x7f030413 };

    public static final int[] styleableIds159 = {  };

    public static final int[] styleableIds160 = {
        0x7f030463, 0x7f030464, 0x7f030465, 0x7f030466, 0x7f030467, 0x7f030468
    };

    public static final int[] styleableIds161 = {  };

    public static final int[] styleableIds162 = { 0x7f03046a, 0x7f03046b, 0x7f03046c };

    public static final int[] styleableIds163 = {  };

    public static final int[] styleableIds164 = {
        0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f0303c5
    };

    public static final int[] styleableIds165 = { 0x010100d0, 0x7f030121 };

    public static final int[] styleableIds166 = { 0x0101011c, 0x01010194, 0x01010195, 0x01010196, 0x0101030c, 0x0101030d };

    public static final int[] styleableIds167 = { 0x01010199 };

    public static final int[] styleableIds168 = { 0x7f030169 };

    public static final int[] styleableIds169 = {  };

    public static final int[] styleableIds170 = {  };

    /**
     * The same six ids and order appear in styleableIds134. The two arrays are distinct objects
     * with identical indexing.
     */
    public static final int[] styleableIds171 = { 0x7f03004c, 0x7f030385, 0x7f0303e1, 0x7f030472, 0x7f0304f1, 0x7f030579 };

    public static final int[] styleableIds172 = {  };

    public static final int[] styleableIds173 = { 0x7f030536 };

    public static final int[] styleableIds174 = { 0x01010002, 0x010100f2, 0x0101014f };

    /**
     * This has 26 elements, and 0x7f0304b0 is absent. Entries up to 0x7f0304af follow id minus
     * 0x7f030499, but 0x7f0304b1 is at index 23 rather than 24, and the last, 0x7f0304b3, is at
     * index 25.
     */
    public static final int[] styleableIds175 = {
        0x7f030499, 0x7f03049a, 0x7f03049b, 0x7f03049c, 0x7f03049d, 0x7f03049e, 0x7f03049f, 0x7f0304a0,
        0x7f0304a1, 0x7f0304a2, 0x7f0304a3, 0x7f0304a4, 0x7f0304a5, 0x7f0304a6, 0x7f0304a7, 0x7f0304a8,
        0x7f0304a9, 0x7f0304aa, 0x7f0304ab, 0x7f0304ac, 0x7f0304ad, 0x7f0304ae, 0x7f0304af, 0x7f0304b1,
        0x7f0304b2, 0x7f0304b3
    };

    /**
     * Putting 0x7f030059 at index 0 pushes the consecutive run 0x7f0304b4 through 0x7f0304bc to
     * indexes 1 through 9.
     */
    public static final int[] styleableIds176 = {
        0x7f030059, 0x7f0304b4, 0x7f0304b5, 0x7f0304b6, 0x7f0304b7, 0x7f0304b8, 0x7f0304b9, 0x7f0304ba,
        0x7f0304bb, 0x7f0304bc
    };

    public static final int[] styleableIds177 = {  };

    public static final int[] styleableIds178 = {  };

    public static final int[] styleableIds179 = { 0x7f0304db };

    public static final int[] styleableIds180 = {  };

    public static final int[] styleableIds181 = { 0x01010034, 0x7f0301a6, 0x7f0301a7 };

    public static final int[] styleableIds182 = {  };

    public static final int[] styleableIds183 = {
        0x01010034, 0x010100d5, 0x010100f6, 0x0101013f, 0x01010140, 0x0101014f, 0x7f030061
    };

    /**
     * Nine consecutive ids, 0x01010320 through 0x01010328, fill indexes 0 to 8. Then 0x010103fa is
     * at index 9 and 0x01010440 is at index 10, so the offset rule stops after index 8.
     */
    public static final int[] styleableIds184 = {
        0x01010320, 0x01010321, 0x01010322, 0x01010323, 0x01010324, 0x01010325, 0x01010326, 0x01010327, 0x01010328,
        0x010103fa, 0x01010440
    };

    public static final int[] styleableIds185 = {  };

    public static final int[] styleableIds186 = {
        0x7f030121, 0x7f0303fa, 0x7f0303fb, 0x7f0303fc, 0x7f0303fd
    };

    public static final int[] styleableIds187 = { 0x7f03026f };

    public static final int[] styleableIds188 = { 0x7f03024c };

    public static final int[] styleableIds189 = { 0x01010000, 0x010100da, 0x7f030380, 0x7f030383, 0x7f0304df };

    public static final int[] styleableIds190 = { 0x010100d4, 0x7f030061, 0x7f030062 };

    public static final int[] styleableIds191 = { 0x7f030522 };

    public static final int[] styleableIds192 = { 0x010100c4 };

    public static final int[] styleableIds193 = {  };

    public static final int[] styleableIds194 = { 0x010100d0, 0x010100f2, 0x010100f3 };

    public static final int[] styleableIds195 = { 0x7f030545 };

    public static final int[] styleableIds196 = { 0x7f0300b5, 0x7f030109, 0x7f03010a };

    /**
     * Taken together, this array, styleableIds198 and styleableIds199 cover each id from
     * 0x7f03010d to 0x7f03011a exactly once, 6 plus 6 plus 2 making all 14. No id is shared among
     * the three.
     */
    public static final int[] styleableIds197 = {
        0x7f03010d, 0x7f03010f, 0x7f030110, 0x7f030116, 0x7f030117, 0x7f030119
    };

    public static final int[] styleableIds198 = {
        0x7f03010e, 0x7f030112, 0x7f030113, 0x7f030114, 0x7f030115, 0x7f03011a
    };

    public static final int[] styleableIds199 = { 0x7f030111, 0x7f030118 };

    public static final int[] styleableIds200 = {
        0x7f03017c, 0x7f03017d, 0x7f03017e, 0x7f03017f, 0x7f030180, 0x7f030181
    };

    public static final int[] styleableIds201 = {  };

    public static final int[] styleableIds202 = { 0x7f0303bc, 0x7f0303bd, 0x7f0303be, 0x7f0303bf };

    public static final int[] styleableIds203 = { 0x7f030523, 0x7f030524, 0x7f030525 };

    /**
     * These are thirteen consecutive ids from 0x7f030526, so index equals id minus 0x7f030526. The
     * last, 0x7f030532, is at index 12.
     */
    public static final int[] styleableIds204 = {
        0x7f030526, 0x7f030527, 0x7f030528, 0x7f030529, 0x7f03052a, 0x7f03052b, 0x7f03052c, 0x7f03052d,
        0x7f03052e, 0x7f03052f, 0x7f030530, 0x7f030531, 0x7f030532
    };

    /**
     * These are twelve consecutive ids, 0x7f030550 through 0x7f03055b, at indexes 0 to 11.
     */
    public static final int[] styleableIds205 = {
        0x7f030550, 0x7f030551, 0x7f030552, 0x7f030553, 0x7f030554, 0x7f030555, 0x7f030556,
        0x7f030557, 0x7f030558, 0x7f030559, 0x7f03055a, 0x7f03055b
    };

    /** The app's own view attributes, by the names the custom views use. */
    public static final int[] roundImageView = com.vallavan.hktk.videochat.R.styleable.AbsRoundImageView;
    /**
     * Assignment copies only the array reference, so each alias is the very object held in
     * R.styleable. An element written through either name shows through both. These aliases are
     * not compile-time constants, so R.styleable is read when this class initializes, on first
     * access to any of its fields.
     */
    public static final int[] animatedImageView = com.vallavan.hktk.videochat.R.styleable.AnimatedImageView;
    public static final int[] CircleProgressView = com.vallavan.hktk.videochat.R.styleable.CircleProgressView;
    public static final int[] GradientWaveView = com.vallavan.hktk.videochat.R.styleable.GradientWaveView;
    public static final int[] HorizontalProgressView = com.vallavan.hktk.videochat.R.styleable.HorizontalProgressView;
    /**
     * The field name differs from the styleable it refers to, so a search for
     * VideoChatKeyboardView finds the R entry but not this alias. The same holds for LIKE_VIEW and
     * roundImageView.
     */
    public static final int[] KEYBOARD_VIEW = com.vallavan.hktk.videochat.R.styleable.VideoChatKeyboardView;
    public static final int[] LIKE_VIEW = com.vallavan.hktk.videochat.R.styleable.LikeView;
    public static final int[] VideoLiveView = com.vallavan.hktk.videochat.R.styleable.VideoLiveView;
    /**
     * This is the last initializer. No initializer in the class reads another field of this class,
     * so the textual order of the fields creates no dependency between them.
     */
    public static final int[] WaveView = com.vallavan.hktk.videochat.R.styleable.WaveView;
}
