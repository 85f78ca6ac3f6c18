/*
 * Keeps one MediaPlayer, its source and its listener as shared state in a process-wide singleton.
 * play always calls stop first, then creates a player, makes it current and prepares it
 * asynchronously; preparation starts playback. Completion, an error or a later stop all end in
 * finish. finish is the single place that releases a player and, only for the current one, clears
 * the state and calls the listener once.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

/**
 * Plays one voice message at a time, from its URL or file path. Starting another clip, or stop,
 * ends the current one; its listener then hears onFinish(true).
 */
public final class VoicePlayer {
    private static final VoicePlayer INSTANCE = new VoicePlayer();

    private MediaPlayer player;
    private String source;
    private OnFinishListener listener;

    /** Told once when a clip ends: interrupted is true when it was stopped or failed. */
    public interface OnFinishListener {
        void onFinish(boolean interrupted);
    }

    private VoicePlayer() {
    }

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    /** True while the clip from source is the one loaded and playing. */
    public boolean isPlaying(String source) {
        // False while the clip is still preparing, since MediaPlayer reports playing only after
        // start.
        return this.player != null && TextUtils.equals(this.source, source) && this.player.isPlaying();
    }

    /**
     * Stops any clip and plays source; listener hears when it ends. A source that cannot be
     * played ends at once as interrupted.
     */
    public void play(String source, OnFinishListener listener) {
        // Stopping first means the previous listener hears onFinish(true) before the new one is
        // stored.
        stop();
        this.source = source;
        this.listener = listener;
        final MediaPlayer mediaPlayer = new MediaPlayer();
        // Made current before setup, so a setDataSource failure below goes through finish as the
        // current player and the new listener hears onFinish(true).
        this.player = mediaPlayer;
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            mediaPlayer.setDataSource(source);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> finish(mp, false));
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                AppLogger.error("VoicePlayer", "play failed what=" + what + " extra=" + extra);
                finish(mp, true);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener, and finish runs once.
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            AppLogger.error("VoicePlayer", "play failed " + source, e);
            finish(mediaPlayer, true);
        }
    }

    /** Stops the current clip, if any; its listener hears onFinish(true). */
    public void stop() {
        if (this.player != null) {
            finish(this.player, true);
        }
    }

    /** Releases mediaPlayer; if it is the current one, clears it and tells its listener. */
    private void finish(MediaPlayer mediaPlayer, boolean interrupted) {
        OnFinishListener finished = null;
        // Only the current player clears the fields; a late callback from an older player is
        // released without touching the new clip.
        if (mediaPlayer == this.player) {
            finished = this.listener;
            this.player = null;
            this.source = null;
            this.listener = null;
        }
        try {
            // reset can throw IllegalStateException in some player states; it is caught so that
            // release below still runs.
            mediaPlayer.reset();
        } catch (IllegalStateException ignored) {
        }
        mediaPlayer.release();
        if (finished != null) {
            // Called last, after the fields are cleared and the player released, so a listener may
            // call play from here and the new clip stays current.
            finished.onFinish(interrupted);
        }
    }
}
