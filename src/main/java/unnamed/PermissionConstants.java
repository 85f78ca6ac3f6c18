/*
 * Permission arrays for the groups parameter of requestPermissions; both groups hold the same
 * permissions, and requestPermissions drops the duplicates when both are passed.
 */
package unnamed;

import android.Manifest;

/**
 * Permission groups passed to {@link PermissionUtils#requestPermissions}.
 */
public final class PermissionConstants {

    /** Video and voice calls, and matching: camera and microphone. */
    public static final String[] CALL_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /** Recording a video: camera and microphone. */
    public static final String[] VIDEO_RECORD_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private PermissionConstants() {
    }
}
