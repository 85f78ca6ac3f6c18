package unnamed;

public final class CharTables extends CodecBase {
   // Bars and spaces of each ALPHABET char, 7 elements read from bit 6 down; a set bit is wide.
   public static final int[] CHARACTER_ENCODINGS = new int[]{0x03, 0x06, 0x09, 0x60, 0x12, 0x42, 0x21, 0x24, 0x30, 0x48, 0x0C, 0x18, 0x45, 0x51, 0x54, 0x15, 0x1A, 0x29, 0x0B, 0x0E};
   public static final char[] ABCD_CHARS;
   public static final char[] ALPHABET;

   public static boolean contains(char[] chars, char target) {
      if (chars != null) {
         for(char current : chars) {
            if (current == target) {
               return true;
            }
         }
      }
      return false;
   }

   static {
      ALPHABET = "0123456789-$:/.+ABCD".toCharArray();
      ABCD_CHARS = new char[]{'A', 'B', 'C', 'D'};
   }
}
