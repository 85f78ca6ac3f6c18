/*
 * Immutable holder for five playback values, assigned once in the constructor and exposed as
 * public final fields.
 */
package unnamed;

public final class PlaybackState2 {
    public final long positionUs;
    public final long durationUs;
    public final long timestampMs;
    public final float volume;
    public final float speed;

    public PlaybackState2(long positionUs, long durationUs, long timestampMs, float volume, float speed) {
        this.positionUs = positionUs;
        this.durationUs = durationUs;
        this.timestampMs = timestampMs;
        this.volume = volume;
        this.speed = speed;
    }
}
