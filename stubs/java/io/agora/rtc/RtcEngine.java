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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A video-call engine with no device or network behind it. The channels live in this process:
 * engines that join the same channel name see each other, as phones in one channel do. Joining
 * reports success, this side's first local frames (video only once enableVideo was called) and,
 * for each member, its joining and its first remote audio (and video) to the other; leaving
 * reports the member offline (reason 0, quit) to the others. Events reach the handlers on the main
 * thread; every other call does nothing and returns 0.
 */
public abstract class RtcEngine {

    /** Creates an engine that reports to the given handler. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        // Context and appId are ignored and nothing is checked; Agora's create declares Exception
        // and fails on an invalid app ID.
        return new LocalEngine(handler);
    }

    /** A plain view for local or remote video; nothing is drawn on it. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /** Version of this stand-in. */
    public static String getSdkVersion() {
        // A fixed string, where Agora returns its SDK version number.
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

        /** The members of each channel of this process. */
        private static final Map<String, List<LocalEngine>> CHANNELS = new HashMap<>();

        private String channel;
        private int uid;
        private boolean video;

        /** Joins the channel (leaving any other first) and reports it to this side and the members. */
        @Override
        public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
            // Any current channel is left first, whereas Agora rejects joining while already in a
            // channel with an error code.
            leaveChannel();
            // With uid 0 the process's first join gets 1001, the next 1002, counted across all
            // engines; Agora assigns a uid itself.
            final int joinedUid = optionalUid != 0 ? optionalUid : NEXT_UID.incrementAndGet();
            final long start = SystemClock.elapsedRealtime();
            List<LocalEngine> others;
            synchronized (CHANNELS) {
                List<LocalEngine> members = CHANNELS.computeIfAbsent(channelName, k -> new ArrayList<>());
                others = new ArrayList<>(members);
                members.add(this);
                this.channel = channelName;
                this.uid = joinedUid;
            }
            final boolean withVideo = this.video;
            post(h -> {
                int elapsed = (int) (SystemClock.elapsedRealtime() - start);
                h.onJoinChannelSuccess(channelName, joinedUid, elapsed);
                h.onFirstLocalAudioFrame(elapsed);
                if (withVideo) {
                    h.onFirstLocalVideoFrame(480, 640, elapsed);
                }
            });
            for (LocalEngine other : others) {
                other.meet(this);
                this.meet(other);
            }
            return 0;
        }

        /** Reports member as joined, with its first audio (and video) frames. */
        private void meet(final LocalEngine member) {
            final int memberUid = member.uid;
            final boolean withVideo = member.video;
            post(h -> {
                h.onUserJoined(memberUid, 0);
                h.onRemoteAudioStateChanged(memberUid, 1, 0, 0);
                if (withVideo) {
                    h.onFirstRemoteVideoFrame(memberUid, 480, 640, 0);
                }
            });
        }

        private void post(final Event event) {
            final IRtcEngineEventHandler target = this.handler;
            if (target != null) {
                this.mainHandler.post(() -> event.send(target));
            }
        }

        /** One call on a handler. */
        private interface Event {
            void send(IRtcEngineEventHandler handler);
        }

        /** Leaves the channel; the members that stay see this one go offline (reason 0, quit). */
        @Override
        public int leaveChannel() {
            // The leaving side gets no event; Agora sends onLeaveChannel to its own handler.
            List<LocalEngine> others;
            synchronized (CHANNELS) {
                if (this.channel == null) {
                    return 0;
                }
                List<LocalEngine> members = CHANNELS.get(this.channel);
                members.remove(this);
                others = new ArrayList<>(members);
                if (members.isEmpty()) {
                    CHANNELS.remove(this.channel);
                }
                this.channel = null;
            }
            final int leftUid = this.uid;
            for (LocalEngine other : others) {
                other.post(h -> h.onUserOffline(leftUid, 0));
            }
            return 0;
        }

        @Override
        public int enableVideo() {
            // Returns 0 and sets nothing, so video stays false and no video frame event is ever
            // sent; Agora's enableVideo turns video on.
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
            // Members get no event here; in Agora remote users hear of the mute through
            // onRemoteVideoStateChanged.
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
