/*
 * Holds one immutable snapshot of player state: the timeline, current and loading period ids,
 * positions, track data, error and play flags. Every with method builds a new instance that copies
 * all nineteen fields from this one except the ones it is given, and leaves this instance
 * unchanged, which is why each is marked @CheckResult. createInitial gives the starting snapshot,
 * and getSentinel returns the shared dummy period id it uses. Only bufferedPositionUs, positionUs
 * and totalBufferedDurationUs are volatile and non-final, so they can change on an existing
 * instance.
 */
package unnamed;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.lIlIIIIllIlII;
import com.google.android.exoplayer2.lIlIllIllIlIII;
import com.google.common.collect.lIIIllIIIlIlIl;

import java.util.List;

public final class PlaybackState {
    /**
     * Single shared instance wrapping a new Object; createInitial uses it for both periodId and
     * loadingPeriodId, and getSentinel returns it.
     */
    public static final PeriodHolder.PeriodId DUMMY_PERIOD_ID = new PeriodHolder.PeriodId(new Object());
    public final PeriodHolder.PeriodId loadingPeriodId;
    public final List<PeriodMetadata> metadata;
    public final boolean playWhenReady;
    public final lIlIIIIllIlII playbackParameters;
    @Nullable
    public final ExoPlaybackException playbackError;
    public final int playbackState;
    /**
     * Volatile and writable, unlike most fields, so other threads see updates to it; a with method
     * copies the value it holds at the moment of the call, and later writes to the old instance do
     * not reach the copy.
     */
    public volatile long bufferedPositionUs;
    public final long contentPositionUs;
    public final boolean isLoading;
    public volatile long positionUs;
    public final PeriodHolder.PeriodId periodId;
    public final lIlIllIllIlIII timeline;
    public final TrackGroupSet trackGroupSet;
    public final TrackSelectorOutput trackSelectorOutput;
    public volatile long totalBufferedDurationUs;
    public final boolean isSeeking;
    public final long startPositionUs;
    public final boolean isRecovering;
    public final int suppressionReason;

    /**
     * Stores each argument as given, with no checks and no copy of the metadata list. Every
     * factory and with method passes all nineteen values by position, so changing this parameter
     * order means changing every call here.
     */
    public PlaybackState(lIlIllIllIlIII timeline2, PeriodHolder.PeriodId periodId2, long startPositionUs2, long contentPositionUs2, int playbackState2, @Nullable ExoPlaybackException playbackError2, boolean isLoading2, TrackGroupSet trackGroups, TrackSelectorOutput trackSelectorOutput2, List<PeriodMetadata> metadata2, PeriodHolder.PeriodId loadingPeriodId2, boolean playWhenReady2, int suppressionReason2, lIlIIIIllIlII playbackParameters2, long bufferedPositionUs2, long totalBufferedDurationUs2, long positionUs2, boolean isSeeking2, boolean isRecovering2) {
        this.timeline = timeline2;
        this.periodId = periodId2;
        this.startPositionUs = startPositionUs2;
        this.contentPositionUs = contentPositionUs2;
        this.playbackState = playbackState2;
        this.playbackError = playbackError2;
        this.isLoading = isLoading2;
        this.trackGroupSet = trackGroups;
        this.trackSelectorOutput = trackSelectorOutput2;
        this.metadata = metadata2;
        this.loadingPeriodId = loadingPeriodId2;
        this.playWhenReady = playWhenReady2;
        this.suppressionReason = suppressionReason2;
        this.playbackParameters = playbackParameters2;
        this.bufferedPositionUs = bufferedPositionUs2;
        this.totalBufferedDurationUs = totalBufferedDurationUs2;
        this.positionUs = positionUs2;
        this.isSeeking = isSeeking2;
        this.isRecovering = isRecovering2;
    }

    /**
     * Starting values: playbackState 1, no error, not loading, seeking or recovering,
     * playWhenReady false with suppression reason 0, buffered, total buffered, position and
     * content position 0, and start position -9223372036854775807, which is Long.MIN_VALUE + 1.
     * The track selector output is the only part the caller supplies; timeline, track groups,
     * metadata and parameters come from fixed values of other types.
     */
    public static PlaybackState createInitial(TrackSelectorOutput emptyTrackSelectorOutput) {
        lIlIllIllIlIII emptyTimeline = lIlIllIllIlIII.element;
        PeriodHolder.PeriodId periodId = DUMMY_PERIOD_ID;
        return new PlaybackState(emptyTimeline, periodId, -9223372036854775807L, 0, 1, null, false, TrackGroupSet.EMPTY, emptyTrackSelectorOutput, lIIIllIIIlIlIl.lIlIllIllIlIII(), periodId, false, 0, lIlIIIIllIlII.llIIllIlllIllll, 0, 0, 0, false, false);
    }

