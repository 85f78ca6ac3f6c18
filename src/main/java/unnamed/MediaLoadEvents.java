package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

// Empty default handlers for media load events.
public final class MediaLoadEvents {
    /**
     * Every handler here ignores all of its arguments, including a null periodId, and returns at
     * once. Calling one has no effect.
     */
    public static void onLoadStarted(final MediaLoadListener listener, final int n, @Nullable final PeriodHolder.PeriodId periodId, final MediaLoadSpec mediaLoadSpec, final MediaLoadData mediaLoadData) {
    }

    /**
     * The IOException is neither rethrown nor logged here, and the boolean flag is ignored too.
     */
    public static void onLoadError(final MediaLoadListener listener, final int n, @Nullable final PeriodHolder.PeriodId periodId, final MediaLoadSpec mediaLoadSpec, final MediaLoadData mediaLoadData, final IOException ex, final boolean b) {
    }

    public static void onLoadCompleted(final MediaLoadListener listener, final int n, @Nullable final PeriodHolder.PeriodId periodId, final MediaLoadSpec mediaLoadSpec, final MediaLoadData mediaLoadData) {
    }

    public static void onLoadCanceled(final MediaLoadListener listener, final int n, @Nullable final PeriodHolder.PeriodId periodId, final MediaLoadSpec mediaLoadSpec, final MediaLoadData mediaLoadData) {
    }

    public static void onUpstreamDiscarded(final MediaLoadListener listener, final int n, final PeriodHolder.PeriodId periodId, final MediaLoadData mediaLoadData) {
    }

    public static void onDownstreamFormatChanged(final MediaLoadListener listener, final int n, @Nullable final PeriodHolder.PeriodId periodId, final MediaLoadData mediaLoadData) {
    }
}
