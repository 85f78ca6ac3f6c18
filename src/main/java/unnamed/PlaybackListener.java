/*
 * Receives playback callbacks: video size and pixel-ratio changes, plus progress and buffering as
 * a count out of a total.
 */
package unnamed;

public interface PlaybackListener {
    void onVideoSizeChanged(int width, int height, float pixelRatio, boolean changed);

    void onPixelRatioChanged(int width, int height, float pixelRatio, boolean changed);

    void onProgressUpdate(int progress, int total);

    void onBufferUpdate(int progress, int total);
}
