package unnamed;

import com.google.android.exoplayer2.IlIlllIIIll;
import com.google.android.exoplayer2.audio.lllIlllIIIIlllI;

/**
 * Every method has an empty body, so calling any of them ignores its arguments and has no effect.
 */
public final class AudioListenerKt {
    public static void onAudioCodecError(lllIlllIIIIlllI listener, Exception e) {

    }

    public static void onAudioPositionChanged(lllIlllIIIIlllI listener, long positionMs) {

    }

    @Deprecated
    public static void onAudioInputFormatChanged(lllIlllIIIIlllI listener, IlIlllIIIll format) {

    }

    public static void onAudioSinkUnderrun(lllIlllIIIIlllI listener, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {

    }

    public static void onAudioSinkError(lllIlllIIIIlllI listener, Exception e) {

    }

    public static void onAudioDecoderInitialized(lllIlllIIIIlllI listener, String decoderName) {

    }
}
