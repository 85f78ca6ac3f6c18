/*
 * Wraps a lazily created Agora RtcEngine behind a process-wide instance and drives it from a
 * dedicated HandlerThread. Calls that must run there (join, leave, preview start and stop, thread
 * shutdown) check the current thread name. When called from another thread, they re-post
 * themselves as messages to workHandler, whose handleMessage calls the same method again on the
 * work thread. SDK events arrive in eventHandler, are logged, and most are posted through
 * MainHandler to the VideoEngineListener stored by setState. The static cloudProxyMode, set when a
 * poor network report switches on the cloud proxy, decides which analytics event a later join
 * logs.
 */
package unnamed;

import io.agora.rtc.IRtcEngineEventHandler.AgoraFacePositionInfo;
import io.agora.rtc.IRtcEngineEventHandler.LastmileProbeResult;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.vallavan.hktk.videochat.core.App;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.util.Locale;

/**
 * Implements the PlayerListener methods by mapping each onto an RtcEngine control; what each does
 * is fixed by its body below, not by its name.
 */
public class AgoraEngine implements PlayerListener {
    /**
     * Holds the single instance handed out by getInstance; it is created on first request and
     * never cleared in this class.
     */
    public static AgoraEngine instance;

    /**
     * Receiver for forwarded SDK events, set by setState. Each posted runnable reads it only when
     * it runs, so if it is null at that moment the event is skipped.
     */
    public VideoChatPresenter.VideoEngineListener callback;
    /**
     * Evaluated once when the class loads and passed to setLogFile whenever an engine is created.
     */
    public static final String logFilePath = Environment.getExternalStorageDirectory() + File.separator + "agora-rtc.log";
    /**
     * Zero until onNetworkQuality switches the cloud proxy on and sets it to 1; onTrackSelected
     * reads it to pick the analytics event. Being static, it is shared by any instance.
     */
    public static int cloudProxyMode = 0;

    /**
     * The first call also starts the work thread, because the constructor does that.
     */
    public static AgoraEngine getInstance() {
        if (instance == null) {
            instance = new AgoraEngine();
        }

        return instance;
    }

    /**
     * Named VideoWorkThread. The methods below compare Thread.currentThread().getName() with this
     * exact name to decide whether to run inline or re-post. If the two names ever differed, the
     * handler's re-invocation would fail the check too and re-post forever.
     */
    public HandlerThread workThread;
    public Handler workHandler;
    public RtcEngine rtcEngine;

