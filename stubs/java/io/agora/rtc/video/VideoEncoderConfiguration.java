// Stand-in for the Agora RTC 3.x SDK (not served by the registry; native engine): only the members this app calls.
package io.agora.rtc.video;

/** Encoder settings: size, frame rate, bitrate and orientation. */
public class VideoEncoderConfiguration {
    /** 640 x 480. */
    public static final VideoDimensions VD_640x480 = new VideoDimensions(640, 480);

    /** Frame rates. */
    public enum FRAME_RATE {
        FRAME_RATE_FPS_15
    }

    /** Orientation modes. */
    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_FIXED_PORTRAIT
    }

    /** A video size in pixels. */
    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public VideoDimensions dimensions;
    public FRAME_RATE frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate, ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }
}
