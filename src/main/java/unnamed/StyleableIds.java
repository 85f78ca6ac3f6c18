/*
 * Holds slot positions and attribute-id arrays for styled-attribute reads. An array is passed to a
 * lookup such as obtainStyledAttributes, and a constant then picks one slot of the returned
 * TypedArray, whose order follows the array's order. Nothing here ties a constant to a particular
 * array, so each caller pairs them.
 */
package unnamed;

// Attribute indices and attribute resource id arrays used for styled attribute lookups.
public final class StyleableIds {
	/**
	 * These are compile-time constants, so Java inlines them into callers; changing a value
	 * requires recompiling every class that uses it.
	 */
	public static final int ZERO_A = 0;
	public static final int SEVEN = 7;
	public static final int TWO_A = 2;
	public static final int TWO_B = 2;
	public static final int ZERO_B = 0;
	public static final int ZERO_C = 0;
	public static final int THREE = 3;
	public static final int SIX = 6;
	public static final int ZERO_D = 0;
	public static final int TWO_C = 2;
	public static final int TWO_D = 2;
	public static final int ONE_A = 1;
	public static final int ONE_B = 1;
	public static final int ONE_C = 1;
	public static final int FIVE = 5;
	public static final int FOUR = 4;
	public static final int TWO_E = 2;
	public static final int ONE_D = 1;
	public static final int TWO_F = 2;
	public static final int ONE_E = 1;
	public static final int ONE_F = 1;
	public static final int ONE_G = 1;
	public static final int ZERO_E = 0;
	/**
	 * Needs at least nine entries; of the arrays here only A (10), G (10), I (12) and O (12) are
	 * long enough.
	 */
	public static final int EIGHT = 8;
	public static final int TWO_G = 2;
	public static final int ZERO_F = 0;

	/**
	 * Slot order matches entry order, so inserting, removing or reordering an entry shifts what
	 * every index constant used with this array reads.
	 */
	public static final int[] ATTRS_GROUP_A = {
		0x7f0401c3, 0x7f04026e, 0x7f0402d3, 0x7f0402d4,
		0x7f040404, 0x7f04042d, 0x7f04042e, 0x7f04042f,
		0x7f040450, 0x7f040453,
	};

	public static final int[] ATTRS_GROUP_B = {
		0x010101a5, 0x0101031f, 0x01010647, 0x7f040038,
		0x7f040271,
	};

	public static final int[] ATTRS_GROUP_C = {
		0x7f040270, 0x7f040483,
	};

	/**
	 * Seven entries, so SIX is the highest index that fits this array.
	 */
	public static final int[] ATTRS_GROUP_D = {
		0x010100b3, 0x7f040286, 0x7f040287, 0x7f040288,
		0x7f0402b8, 0x7f0402c4, 0x7f0402ca,
	};

	public static final int[] ATTRS_GROUP_E = {
		0x7f04019b, 0x7f04019c, 0x7f04019d,
	};

	public static final int[] ATTRS_GROUP_F = {
		0x7f0401e0, 0x7f0401e1, 0x7f0401e2, 0x7f0401e3,
		0x7f0401e4, 0x7f0401e5, 0x7f0401e6,
	};

	public static final int[] ATTRS_GROUP_G = {
		0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
		0x01010570, 0x7f0401de, 0x7f0401e7, 0x7f0401e8,
		0x7f0401e9, 0x7f040521,
	};

	public static final int[] ATTRS_GROUP_H = {
		0x7f0401ec, 0x7f0401ed, 0x7f0401ee,
	};

	public static final int[] ATTRS_GROUP_I = {
		0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
		0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
		0x01010510, 0x01010511, 0x01010512, 0x01010513,
	};

	public static final int[] ATTRS_GROUP_J = {
		0x010101a5, 0x01010514,
	};

	public static final int[] ATTRS_GROUP_K = {
		0x7f0402e1, 0x7f0402e2, 0x7f0402e3,
	};

	public static final int[] ATTRS_GROUP_L = {
		0x7f040336, 0x7f040337, 0x7f040338,
	};

	/**
	 * A single entry, so only the zero-valued index constants fit this array.
	 */
	public static final int[] ATTRS_GROUP_M = {
		0x7f04003e,
	};

	public static final int[] ATTRS_GROUP_N = {
		0x7f040389, 0x7f04038a, 0x7f04038b,
	};

	public static final int[] ATTRS_GROUP_O = {
		0x010100c4, 0x010100eb, 0x010100f1, 0x7f0401c4,
		0x7f0401c5, 0x7f0401c6, 0x7f0401c7, 0x7f0401c8,
		0x7f040284, 0x7f040403, 0x7f04046d, 0x7f040474,
	};

	/**
	 * Three entries, so only indices 0 to 2 fit this array, the same range as groups E, H, K, L
	 * and N.
	 */
	public static final int[] ATTRS_GROUP_P = {
		0x7f0403fe, 0x7f0403ff, 0x7f040400,
	};
}
