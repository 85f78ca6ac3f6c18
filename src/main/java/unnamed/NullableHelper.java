/*
 * Generic helpers that return null, or the given possibly-null value unchanged.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class NullableHelper {
   public static <T> T nullValue() {
      return null;
   }

   public static <T> T passThrough(@CheckForNull T value) {
      return value;
   }
}
