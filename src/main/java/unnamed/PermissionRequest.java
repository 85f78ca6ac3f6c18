/*
 * Checks a set of permissions for a source and reports the result through one of two callbacks.
 * The setters fill the request in builder style. start then picks the install-time or runtime
 * checker and collects the permissions that checker reports as missing. It calls the granted
 * callback with every requested permission when none are missing, and otherwise calls the denied
 * callback with just the missing ones.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest implements RequestBuilder {

    /**
     * Two checkers shared by every request; mUseInstallChecker, true by default, decides which one
     * start uses.
     */
    public static final PermissionChecker runtimeChecker = new RuntimeChecker();
    public static final PermissionChecker installChecker = new InstallChecker();

    public PermissionSource mSource;

    public boolean mUseInstallChecker = true;

    public String[] mPermissions;

    public Callback2<List<String>> mGranted;
    public Callback2<List<String>> mDenied;


    public PermissionRequest(PermissionSource source) {
        this.mSource = source;
    }

    /**
     * Get the list of denied permissions.
     *
     * @param permissions one or more permissions.
     *
     * @return {@link List<String>}.
     */
    public static List<String> getDeniedPermissions(PermissionChecker checker, PermissionSource source,
                                                     String... permissions){
        // Keeps the input order; a permission listed twice and denied appears twice in the result.
        List<String> deniedList = new ArrayList<>(1);
        for (String permission : permissions) {
            if (!checker.hasPermission(source.getContext(), permission)) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    /**
     * Authorization request allowed.
     */
    public final void callOnGranted() {
        if (mGranted != null) {

            // Arrays.asList gives a fixed-size list backed by mPermissions, so callbacks cannot
            // add to it or remove from it.
            List<String> successList = Arrays.asList(mPermissions);
            try {
                // If the granted callback throws, the error is logged and the same full list goes
                // to the denied callback, so that callback may receive permissions that were in
                // fact granted.
                mGranted.onResult(successList);
            } catch (Exception e) {
                Log.e("AndPermission", "Please check the onGranted() method body for bugs.", e);
                if (mDenied != null) {
                    mDenied.onResult(successList);
                }
            }
        }
    }

    /**
     * At least one authorization is denied.
     */
    public final void callOnDenied(List<String> deniedList) {
        if (mDenied != null) {
            mDenied.onResult(deniedList);
        }
    }

    @Override
    public RequestBuilder setUseInstallChecker(boolean useInstallChecker) {
        this.mUseInstallChecker = useInstallChecker;
        return this;
    }

    @Override
    public RequestBuilder setPermissions(String... permissions) {
        this.mPermissions = permissions;
        return this;
    }

    @Override
    public RequestBuilder setDenied(Callback2<List<String>> denied) {
        this.mDenied = denied;
        return this;
    }

    @Override
    public RequestBuilder setGranted(Callback2<List<String>> granted) {
        this.mGranted = granted;
        return this;
    }

    @Override
    public void start() {
        // setPermissions must be called before start, because the permission array is passed
        // straight to the check.
        List<String> deniedPermissions = getDeniedPermissions(mUseInstallChecker? installChecker: runtimeChecker,
                mSource, mPermissions);
        if (deniedPermissions.isEmpty()) {
            callOnGranted();
        } else {
            callOnDenied(deniedPermissions);
        }
    }

}
