/*
 * Turns text into a Codabar bar pattern, with true for bar and false for space. encode first makes
 * sure the text is framed by a matching pair of guard characters, adding the default guard when
 * none is given. It then checks the inner characters while summing the output width, and finally
 * writes seven elements per character with a one-module gap between characters.
 */
package unnamed;

public final class CodabarWriter extends OneDimensionalCodeWriter {
    public static final char[] START_STOP_CHARS;
    public static final char[] ALT_START_STOP_CHARS;
    public static final char[] EXTRA_CHARS;
    public static final char DEFAULT_START_STOP;

    static {
        START_STOP_CHARS = new char[]{'A', 'B', 'C', 'D'};
        ALT_START_STOP_CHARS = new char[]{'T', 'N', '*', 'E'};
        EXTRA_CHARS = (new char[]{'/', ':', '+', '.'});
        DEFAULT_START_STOP = START_STOP_CHARS[0];
    }

    public CodabarWriter() {
    }

    @Override
    public boolean[] encode(String contents) {
        String wrapped;
        // Text shorter than two characters is always wrapped, so "" becomes "AA" and "5" becomes
        // "A5A".
        if (contents.length() < 2) {
            wrapped = DEFAULT_START_STOP + contents + DEFAULT_START_STOP;
        } else {
            char first = Character.toUpperCase(contents.charAt(0));
            char last = Character.toUpperCase(contents.charAt(contents.length() - 1));
            boolean hasCompleteStartStop = CharTables.contains(START_STOP_CHARS, first);
            boolean hasCompleteEndStop = CharTables.contains(START_STOP_CHARS, last);
            boolean hasAltStartStop = CharTables.contains(ALT_START_STOP_CHARS, first);
            boolean hasAltEndStop = CharTables.contains(ALT_START_STOP_CHARS, last);
            // A start guard from one set needs an end guard from the same set, compared
            // upper-cased; text with only one guard, or with guards from mixed sets, is rejected.
            if (hasCompleteStartStop) {
                if (!hasCompleteEndStop) {
                    throw new IllegalArgumentException("Invalid start/end guards: " + contents);
                }

                wrapped = contents;
            } else if (hasAltStartStop) {
                if (!hasAltEndStop) {
                    throw new IllegalArgumentException("Invalid start/end guards: " + contents);
                }

                wrapped = contents;
            } else {
                if (hasCompleteEndStop || hasAltEndStop) {
                    throw new IllegalArgumentException("Invalid start/end guards: " + contents);
                }

                wrapped = DEFAULT_START_STOP + contents + DEFAULT_START_STOP;
            }
        }

        // The 20 covers the two guards, which the loop below skips; each inner digit, '-' or '$'
        // adds 9 and each extra punctuation character adds 10.
        int resultLength = 20;

        int i;

        for (i = 1; i < wrapped.length() - 1; ++i) {
            if (!Character.isDigit(wrapped.charAt(i)) && wrapped.charAt(i) != '-' && wrapped.charAt(i) != '$') {
                if (!CharTables.contains(EXTRA_CHARS, wrapped.charAt(i))) {
                    throw new IllegalArgumentException("Cannot encode : '" + wrapped.charAt(i) + '\'');
                }

                resultLength += 10;
            } else {
                resultLength += 9;
            }
        }

        // Adds one gap module between neighbouring characters, so "A12A" totals 20 + 9 + 9 + 3 =
        // 41.
        resultLength += wrapped.length() - 1;
        boolean[] result = new boolean[resultLength];
        int position = 0;

        for (i = 0; i < wrapped.length(); ++i) {
            char c = Character.toUpperCase(wrapped.charAt(i));
            // Alternate guards map to the standard guard at the same index in the two arrays, so
            // only the standard guards are looked up.
            if (i == 0 || i == wrapped.length() - 1) {
                switch (c) {
                    case '*':
                        c = 67;
                        break;
                    case 'E':
                        c = 68;
                        break;
                    case 'N':
                        c = 66;
                        break;
                    case 'T':
                        c = 65;
                }
            }

            int code = 0;

            int j;
            for (j = 0; j < CharTables.ALPHABET.length; ++j) {
                if (c == CharTables.ALPHABET[j]) {
                    code = CharTables.CHARACTER_ENCODINGS[j];
                    break;
                }
            }

            boolean color = true;
            int counter = 0;
            int bit = 0;

            // Reads the code from bit 6 down to bit 0, where a 0 bit emits one module and a 1 bit
            // two, because counter holds the element for one extra step; each finished element
            // flips between bar and space.
            while (bit < 7) {
                result[position] = color;
                ++position;
                if ((code >> 6 - bit & 1) == 0 || counter == 1) {
                    color = !color;
                    ++bit;
                    counter = 0;
                } else {
                    ++counter;
                }
            }

            // No gap follows the last character, matching the width counted above.
            if (i < wrapped.length() - 1) {
                result[position] = false;
                ++position;
            }
        }

        return result;
    }
}
