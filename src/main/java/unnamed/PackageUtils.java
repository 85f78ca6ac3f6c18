/*
 * Checks installation by asking PackageManager for a package's info: a NameNotFoundException means
 * not installed and becomes false; any other outcome gives true.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether packages are installed.
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    /** Whether the context's own package is installed and known to the package manager. */
    public static boolean isPackageInstalled(Context context) {
        return isAppInstalled(context, context.getPackageName());
    }

    /** Whether the package is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for basic info only; the result is unused, and only whether the call
            // throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
