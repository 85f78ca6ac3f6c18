/*
 * Static no-op versions of the media source listener's load callbacks. Each takes the listener
 * first, then that callback's own arguments, and returns without reading any of them, so calling
 * one has no effect.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

// Empty default handlers for media load events.
public final class MediaLoadEvents {
    public static void onLoadStarted(final MediaSourceEventListener listener, final int n, @Nullable final MediaSource.MediaPeriodId periodId, final MediaLoadSpec mediaLoadSpec, final MediaLoadData mediaLoadData) {
    }

    /**
     * The IOException and the boolean are dropped as well, so an error passed here is neither
     * rethrown nor logged.
     */
    public static void onLoadError(final MediaSourceEventListener listener, final int n, @Nullable final MediaSource.MediaPeriodId periodId, final MediaLoadSpec mediaLoadSpec, final MediaLoadData mediaLoadData, final IOException ex, final boolean b) {
    }

    public static void onLoadCompleted(final MediaSourceEventListener listener, final int n, @Nullable final MediaSource.MediaPeriodId periodId, final MediaLoadSpec mediaLoadSpec, final MediaLoadData mediaLoadData) {
    }

    public static void onLoadCanceled(final MediaSourceEventListener listener, final int n, @Nullable final MediaSource.MediaPeriodId periodId, final MediaLoadSpec mediaLoadSpec, final MediaLoadData mediaLoadData) {
    }

    public static void onUpstreamDiscarded(final MediaSourceEventListener listener, final int n, final MediaSource.MediaPeriodId periodId, final MediaLoadData mediaLoadData) {
    }

    public static void onDownstreamFormatChanged(final MediaSourceEventListener listener, final int n, @Nullable final MediaSource.MediaPeriodId periodId, final MediaLoadData mediaLoadData) {
    }
}
