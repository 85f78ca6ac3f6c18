/*
 * Static helpers that each take an AudioRendererEventListener plus the arguments of one audio
 * event. Every body is empty, so a call neither forwards the event to the listener nor changes any
 * state.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class AudioListenerKt {
    public static void onAudioCodecError(AudioRendererEventListener listener, Exception e) {

    }

    public static void onAudioPositionChanged(AudioRendererEventListener listener, long positionMs) {

    }

    @Deprecated
    public static void onAudioInputFormatChanged(AudioRendererEventListener listener, Format format) {

    }

    /**
     * The buffer size and timing values are accepted and discarded, like the arguments of the
     * other helpers.
     */
    public static void onAudioSinkUnderrun(AudioRendererEventListener listener, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {

    }

    public static void onAudioSinkError(AudioRendererEventListener listener, Exception e) {

    }

    public static void onAudioDecoderInitialized(AudioRendererEventListener listener, String decoderName) {

    }
}
