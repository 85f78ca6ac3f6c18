/*
 * Callbacks through which a player is started, configured for mute, loop, play and shuffle, told
 * of track choices, and released.
 */
package unnamed;

public interface PlayerListener {
    void onPlay();
    void setMuted(boolean isMuted);
    void setLooping(boolean isLooping);
    void setPlaying(boolean isPlaying);
    void setState(VideoChatPresenter.VideoEngineListener engineListener);
    void setShuffle(boolean isShuffle);
    void onTrackSelected(String trackInfo, int trackType);
    void release();
}
