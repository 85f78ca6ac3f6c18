/*
 * Removes chosen symbol characters from a string in one pass over its chars, checking each char or
 * surrogate pair against a shared set of 16-bit values. The static block fills that set once
 * through addCodePoint and addCodePointRange before removeEmoji can run, and removeEmoji only
 * reads it. Because each stored value is cut to a char, a supplementary code point and a plain
 * char with the same low 16 bits share one entry. That is why removeEmoji decides case by case
 * whether to look a value up at all.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Strips each char or surrogate pair whose 16-bit value is in emojiCodePoints; single chars in
 * 0xF000..0xFDFF and pairs outside U+1F000..U+1FFFF are kept. Entries are stored as char, so only
 * the low 16 bits of each code point are kept.
 */
public class EmojiFilter {

    //emoji Unicode范围
    public static Set<Character> emojiCodePoints;

    static {
        // Runs once at class initialization, so every call to removeEmoji sees the finished set;
        // repeated values would simply be ignored by the HashSet.
        emojiCodePoints = new HashSet<>(1801);
        addCodePoint(emojiCodePoints, 0x7F);
        addCodePoint(emojiCodePoints, 0xA9);
        addCodePoint(emojiCodePoints, 0xAE);
        addCodePoint(emojiCodePoints, 0x200D);
        addCodePoint(emojiCodePoints, 0x203C);
        addCodePoint(emojiCodePoints, 0x2049);
        addCodePoint(emojiCodePoints, 0x20E3);
        addCodePoint(emojiCodePoints, 0x2122);
        addCodePoint(emojiCodePoints, 0x2139);
        addCodePointRange(emojiCodePoints, 0x2194, 0x2199);
        addCodePointRange(emojiCodePoints, 0x21A9, 0x21AA);
        addCodePointRange(emojiCodePoints, 0x231A, 0x231B);
        addCodePoint(emojiCodePoints, 0x2328);
        addCodePoint(emojiCodePoints, 0x2388);
        addCodePoint(emojiCodePoints, 0x23CF);
        addCodePointRange(emojiCodePoints, 0x23E9, 0x23F3);
        addCodePointRange(emojiCodePoints, 0x23F8, 0x23FA);
        addCodePoint(emojiCodePoints, 0x24C2);
        addCodePointRange(emojiCodePoints, 0x25AA, 0x25AB);
        addCodePoint(emojiCodePoints, 0x25B6);
        addCodePoint(emojiCodePoints, 0x25C0);
        addCodePointRange(emojiCodePoints, 0x25FB, 0x25FE);
        addCodePointRange(emojiCodePoints, 0x2600, 0x2605);
        addCodePointRange(emojiCodePoints, 0x2607, 0x2612);
        addCodePointRange(emojiCodePoints, 0x2614, 0x2685);
        addCodePointRange(emojiCodePoints, 0x2690, 0x2705);
        addCodePointRange(emojiCodePoints, 0x2708, 0x2712);
        addCodePoint(emojiCodePoints, 0x2714);
        addCodePoint(emojiCodePoints, 0x2716);
        addCodePoint(emojiCodePoints, 0x271D);
        addCodePoint(emojiCodePoints, 0x2721);
        addCodePoint(emojiCodePoints, 0x2728);
        addCodePointRange(emojiCodePoints, 0x2733, 0x2734);
        addCodePoint(emojiCodePoints, 0x2744);
        addCodePoint(emojiCodePoints, 0x2747);
        addCodePoint(emojiCodePoints, 0x274C);
        addCodePoint(emojiCodePoints, 0x274E);
        addCodePointRange(emojiCodePoints, 0x2753, 0x2755);
        addCodePoint(emojiCodePoints, 0x2757);
        addCodePointRange(emojiCodePoints, 0x2763, 0x2767);
        addCodePointRange(emojiCodePoints, 0x2795, 0x2797);
        addCodePoint(emojiCodePoints, 0x27A1);
        addCodePoint(emojiCodePoints, 0x27B0);
        addCodePoint(emojiCodePoints, 0x27BF);
        addCodePointRange(emojiCodePoints, 0x2934, 0x2935);
        addCodePointRange(emojiCodePoints, 0x2B05, 0x2B07);
        addCodePointRange(emojiCodePoints, 0x2B1B, 0x2B1C);
        addCodePoint(emojiCodePoints, 0x2B50);
        addCodePoint(emojiCodePoints, 0x2B55);
        addCodePoint(emojiCodePoints, 0x3030);
        addCodePoint(emojiCodePoints, 0x303D);
        addCodePoint(emojiCodePoints, 0x3297);
        addCodePoint(emojiCodePoints, 0x3299);
        // From here on, removeEmoji matches entries only through a surrogate pair whose high char
        // is 0xD83C..0xD83F, because a lone char in this band skips the lookup.
        addCodePointRange(emojiCodePoints, 0xF000, 0xF02B);
        addCodePointRange(emojiCodePoints, 0xF030, 0xF093);
        addCodePointRange(emojiCodePoints, 0xF0A0, 0xF0AE);
        addCodePointRange(emojiCodePoints, 0xF0B1, 0xF0BF);
        addCodePointRange(emojiCodePoints, 0xF0C1, 0xF0CF);
        addCodePointRange(emojiCodePoints, 0xF0D1, 0xF0F5);
        addCodePoint(emojiCodePoints, 0xF12F);
        addCodePointRange(emojiCodePoints, 0xF170, 0xF171);
        addCodePointRange(emojiCodePoints, 0xF17E, 0xF17F);
        addCodePoint(emojiCodePoints, 0xF18E);
        addCodePointRange(emojiCodePoints, 0xF191, 0xF19A);
        addCodePointRange(emojiCodePoints, 0xF1E6, 0xF1FF);
        addCodePointRange(emojiCodePoints, 0xF201, 0xF202);
        addCodePoint(emojiCodePoints, 0xF21A);
        addCodePoint(emojiCodePoints, 0xF22F);
        addCodePointRange(emojiCodePoints, 0xF232, 0xF23A);
        addCodePointRange(emojiCodePoints, 0xF250, 0xF251);
        addCodePointRange(emojiCodePoints, 0xF260, 0xF265);
        addCodePointRange(emojiCodePoints, 0xF300, 0xF53D);
        addCodePointRange(emojiCodePoints, 0xF546, 0xF64F);
        addCodePointRange(emojiCodePoints, 0xF680, 0xF6D4);
        addCodePointRange(emojiCodePoints, 0xF6E0, 0xF6EC);
        addCodePointRange(emojiCodePoints, 0xF6F0, 0xF6F9);
        addCodePointRange(emojiCodePoints, 0xF7D5, 0xF7D8);
        addCodePointRange(emojiCodePoints, 0xF910, 0xF93A);
        addCodePointRange(emojiCodePoints, 0xF93C, 0xF93E);
        addCodePointRange(emojiCodePoints, 0xF940, 0xF945);
        addCodePointRange(emojiCodePoints, 0xF947, 0xF970);
        addCodePointRange(emojiCodePoints, 0xF973, 0xF976);
        addCodePoint(emojiCodePoints, 0xF97A);
        addCodePointRange(emojiCodePoints, 0xF97C, 0xF9A2);
        addCodePointRange(emojiCodePoints, 0xF9B0, 0xF9B9);
        addCodePointRange(emojiCodePoints, 0xF9C0, 0xF9C2);
        addCodePointRange(emojiCodePoints, 0xF9D0, 0xF9FF);
        addCodePointRange(emojiCodePoints, 0xFA60, 0xFA6D);
        // These two lie above 0xFDFF, so unlike the entries just before them they are matched as
        // single chars and removed wherever they appear.
        addCodePointRange(emojiCodePoints, 0xFE0E, 0xFE0F);
    }

