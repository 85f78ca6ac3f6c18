// Stand-in for the Agora RTC 3.x SDK (not served by the registry; native engine): only the members this app calls.
package io.agora.rtc;

/** Engine event callbacks; every callback is a no-op until a subclass overrides it. */
public abstract class IRtcEngineEventHandler {

    /** A face rectangle reported by face detection; the app reads only the array length. */
    public static class AgoraFacePositionInfo {
    }

    /** Result of a last-mile network probe. */
    public static class LastmileProbeResult {
        /** Probe state. */
        public int state;
        /** Round-trip time in ms. */
        public int rtt;
        /** Uplink report. */
        public LastmileProbeOneWayResult uplinkReport = new LastmileProbeOneWayResult();
        /** Downlink report. */
        public LastmileProbeOneWayResult downlinkReport = new LastmileProbeOneWayResult();

        /** One direction of a probe. */
        public static class LastmileProbeOneWayResult {
            /** Packet loss rate in percent. */
            public int packetLossRate;
            /** Jitter in ms. */
            public int jitter;
            /** Available bandwidth in kbps. */
            public int availableBandwidth;
        }
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onError(int err) {
    }

    public void onConnectionLost() {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    /**
     * The faces carry no fields here; Agora's give x, y, width, height and distance.
     */
    public void onFacePositionChanged(int imageWidth, int imageHeight, AgoraFacePositionInfo[] faces) {
    }

    public void onFirstLocalAudioFrame(int elapsed) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
    }

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
    }

    public void onLastmileProbeResult(LastmileProbeResult result) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onNetworkTypeChanged(int type) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
    }

    public void onVideoPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
    }
}
