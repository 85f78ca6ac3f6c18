/*
 * Static helpers that read a media source's duration and turn milliseconds into elapsed-time text.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.text.format.DateUtils;

public class MediaUtils {
    public static String formatDuration(long durationMs) {
        // Ensure non-zero duration for formatting
        long durationSeconds = durationMs / 1000;
        if (durationSeconds == 0) durationSeconds = 1; // Prevent "00:00"
        return DateUtils.formatElapsedTime(durationSeconds);
    }

    /**
     * Returns 0 on any failure. For example, when the duration key is absent, extractMetadata
     * returns null and parseLong then throws. The retriever is released in every case.
     */
    public static long extractDurationMs(String mediaUrl) {
        long durationMs = 0;
        MediaMetadataRetriever retriever = null;

        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(mediaUrl);
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            durationMs = Long.parseLong(durationStr);
        } catch (Exception e) {
            // Any failure yields a duration of 0.
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // A failed release leaves the duration as read.
                }
            }
        }

        return durationMs;
    }
}
