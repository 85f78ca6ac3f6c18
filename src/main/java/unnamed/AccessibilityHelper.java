/*
 * Picks one process-wide helper when the class loads, the legacy one below Gingerbread and the
 * modern one otherwise, for making reflective members accessible.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibilityHelper {

  public static final AccessibilityHelper instance = (AndroidVersion.getSdkInt() < Build.VERSION_CODES.GINGERBREAD) ?
      new LegacyAccessibilityHelper() : new ModernAccessibilityHelper();

  public static AccessibilityHelper getInstance() {
    return instance;
  }

  public abstract void makeAccessible(AccessibleObject accessibleObject);
}