    /**
     * The thread is started before the Handler is built because getLooper has no looper to return
     * for a thread that was never started.
     */
    public AgoraEngine() {
        workThread = new HandlerThread("VideoWorkThread");
        workThread.start();

        workHandler = new Handler(workThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each case unpacks what its sender packed and calls the same public method again.
                // On this thread the name check passes, so the work is done instead of re-posted.
                // Messages are handled one at a time in send order.
                switch (msg.what) {
                    case 8208: {
                        // onTrackSelected sends the channel name as a one-element String[] and the
                        // uid in arg1.
                        String[] data = (String[]) msg.obj;
                        onTrackSelected(data[0], msg.arg1);
                        break;
                    }

                    case 8209: {
                        onPlay();
                        break;
                    }

                    case 4112: {
                        quitWorkThread();
                        break;
                    }

                    case 8212: {
                        // startPreview2 packs {view, uid} into an Object[]. The length check
                        // guards the casts and the unboxing of data[1].
                        Object[] data = (Object[]) msg.obj;
                        if (data != null && data.length > 1)
                            startPreview2((SurfaceView) data[0], (int) data[1]);
                        break;
                    }

                    case 8213: {
                        stopPreview2();
                        break;
                    }
                }
            }
        };
    }

    public final void stopPreview2() {
        // Off the work thread only an empty message is queued and the caller returns at once, so
        // the preview may still be running when this returns.
        if (!TextUtils.equals(Thread.currentThread().getName(), "VideoWorkThread")) {
            workHandler.sendEmptyMessage(8213);
            return;
        }

        AppLogger.i("VideoChat", "stopPreview");
        getRtcEngine().stopPreview();
    }

    public final void startPreview2(SurfaceView view, int uid) {
        // The int uid is boxed into the Object[] here and unboxed again by handleMessage.
        if (!TextUtils.equals(Thread.currentThread().getName(), "VideoWorkThread")) {
            Message message = Message.obtain();
            message.what = 8212;
            message.obj = new Object[]{view, uid};
            workHandler.sendMessage(message);
            return;
        }

        AppLogger.i("VideoChat", "startPreview");
        // Setup local video to render view on local.
        getRtcEngine().setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        // Enable video rendering of preview.
        getRtcEngine().startPreview();
    }

    /**
     * Runs on whatever thread calls it, unlike startPreview2, and creates the engine if none
     * exists yet.
     */
    public void setupLocalVideo2(VideoCanvas canvas) {
        AppLogger.i("VideoChat", "setupLocalVideo");
        getRtcEngine().setupLocalVideo(canvas);
    }

    /**
     * SDK callbacks. Most forward to callback by posting a runnable to MainHandler, so the
     * listener is not invoked on the SDK's callback thread.
     */
    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            AppLogger.i("VideoChat", "onConnectionLost");
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Reports a lost connection with code 5 through the same onDisconnect method
                    // that connection state changes use.
                    if (callback != null)
                        callback.onDisconnect(5, "self disconnect");
                }
            });
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            AppLogger.i("VideoChat", "onConnectionStateChanged state=" + state + ", reason=" + reason);
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Passes the raw state as the code and the reason number as text; for example,
                    // state 3 with reason 2 becomes onDisconnect(3, "2").
                    if (callback != null)
                        callback.onDisconnect(state, "" + reason);
                }
            });
        }

        @Override
        public void onError(final int err) {
            super.onError(err);
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onError(err);
                }
            });
            AppLogger.e("VideoChat", "onError err=" + err);
        }

        @Override
        public void onFacePositionChanged(int imageWidth, int imageHeight, AgoraFacePositionInfo[] vecRectangle) {
            super.onFacePositionChanged(imageWidth, imageHeight, vecRectangle);

            // Only logs the number of face rectangles; nothing is forwarded.
            AppLogger.i("VideoChat", "检测到人脸：" + vecRectangle.length);
        }

        @Override
        public void onFirstLocalAudioFrame(int elapsed) {
            super.onFirstLocalAudioFrame(elapsed);
            AppLogger.i("VideoChat", "onFirstLocalAudioFrame");
            // The first local audio frame and the first local video frame both report publish
            // state 0, so the listener can receive this update twice.
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onPublishStateUpdate(0, "");
                }
            });

        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            super.onFirstLocalVideoFrame(width, height, elapsed);
            AppLogger.i("VideoChat", "onFirstLocalVideoFrame");
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onPublishStateUpdate(0, "");
                }
            });
        }

        @Override
        public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
            super.onFirstRemoteAudioDecoded(uid, elapsed);
            // Logged only; not forwarded to the listener.
            AppLogger.i("VideoChat", "onFirstRemoteAudioDecoded");

        }

        @Override
        public void onFirstRemoteVideoFrame(final int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            AppLogger.i("VideoChat", String.format(Locale.ENGLISH, "onFirstRemoteVideoFrame uid=%d,cost=%dms", uid, elapsed));
            // Reports play state 0 for this remote uid. onRemoteAudioStateChanged sends the same
            // update when remote audio reaches state 1.
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onPlayStateUpdate(0, "", uid);
                }
            });
        }

        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            AppLogger.i("VideoChat", String.format(Locale.ENGLISH, "onJoinChannelSuccess uid=%d, channel=%s, cost=%dms", uid, channel, elapsed));
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onJoinSuccess(uid);
                }
            });
        }

        @Override
        public void onLastmileProbeResult(LastmileProbeResult result) {
            super.onLastmileProbeResult(result);
            // Builds one multi-line log string from the probe's state and round-trip time and from
            // the uplink and downlink loss, jitter and bandwidth figures.
            String report = "onLastmileProbeResult"
                    + " state: " + result.state
                    + " rtt: " + result.rtt
                    + "\n"
                    + "uplinkReport {"
                    + " packetLossRate: " + result.uplinkReport.packetLossRate
                    + " jitter: " + result.uplinkReport.jitter
                    + " availableBandwidth: " + result.uplinkReport.availableBandwidth
                    + "}"
                    + "\n"
                    + "downlinkReport {"
                    + " packetLossRate: " + result.downlinkReport.packetLossRate
                    + " jitter: " + result.downlinkReport.jitter
                    + " availableBandwidth: " + result.downlinkReport.availableBandwidth
                    + "}";

            AppLogger.i("VideoChat", " onLastmileProbeResult quality=" + report);

            getRtcEngine().stopLastmileProbeTest(); // once already obtained the lastmile probe result, stop the test
        }

        @Override
        public void onLastmileQuality(int quality) {
            super.onLastmileQuality(quality);
            AppLogger.i("VideoChat", " onLastmileQuality quality=" + quality);
        }

        @Override
        public void onNetworkQuality(final int uid, final int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            // Turns on the cloud proxy only when all three hold: the ApiConstants switch is 1, the
            // report is for uid 0, and the stored agoraNetworkPoor string contains the transmit
            // quality as text. The match is a substring test: with a stored value of "45", a
            // txQuality of 4 or 5 matches and 3 does not.
            if (ApiConstants.agoraProxySwitch == 1 && uid == 0
                    && PreferenceStore.getStringPref(App.getInstance().getAppContext(), PreferenceStore.agoraNetworkPoor, "").contains(String.valueOf(txQuality))) {
                getRtcEngine().setCloudProxy(2);
                // proxyStatus only records a label; setCloudProxyMode(1) makes the next join log
                // the proxy-on event. This handler never resets either value, and it reapplies the
                // proxy on every matching report.
                proxyStatus = "已设置";
                setCloudProxyMode(1);
            }
        }

        @Override
        public void onNetworkTypeChanged(int type) {
            super.onNetworkTypeChanged(type);
            AppLogger.i("VideoChat", "onNetworkTypeChanged type=" + type);
        }

        @Override
        public void onRemoteAudioStateChanged(final int uid, final int state, int reason,
                                              int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            AppLogger.i("VideoChat", String.format(Locale.ENGLISH, "onRemoteAudioStateChanged uid=%d,state=%d reason=%d", uid, state, reason));
            // Only state 1 is forwarded, reusing onPlayStateUpdate with code 0 for the remote uid.
            if (state == 1) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onPlayStateUpdate(0, "", uid);
                    }
                });
            }

        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            AppLogger.i("VideoChat", String.format(Locale.ENGLISH, "onRemoteVideoStateChanged uid=%d,state=%d reason=%d", uid, state, reason));
        }

        @Override

        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            super.onRtmpStreamingStateChanged(url, state, errCode);
            AppLogger.i("VideoChat", "onRtmpStreamingStateChanged url=" + url + ", state=" + state + ", errCode=" + errCode);
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            AppLogger.i("VideoChat", String.format(Locale.ENGLISH, "onUserJoined uid=%d, cost=%dms", uid, elapsed));
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        callback.onUserJoined(uid);
                }
            });

        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            super.onUserOffline(uid, reason);
            AppLogger.i("VideoChat", String.format(Locale.ENGLISH, "onUserOffline uid=%d,reason=%d", uid, reason));
            MainHandler.getInstance().post(new Runnable() {
                                               @Override
                                               public void run() {
                                                   // Offline events for uid 666 are dropped here; for
                                                   // every other uid, the uid and the SDK's reason are
                                                   // passed on.
                                                   if (uid != 666) {
                                                       if (callback != null)
                                                           callback.onUserOffline(uid, reason);
                                                   }
                                               }
                                           }
            );
        }

        @Override
        public void onVideoPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
            super.onVideoPublishStateChanged(channel, oldState, newState, elapseSinceLastState);
            Log.d("VideoChat", "onVideoPublishStateChanged: " + channel + " -- " + oldState + " -- " + newState + " -- " + elapseSinceLastState);
        }
    };

    /**
     * Label for the cloud proxy status; in this class only onNetworkQuality changes it.
     */
    public String proxyStatus = "未设置";

    /**
     * The first call creates the engine with this instance's eventHandler and applies the setup
     * once: channel profile, log file, face detection off, a 640x480, 15 fps, fixed-portrait
     * encoder setting, beauty options and client role. Later calls return the same engine. A
     * failure in create is rethrown unchecked, with its stack trace in the message.
     */
    public final RtcEngine getRtcEngine() {
        if (rtcEngine == null) {
            try {
                rtcEngine = RtcEngine.create(App.getInstance(), "YOUR_AGORA_APP_ID", eventHandler);
            } catch (Exception e) {
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }

            rtcEngine.setChannelProfile(1);
            rtcEngine.setLogFile(logFilePath);
            rtcEngine.enableFaceDetection(false);
            AppLogger.d("VideoChat", RtcEngine.getSdkVersion());
            rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x480, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
            rtcEngine.setBeautyEffectOptions(true, new BeautyOptions(1, 0.5f, 0.5f, 0.5f));
            // role 默认设置主播
            rtcEngine.setClientRole(1);
        }
        return rtcEngine;
    }

    /**
     * Camera side assumed by setMuted. It starts true and changes only when setMuted switches the
     * camera.
     */
    public boolean isFrontCamera = true;

    @Override
    public void release() {
        getRtcEngine().enableVideo();
    }

    @Override
    public void setState(@NonNull VideoChatPresenter.VideoEngineListener callback) {
        this.callback = callback;
    }

    public final void quitWorkThread() {
        if (!TextUtils.equals(Thread.currentThread().getName(), "VideoWorkThread")) {
            workHandler.sendEmptyMessage(4112);
            return;
        }

        // Messages queued before the quit request have already run in order. Anything queued after
        // it but not yet handled is removed here before the looper stops.
        workHandler.removeCallbacksAndMessages(null);
        workThread.quit();
    }

    /**
     * Off the work thread only the request is queued.
     */
    @Override
    public final void onPlay() {
        if (!TextUtils.equals(Thread.currentThread().getName(), "VideoWorkThread")) {
            workHandler.sendEmptyMessage(8209);
            return;
        }

        AppLogger.i("VideoChat", "logoutRoom");

        // Leaves the channel only if an engine already exists; unlike the other controls, it does
        // not create an engine just to leave.
        if (rtcEngine != null)
            rtcEngine.leaveChannel();
    }

    @Override
    public void setMuted(boolean muted) {
        // Switches the camera only when muted differs from isFrontCamera, then stores muted. For
        // example, with isFrontCamera true, setMuted(false) switches once, and a second
        // setMuted(false) returns early.
        if (isFrontCamera == muted) return;
        getRtcEngine().switchCamera();
        isFrontCamera = muted;
    }

    @Override
    public void setShuffle(boolean shuffle) {
        // Sets the remote playback volume to 100 for true and to 0 for false.
        getRtcEngine().adjustPlaybackSignalVolume(shuffle ? 100 : 0);
    }

    public void setupRemoteVideo2(VideoCanvas canvas) {
        AppLogger.i("VideoChat", "setupRemoteVideo");
        getRtcEngine().setupRemoteVideo(canvas);
    }

    @Override
    public void setLooping(boolean looping) {
        // True routes audio to the speakerphone; false turns the speakerphone off.
        getRtcEngine().setEnableSpeakerphone(looping);
    }

    @Override
    public void setPlaying(boolean playing) {
        // False mutes the local video stream and true unmutes it.
        getRtcEngine().muteLocalVideoStream(!playing);
    }

    /**
     * Joins with a null token, the channel name, the fixed info string OpenLive and max as the
     * uid.
     */
    @Override
    public final void onTrackSelected(String channelName, int max) {
        if (!TextUtils.equals(Thread.currentThread().getName(), "VideoWorkThread")) {
            Message message = Message.obtain();
            message.what = 8208;
            message.obj = new String[]{channelName};
            message.arg1 = max;
            workHandler.sendMessage(message);
            return;
        }

        AppLogger.i("VideoChat", "loginRoom channel=" + channelName);
        getRtcEngine().joinChannel(null, channelName, "OpenLive", max);
        // The event reflects cloudProxyMode at join time, so a proxy switched on during a call is
        // counted only on the next join.
        if (cloudProxyMode == 0) {
            Analytics.getInstance().logEvent("agora_proxy_off");
        } else
            Analytics.getInstance().logEvent("agora_proxy_on");
    }

    /**
     * Static, so it changes the shared mode no matter which instance is in use.
     */
    public static void setCloudProxyMode(int cloudProxyMode) {
        AgoraEngine.cloudProxyMode = cloudProxyMode;
    }
}
