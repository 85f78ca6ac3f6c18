/*
 * Static helpers around a CameraInternal: they build a one-element ordered set and return its
 * control and info objects. Reading a config always yields the empty config, and applying one does
 * nothing.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigs;
import androidx.camera.core.impl.CameraInternal;

import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * Utility functions related to camera internals.
 */
public final class CameraInternalUtils {

    @NonNull
    public static LinkedHashSet<CameraInternal> getSingleCameraSet(
            @NonNull CameraInternal cameraInternal) {
        // The LinkedHashSet gives callers a mutable set that holds only this camera.
        return new LinkedHashSet<>(Collections.singleton(cameraInternal));
    }

    @NonNull
    public static CameraControl getCameraControl(@NonNull CameraInternal cameraInternal) {
        return cameraInternal.getCameraControlInternal();
    }

    @NonNull
    public static CameraInfo getCameraInfo(@NonNull CameraInternal cameraInternal) {
        return cameraInternal.getCameraInfoInternal();
    }

    @NonNull
    public static CameraConfig getEmptyConfig(@NonNull CameraInternal cameraInternal) {
        // The camera argument is ignored, and every call returns CameraConfigs.emptyConfig().
        return CameraConfigs.emptyConfig();
    }

    /**
     * A null config is accepted and nothing is stored, so getEmptyConfig still returns the empty
     * config afterwards.
     */
    public static void applyConfig(@NonNull CameraInternal cameraInternal,
                                   @Nullable CameraConfig cameraConfig) {
        // No-op.
    }
}
