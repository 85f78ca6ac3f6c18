package unnamed;

import java.util.List;

/**
 * Result of {@link PermissionUtils#requestPermissions}: exactly one of the two methods is called.
 */
public interface PermissionCallback {

    /** Every permission asked for is held; the list holds them all. */
    void onPermissionGranted(List<String> permissions);

    /** At least one permission was refused; the list holds the refused ones. */
    void onPermissionDenied(List<String> permissions);
}
