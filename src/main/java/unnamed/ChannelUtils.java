/*
 * Asks the package manager for the installer of this package and maps a null answer to an empty
 * string, so callers never receive null.
 */
package unnamed;

import android.content.Context;

/**
 * The channel the app was installed through, sent with the common parameters.
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    /**
     * The package that installed the app (for example the Play Store's), or "" when unknown.
     */
    public static String getChannel(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }
}
