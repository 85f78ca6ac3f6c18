/*
 * Builds output paths for recorded video and makes sure their folder exists; it does not create
 * the file itself.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the video recorder writes its clips.
 */
public final class RecordFileHelper {
    private RecordFileHelper() {
    }

    /**
     * A new MP4 file in the app's "video" folder on external storage (the internal files folder
     * when external storage is unavailable), named after the current time.
     */
    public static File getOutputFile(Context context) {
        File dir = context.getExternalFilesDir("video");
        // getExternalFilesDir returns null when shared storage is not available, which is why the
        // internal folder is used then.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "video");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name holds only the time in milliseconds, so two calls in the same millisecond get
        // the same file.
        return new File(dir, "record_" + System.currentTimeMillis() + ".mp4");
    }
}
