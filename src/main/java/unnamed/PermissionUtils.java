/*
 * requestPermissions merges the groups, checks which permissions are missing and, when some are,
 * adds a RequestFragment. The fragment asks the system, gets the answer in its own
 * onRequestPermissionsResult matched by REQUEST_CODE, delivers it to the PermissionCallback and
 * removes itself. The retry and settings dialogs both open this app's details page in system
 * settings, where refused permissions can be turned on by hand.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vallavan.hktk.videochat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests with a callback, and the dialogs shown after a refusal. The request
 * runs in a headless fragment added to the activity, so the activity itself needs no result code.
 */
public final class PermissionUtils {

    private static final String FRAGMENT_TAG = "PermissionUtils";
    /**
     * Checked in onRequestPermissionsResult so that results of other requests are ignored.
     */
    private static final int REQUEST_CODE = 0x5E;

    private PermissionUtils() {
    }

    /**
     * Asks for every permission in the groups that is not held yet, then calls back once: granted
     * with all the permissions, or denied with the refused ones. When all are held already, the
     * callback runs at once. An activity that is not a FragmentActivity cannot ask, so the missing
     * permissions are reported as denied.
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String[]... groups) {
        // Merging keeps first-seen order and drops duplicates; e.g. CALL_PERMISSIONS plus
        // VIDEO_RECORD_PERMISSIONS yields just CAMERA and RECORD_AUDIO.
        ArrayList<String> all = new ArrayList<>();
        for (String[] group : groups) {
            for (String permission : group) {
                if (!all.contains(permission)) {
                    all.add(permission);
                }
            }
        }
        List<String> missing = missing(activity, all);
        if (missing.isEmpty()) {
            // The granted callback gets every merged permission, not just the missing ones.
            callback.onPermissionGranted(all);
        } else if (!(activity instanceof FragmentActivity)) {
            callback.onPermissionDenied(missing);
        } else {
            // The fragment asks for the whole merged list, including permissions already held; the
            // system grants those without showing a prompt.
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = all;
            // Both fields must be set before the fragment is added, because its onCreate reads
            // them; commitAllowingStateLoss lets the request start even after the activity has
            // saved its state.
            fragment.callback = callback;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
    }

    /**
     * Dialog after a refusal: OK opens this app's system settings with
     * startActivityForResult(requestCode), so the caller can ask again in onActivityResult;
     * Cancel runs onCancel.
     */
    public static AlertDialog.Builder createRetryDialog(Activity activity, int requestCode,
                                                        DialogInterface.OnClickListener onCancel) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.permission_camera_microphone_fail)
                .setPositiveButton(R.string.ok, (dialog, which) -> activity.startActivityForResult(settingsIntent(activity), requestCode))
                .setNegativeButton(R.string.cancel, onCancel);
    }

    /** Dialog whose OK opens this app's system settings; the caller sets the message. */
    public static AlertDialog.Builder createSettingsDialog(Activity activity) {
        // Cancel has no listener, so it only closes the dialog.
        return new AlertDialog.Builder(activity)
                .setPositiveButton(R.string.ok, (dialog, which) -> activity.startActivity(settingsIntent(activity)))
                .setNegativeButton(R.string.cancel, null);
    }

    private static Intent settingsIntent(Activity activity) {
        // The package URI names this app, so the settings page opens on this app's details.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
    }

    /**
     * Returns a new list, in input order, of the permissions not granted right now; an empty input
     * gives an empty list.
     */
    private static List<String> missing(Activity activity, List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * Asks for the permissions when created, reports the result and removes itself. Recreated by
     * the system without its callback, it only removes itself.
     */
    public static final class RequestFragment extends Fragment {
        /**
         * Package-private fields set by requestPermissions before the fragment is added; a
         * fragment the system recreates has both set to null.
         */
        ArrayList<String> permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (this.callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(this.permissions.toArray(new String[0]), REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            // A null callback also covers a fragment recreated while the permission dialog was
            // showing, so such a result is dropped.
            if (requestCode != REQUEST_CODE || this.callback == null) {
                return;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // The answer is read again through checkSelfPermission rather than from results, so a
            // request that comes back with empty arrays, as when the dialog is interrupted, still
            // counts the permissions as denied.
            List<String> denied = missing(requireActivity(), this.permissions);
            if (denied.isEmpty()) {
                this.callback.onPermissionGranted(this.permissions);
            } else {
                this.callback.onPermissionDenied(denied);
            }
        }
    }
}
