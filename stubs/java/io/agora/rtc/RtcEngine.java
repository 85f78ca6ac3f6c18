// Stand-in for the Agora RTC 3.x SDK (not served by the registry; native engine): only the members this app calls.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A video-call engine with no device or network behind it: joinChannel reports success to the
 * handler on the main thread, every other call does nothing and returns 0.
 */
public abstract class RtcEngine {

    /** Creates an engine that reports to the given handler. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new LocalEngine(handler);
    }

    /** A plain view for local or remote video; nothing is drawn on it. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /** Version of this stand-in. */
    public static String getSdkVersion() {
        return "local";
    }

    public abstract int joinChannel(String token, String channelName, String optionalInfo, int optionalUid);

    public abstract int leaveChannel();

    public abstract int enableVideo();

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    public abstract int setBeautyEffectOptions(boolean enabled, BeautyOptions options);

    public abstract int enableFaceDetection(boolean enable);

    public abstract int setupLocalVideo(VideoCanvas local);

    public abstract int setupRemoteVideo(VideoCanvas remote);

    public abstract int startPreview();

    public abstract int stopPreview();

    public abstract int switchCamera();

    public abstract int muteLocalVideoStream(boolean muted);

    public abstract int setEnableSpeakerphone(boolean enabled);

    public abstract int adjustPlaybackSignalVolume(int volume);

    public abstract int setCloudProxy(int proxyType);

    public abstract int setLogFile(String filePath);

    public abstract int stopLastmileProbeTest();

    /** The engine behind create(). */
    private static final class LocalEngine extends RtcEngine {
        /** Source of uids when the caller passes 0. */
        private static final AtomicInteger NEXT_UID = new AtomicInteger(1000);

        private final IRtcEngineEventHandler handler;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        LocalEngine(IRtcEngineEventHandler handler) {
            this.handler = handler;
        }

        /** Reports onJoinChannelSuccess(channel, uid, elapsed) on the main thread. */
        @Override
        public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
            final int uid = optionalUid != 0 ? optionalUid : NEXT_UID.incrementAndGet();
            final long start = SystemClock.elapsedRealtime();
            if (this.handler != null) {
                final IRtcEngineEventHandler target = this.handler;
                this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        target.onJoinChannelSuccess(channelName, uid, (int) (SystemClock.elapsedRealtime() - start));
                    }
                });
            }
            return 0;
        }

        @Override
        public int leaveChannel() {
            return 0;
        }

        @Override
        public int enableVideo() {
            return 0;
        }

        @Override
        public int setChannelProfile(int profile) {
            return 0;
        }

        @Override
        public int setClientRole(int role) {
            return 0;
        }

        @Override
        public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
            return 0;
        }

        @Override
        public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
            return 0;
        }

        @Override
        public int enableFaceDetection(boolean enable) {
            return 0;
        }

        @Override
        public int setupLocalVideo(VideoCanvas local) {
            return 0;
        }

        @Override
        public int setupRemoteVideo(VideoCanvas remote) {
            return 0;
        }

        @Override
        public int startPreview() {
            return 0;
        }

        @Override
        public int stopPreview() {
            return 0;
        }

        @Override
        public int switchCamera() {
            return 0;
        }

        @Override
        public int muteLocalVideoStream(boolean muted) {
            return 0;
        }

        @Override
        public int setEnableSpeakerphone(boolean enabled) {
            return 0;
        }

        @Override
        public int adjustPlaybackSignalVolume(int volume) {
            return 0;
        }

        @Override
        public int setCloudProxy(int proxyType) {
            return 0;
        }

        @Override
        public int setLogFile(String filePath) {
            return 0;
        }

        @Override
        public int stopLastmileProbeTest() {
            return 0;
        }
    }
}
