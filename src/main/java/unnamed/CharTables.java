package unnamed;

public final class CharTables extends CodecBase {
   public static final int[] EMPTY_INTS = new int[0];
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