    /**
     * 过滤Emoji
     */
    public static String removeEmoji(String source) {
        // Kept chars are copied here in their original order; removed units leave no gap or
        // replacement char.
        StringBuilder buf = new StringBuilder();
        // source must not be null, as toCharArray is called on it; an empty string gives an empty
        // result.
        char[] arr = source.toCharArray();
        for (int i = 0, len = arr.length; i < len; i++) {
            // start records the first index of the unit, because the pair branch advances i past
            // the second char before the copy.
            int start = i;
            char c1 = arr[i];
            char codePoint;
            // A high surrogate at the last index, and any char outside 0xD800..0xDBFF, is looked
            // up by its own value unless it lies in 0xF000..0xFDFF.
            boolean lookup;
            // A pair is only formed when c1 is a high surrogate with at least one char after it.
            // Example: a lone 0xDC00 takes this branch and is kept, as no entry lies in
            // 0xDC00..0xDFFF.
            if (c1 < 0xD800 || c1 > 0xDBFF || i + 1 >= len) {
                codePoint = c1;
                // entries in 0xF000..0xFDFF stand for supplementary emoji, not single chars
                lookup = c1 < 0xF000 || c1 > 0xFDFF;
            } else {
                // only pairs for U+1F000..U+1FFFF are looked up
                lookup = c1 >= 0xD83C && c1 <= 0xD83F;
                // surrogate pair: code point truncated to a char, as stored in the set
                codePoint = (char) (0x10000 + (c1 - 0xD800) * 0x400 + (arr[++i] - 0xDC00));
            }
            // A unit is kept when its lookup is skipped or misses; for example, a lone 0xF600 is
            // kept because lookup is false even though 0xF600 is in the set.
            if (!lookup || !emojiCodePoints.contains(codePoint)) {
                // Copies one char, or both chars of a pair, since i - start is 0 or 1.
                buf.append(arr, start, i - start + 1);
            }
        }
        return buf.toString();
    }

    /**
     * Adds codePoint cut to its low 16 bits, so 0x1F600 and 0xF600 become the same entry; a null
     * set makes the call do nothing.
     */
    public static void addCodePoint(Set<Character> emojis, int codePoint) {
        if (emojis == null) {
            return;
        }
        emojis.add((char) codePoint);
    }

    /**
     * Adds every value from startCodePoint to endCodePoint inclusive, each cut to a char by
     * addCodePoint; nothing is added when start exceeds end, and a null set returns before the
     * loop.
     */
    public static void addCodePointRange(Set<Character> emojis, int startCodePoint, int endCodePoint) {
        if (emojis == null) {
            return;
        }
        for (int i = startCodePoint; i <= endCodePoint; i++)
            addCodePoint(emojis, i);
    }

}