    public static PeriodHolder.PeriodId getSentinel() {
        return DUMMY_PERIOD_ID;
    }

    @CheckResult
    public PlaybackState withRecovering(boolean isRecovering2) {
        return new PlaybackState(this.timeline, this.periodId, this.startPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroupSet, this.trackSelectorOutput, this.metadata, this.loadingPeriodId, this.playWhenReady, this.suppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSeeking, isRecovering2);
    }

    @CheckResult
    public PlaybackState withPlayWhenReady(boolean playWhenReady2, int suppressionReason2) {
        return new PlaybackState(this.timeline, this.periodId, this.startPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroupSet, this.trackSelectorOutput, this.metadata, this.loadingPeriodId, playWhenReady2, suppressionReason2, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSeeking, this.isRecovering);
    }

    @CheckResult
    public PlaybackState withPlaybackState(int playbackState2) {
        return new PlaybackState(this.timeline, this.periodId, this.startPositionUs, this.contentPositionUs, playbackState2, this.playbackError, this.isLoading, this.trackGroupSet, this.trackSelectorOutput, this.metadata, this.loadingPeriodId, this.playWhenReady, this.suppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSeeking, this.isRecovering);
    }

    @CheckResult
    public PlaybackState withSeeking(boolean isSeeking2) {
        return new PlaybackState(this.timeline, this.periodId, this.startPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroupSet, this.trackSelectorOutput, this.metadata, this.loadingPeriodId, this.playWhenReady, this.suppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, isSeeking2, this.isRecovering);
    }

    @CheckResult
    public PlaybackState withPeriodPosition(PeriodHolder.PeriodId periodId2, long positionUs2, long startPositionUs2, long contentPositionUs2, long totalBufferedDurationUs2, TrackGroupSet trackGroups, TrackSelectorOutput trackSelectorOutput2, List<PeriodMetadata> metadata2) {
        return new PlaybackState(this.timeline, periodId2, startPositionUs2, contentPositionUs2, this.playbackState, this.playbackError, this.isLoading, trackGroups, trackSelectorOutput2, metadata2, this.loadingPeriodId, this.playWhenReady, this.suppressionReason, this.playbackParameters, this.bufferedPositionUs, totalBufferedDurationUs2, positionUs2, this.isSeeking, this.isRecovering);
    }

    @CheckResult
    public PlaybackState withPlaybackParameters(lIlIIIIllIlII playbackParameters2) {
        return new PlaybackState(this.timeline, this.periodId, this.startPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroupSet, this.trackSelectorOutput, this.metadata, this.loadingPeriodId, this.playWhenReady, this.suppressionReason, playbackParameters2, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSeeking, this.isRecovering);
    }

    @CheckResult
    public PlaybackState withPlaybackError(@Nullable ExoPlaybackException playbackError2) {
        return new PlaybackState(this.timeline, this.periodId, this.startPositionUs, this.contentPositionUs, this.playbackState, playbackError2, this.isLoading, this.trackGroupSet, this.trackSelectorOutput, this.metadata, this.loadingPeriodId, this.playWhenReady, this.suppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSeeking, this.isRecovering);
    }

    @CheckResult
    public PlaybackState withLoading(boolean isLoading2) {
        return new PlaybackState(this.timeline, this.periodId, this.startPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, isLoading2, this.trackGroupSet, this.trackSelectorOutput, this.metadata, this.loadingPeriodId, this.playWhenReady, this.suppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSeeking, this.isRecovering);
    }

    @CheckResult
    public PlaybackState withTimeline(lIlIllIllIlIII timeline2) {
        return new PlaybackState(timeline2, this.periodId, this.startPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroupSet, this.trackSelectorOutput, this.metadata, this.loadingPeriodId, this.playWhenReady, this.suppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSeeking, this.isRecovering);
    }

    @CheckResult
    public PlaybackState withLoadingPeriodId(PeriodHolder.PeriodId loadingPeriodId2) {
        return new PlaybackState(this.timeline, this.periodId, this.startPositionUs, this.contentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroupSet, this.trackSelectorOutput, this.metadata, loadingPeriodId2, this.playWhenReady, this.suppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.isSeeking, this.isRecovering);
    }
}
