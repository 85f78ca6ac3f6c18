/*
 * Shared color constants parsed from hex strings, plus a page size of 360 with a getter.
 */
package unnamed;

import android.graphics.Color;

public class ThemeColors {
   public static int TranslucentColor = Color.parseColor("#55343434");
   public static int DarkColor = Color.parseColor("#121212");
   public static int PageSize = 360;

   public static int getPageSize() {
      return PageSize;
   }
}
