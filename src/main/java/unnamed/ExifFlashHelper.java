/*
 * Copies the flash state reported by a camera capture result onto an Exif data builder through one
 * static helper.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.utils.ExifData;

public final class ExifFlashHelper {

    public static void copyFlashState(CameraCaptureResult result, @NonNull ExifData.Builder exifPropertiesBuilder) {
        exifPropertiesBuilder.setFlashState(result.getFlashState());
    }

}
