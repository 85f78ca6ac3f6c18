package unnamed;

import com.google.android.exoplayer2.drm.DrmSessionManager;

/**
 * Holds no state; its only job is to run the static block once.
 */
public final class DrmWarmup {
    // Referencing the field forces initialisation of the DRM class it belongs to.
    static {
        DrmSessionManager.DrmSessionReference reference = ((DrmSessionManager.DrmSessionReference) null).EMPTY;
    }

    // Calling this only makes sure the static initializer above has run.
    public static void warmUp() {}
}
